/*
 * Builds a static ground tile from a map tile index: the constructor walks an if-else chain of
 * range tests against the start constants and adds the first matching textured or plain ground
 * renderable to the superclass. Ice and black-oil variants, textured and plain, also install
 * inertial movement factors through setInertialFactors. The empty index and any unmatched index
 * add nothing, leaving the tile with no renderable from this class. Only the constructor has
 * logic; all state lives in the superclass.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Player.Controller.AMazePlayerPhysics;
import tms.gdx.amazeengine.Entity.Tiled.Static.AMazeGroundTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.BlackOil.MazeGameGroundBlackOil1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.BlackOil.MazeGamePlainGroundBlackOil1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Brick1.MazeGamePlainGroundBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Carpet.MazeGameGroundCarpet1MidRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Carpet.MazeGameGroundCarpet1TopRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.ChunkArrow.MazeGameGroundChunkArrowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGameGroundDirt1BloodyRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGameGroundDirt1Pavement1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGameGroundDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGameGroundDirt1VegetationRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Dirt.MazeGamePlainGroundDirt1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Grass1.MazeGameGroundGrass1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Grass2.MazeGameGroundGrass2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Grass3.MazeGameGroundGrass3Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Ice.MazeGameGroundIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Ice.MazeGamePlainGroundIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1.MazeGameGroundParquet1BloodyRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1.MazeGameGroundParquet1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Parquet1.MazeGamePlainGroundParquet1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGameGroundPavement1BloodyRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGameGroundPavement1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGameGroundPavement1Snow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGameGroundPavement1ToxicBorderRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGameGroundPavement1ToxicRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGamePlainGroundPavement1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Pavement1.MazeGamePlainGroundPavement1Snow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Royal1.MazeGameGroundRoyal1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Snow.MazeGameGroundSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Ground.Textured.Snow.MazeGamePlainGroundSnow1Renderable;

/**
 * It overrides nothing and only feeds the superclass through addRenderable and setInertialFactors.
 */
public class MazeGameStaticGroundEntity
        extends AMazeGroundTiledEntity {

    /**
     * Index for an explicitly empty tile; it gets its own branch at the end of the chain but, like
     * an unmatched index, adds nothing.
     */
    private static final int MAZEGAME_GND_EMPTY_INDEX = 49997;

    /**
     * Textured ground starts, all below 1000, grouped by hundreds per material family; starts
     * within a family are four apart, for example pavement at 1, bloody pavement at 5 and toxic
     * pavement at 9.
     */
    private static final int MAZEGAME_GND_PAVEMENT1_INDEX = 1;
    private static final int MAZEGAME_GND_PAVEMENT1_BLOODY_START_INDEX = 5;
    private static final int MAZEGAME_GND_PAVEMENT1_TOXIC_START_INDEX = 9;
    private static final int MAZEGAME_GND_PAVEMENT1_TOXICBORDER_START_INDEX = 13;
    private static final int MAZEGAME_GND_PAVEMENT1_SNOW1_START_INDEX = 17;
    private static final int MAZEGAME_GND_DIRT1_INDEX = 101;
    private static final int MAZEGAME_GND_DIRT1_VEGETATION_START_INDEX = 105;
    private static final int MAZEGAME_GND_DIRT1_BLOODY_START_INDEX = 109;
    private static final int MAZEGAME_GND_DIRT1_PAVEMENT1_START_INDEX = 113;
    private static final int MAZEGAME_GND_CARPET1_TOP_START_INDEX = 201;
    private static final int MAZEGAME_GND_CARPET1_MID_START_INDEX = 205;
    private static final int MAZEGAME_GND_ROYAL1_START_INDEX = 301;
    private static final int MAZEGAME_GND_ICE1_START_INDEX = 401;
    private static final int MAZEGAME_GND_SNOW1_START_INDEX = 501;
    private static final int MAZEGAME_GND_BLACKOIL1_START_INDEX = 601;
    private static final int MAZEGAME_GND_GRASS1_START_INDEX = 701;
    private static final int MAZEGAME_GND_GRASS2_START_INDEX = 705;
    private static final int MAZEGAME_GND_GRASS3_START_INDEX = 709;
    private static final int MAZEGAME_GND_PARQUET1_START_INDEX = 801;
    private static final int MAZEGAME_GND_PARQUET1_BLOODY_START_INDEX = 805;
    /**
     * Chunk arrow starts at 997, just below 1000 and below every plain ground start.
     */
    private static final int MAZEGAME_GND_CHUNKARROW_START_INDEX = 997;

    /**
     * Plain ground starts, all at 10001 or above, kept apart from the textured starts below 1000;
     * plain pavement with snow sits four above plain pavement, at 10005.
     */
    private static final int MAZEGAME_GND_PLAIN_PAVEMENT1_INDEX = 10001;
    private static final int MAZEGAME_GND_PLAIN_PAVEMENT1_SNOW1_INDEX = 10005;

    private static final int MAZEGAME_GND_PLAIN_DIRT1_INDEX = 10101;
    private static final int MAZEGAME_GND_PLAIN_ICE1_INDEX = 10201;
    private static final int MAZEGAME_GND_PLAIN_BLACKOIL1_INDEX = 10301;
    private static final int MAZEGAME_GND_PLAIN_PARQUET1_INDEX = 10401;
    private static final int MAZEGAME_GND_PLAIN_BRICK1_INDEX = 10501;
    private static final int MAZEGAME_GND_PLAIN_SNOW1_INDEX = 10601;

    /**
     * gridPos goes to the superclass first, then ndx picks at most one renderable, because the
     * chain stops at the first branch whose range test passes; reordering the tests can change
     * which renderable wins if two ranges overlap. An unmatched index still produces a tile
     * entity, only without a renderable or inertial factors from this class.
     */
    public MazeGameStaticGroundEntity(final int ndx, final Vector2 gridPos) {
        super(gridPos);
        // Each branch builds its renderable from the same ndx and gridPos, so the renderable
        // receives the exact index rather than an offset from the start constant.
        if (isInRangeIndex(ndx, MAZEGAME_GND_PAVEMENT1_INDEX)) {
            super.addRenderable(new MazeGameGroundPavement1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PAVEMENT1_BLOODY_START_INDEX)) {
            super.addRenderable(new MazeGameGroundPavement1BloodyRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PAVEMENT1_TOXIC_START_INDEX)) {
            super.addRenderable(new MazeGameGroundPavement1ToxicRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PAVEMENT1_TOXICBORDER_START_INDEX)) {
            super.addRenderable(new MazeGameGroundPavement1ToxicBorderRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PAVEMENT1_SNOW1_START_INDEX)) {
            super.addRenderable(new MazeGameGroundPavement1Snow1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_DIRT1_INDEX )) {
            // Dirt family starts step by four like the pavement ones: 101, 105, 109, 113.
            super.addRenderable(new MazeGameGroundDirt1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_DIRT1_VEGETATION_START_INDEX )) {
            super.addRenderable(new MazeGameGroundDirt1VegetationRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_DIRT1_BLOODY_START_INDEX )) {
            super.addRenderable(new MazeGameGroundDirt1BloodyRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_DIRT1_PAVEMENT1_START_INDEX )) {
            super.addRenderable(new MazeGameGroundDirt1Pavement1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_CARPET1_TOP_START_INDEX )) {
            // Carpet top and carpet middle share the 200 block, at 201 and 205.
            super.addRenderable(new MazeGameGroundCarpet1TopRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_CARPET1_MID_START_INDEX )) {
                super.addRenderable(new MazeGameGroundCarpet1MidRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_ROYAL1_START_INDEX)) {
            super.addRenderable(new MazeGameGroundRoyal1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_ICE1_START_INDEX)) {
            // Ice is the first branch that changes movement as well as looks: after adding the
            // renderable it builds an InertialFactors with inertia enabled, acceleration factor
            // 0.25 and inertia factor 7.5 and hands it to the superclass.
            super.addRenderable(new MazeGameGroundIce1Renderable(ndx, gridPos));
            // A fresh InertialFactors object is made per tile, so no two tiles share one instance;
            // the same three values are repeated in the black-oil, plain ice and plain black-oil
            // branches, so changing slippery ground means editing all four.
            final AMazePlayerPhysics.InertialFactors inertia;
            inertia = new AMazePlayerPhysics.InertialFactors();
            inertia.inertiaEnabled = true;
            inertia.accelerationFactor = 0.25f;
            inertia.inertiaFactor = 7.5f;
            super.setInertialFactors(inertia);
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_SNOW1_START_INDEX)) {
            // Snow, unlike ice, sets no inertial factors, leaving the superclass's inertial state
            // untouched.
            super.addRenderable(new MazeGameGroundSnow1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_BLACKOIL1_START_INDEX)) {
            // Black oil uses the same inertial values as ice: enabled, 0.25 acceleration, 7.5
            // inertia.
            super.addRenderable(new MazeGameGroundBlackOil1Renderable(ndx, gridPos));
            final AMazePlayerPhysics.InertialFactors inertia;
            inertia = new AMazePlayerPhysics.InertialFactors();
            inertia.inertiaEnabled = true;
            inertia.accelerationFactor = 0.25f;
            inertia.inertiaFactor = 7.5f;
            super.setInertialFactors(inertia);
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_GRASS1_START_INDEX)) {
            // Grass variants 1 to 3 start at 701, 705 and 709 and add texture only.
            super.addRenderable(new MazeGameGroundGrass1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_GRASS2_START_INDEX)) {
            super.addRenderable(new MazeGameGroundGrass2Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_GRASS3_START_INDEX)) {
            super.addRenderable(new MazeGameGroundGrass3Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PARQUET1_START_INDEX)) {
            // Parquet at 801 and bloody parquet at 805 add texture only.
            super.addRenderable(new MazeGameGroundParquet1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PARQUET1_BLOODY_START_INDEX)) {
            super.addRenderable(new MazeGameGroundParquet1BloodyRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_CHUNKARROW_START_INDEX)) {
            // Chunk arrow is the last textured test; every branch after it handles a plain start
            // at 10001 or above.
            super.addRenderable(new MazeGameGroundChunkArrowRenderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_PAVEMENT1_INDEX)) {
            // Plain pavement and plain pavement with snow start at 10001 and 10005.
            super.addRenderable(new MazeGamePlainGroundPavement1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_PAVEMENT1_SNOW1_INDEX)) {
            super.addRenderable(new MazeGamePlainGroundPavement1Snow1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_DIRT1_INDEX)) {
            super.addRenderable(new MazeGamePlainGroundDirt1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_ICE1_INDEX)) {
            // Plain ice mirrors textured ice: the plain renderable plus the same inertial factors,
            // enabled, 0.25 and 7.5.
            super.addRenderable(new MazeGamePlainGroundIce1Renderable(ndx, gridPos));
            final AMazePlayerPhysics.InertialFactors inertia;
            inertia = new AMazePlayerPhysics.InertialFactors();
            inertia.inertiaEnabled = true;
            inertia.accelerationFactor = 0.25f;
            inertia.inertiaFactor = 7.5f;
            super.setInertialFactors(inertia);
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_BLACKOIL1_INDEX)) {
            // Plain black oil likewise installs the shared inertial values after its renderable.
            super.addRenderable(new MazeGamePlainGroundBlackOil1Renderable(ndx, gridPos));
            final AMazePlayerPhysics.InertialFactors inertia;
            inertia = new AMazePlayerPhysics.InertialFactors();
            inertia.inertiaEnabled = true;
            inertia.accelerationFactor = 0.25f;
            inertia.inertiaFactor = 7.5f;
            super.setInertialFactors(inertia);
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_PARQUET1_INDEX)) {
            // Plain parquet, brick and snow, at 10401, 10501 and 10601, add texture only.
            super.addRenderable(new MazeGamePlainGroundParquet1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_BRICK1_INDEX)) {
            super.addRenderable(new MazeGamePlainGroundBrick1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_PLAIN_SNOW1_INDEX)) {
            super.addRenderable(new MazeGamePlainGroundSnow1Renderable(ndx, gridPos));
        } else if (isInRangeIndex(ndx, MAZEGAME_GND_EMPTY_INDEX)) {
            //empty tile;
        } else {
            //empty tile
        }
    }
}
