/*
 * Turns one wall cell code from the maze map into a wall entity by choosing which wall renderables
 * it draws and whether it occludes. The constructor passes the position to the base class, then
 * walks one if/else chain that calls the inherited isInRangeIndex with the cell code and each
 * start index. The first branch that matches adds its renderables, and the rest are skipped.
 * Breach walls, transparent ice and the virtual wall also switch occlusion off. Every instance
 * reports itself as visible in the minimap, whatever its code.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Misc.WallBanner.MazeGameWallBanner1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGamePlainWallBrick1ToxicRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGamePlainWallBrick1VegetationRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBreachBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBreachBrick1SnowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1BloodyRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1DirectionalLeftRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1DirectionalRightRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1SnowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1ToxicDirectionalLeftRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick1.MazeGameWallBrick1ToxicDirectionalRightRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBreachBrick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2BloodyRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2DirectionalLeftRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2DirectionalRightRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2ToxicDirectionalLeftRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2ToxicDirectionalRightRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2ToxicRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Brick2.MazeGameWallBrick2VegetationRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Snow1.MazeGameWallSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Vegetation1.MazeGameWallVegetation1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.Vegetation2.MazeGameWallVegetation2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.ice1.MazeGameWallIce1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Wall.Textured.ice1.MazeGameWallIce1TransparentRenderable;

// This class manages the different wall entities and registers them to their corresponding renderable entities.
public class MazeGameStaticWallEntity extends AMazeSolidTiledEntity {

    /**
     * Start indexes of the brick wall code bands, each handed to isInRangeIndex together with the
     * cell code. They are not declared in numeric order, and only the order of tests in the
     * constructor matters. Each Brick2 band sits exactly 100 above its Brick1 counterpart: plain 1
     * and 101, bloody 5 and 105, breach 9 and 109, toxic 33 and 133.
     */
    private static final int MAZEGAME_WALL_BREACHBRICK1_START_INDEX = 9;
    private static final int MAZEGAME_WALL_BREACHBRICK1_SNOW_START_INDEX = 45;
    private static final int MAZEGAME_WALL_BRICK2_START_INDEX = 101;
    private static final int MAZEGAME_WALL_BREACHBRICK2_START_INDEX = 109;
    private static final int MAZEGAME_WALL_BRICK1_START_INDEX = 1;
    private static final int MAZEGAME_WALL_BLOODYBRICK1_START_INDEX = 5;
    private static final int MAZEGAME_WALL_BLOODYBRICK2_START_INDEX = 105;
    private static final int MAZEGAME_WALL_BANNERBRICK1_START_INDEX = 37;
    private static final int MAZEGAME_WALL_SNOWBRICK1_START_INDEX = 41;
    private static final int MAZEGAME_WALL_DIRECTIONALRIGHTBRICK1_START_INDEX = 21;
    private static final int MAZEGAME_WALL_DIRECTIONALLEFTBRICK2_START_INDEX = 117;
    private static final int MAZEGAME_WALL_DIRECTIONALLEFTBRICK1_START_INDEX = 17;
    private static final int MAZEGAME_WALL_DIRECTIONALRIGHTBRICK2_START_INDEX = 121;
    private static final int MAZEGAME_WALL_TOXICDIRECTIONALLEFTBRICK1_START_INDEX = 25;
    private static final int MAZEGAME_WALL_TOXICDIRECTIONALLEFTBRICK2_START_INDEX = 125;
    private static final int MAZEGAME_WALL_TOXICDIRECTIONALRIGHTBRICK1_START_INDEX = 29;
    /**
     * Start index 129 is 100 above the Brick1 toxic directional right band at 29, and the
     * constructor uses it to pick the Brick2 toxic directional right renderable.
     */
    private static final int MAZEGAME_WALL_TOXICDIRECTIONALRIGHTBRICK3_START_INDEX = 129;
    private static final int MAZEGAME_WALL_TOXICBRICK1_START_INDEX = 33;
    private static final int MAZEGAME_WALL_TOXICBRICK2_START_INDEX = 133;
    private static final int MAZEGAME_WALL_VEGETATIONBRICK1_START_INDEX = 13;
    private static final int MAZEGAME_WALL_VEGETATIONBRICK2_START_INDEX = 113;

    /**
     * Bands for walls drawn entirely in vegetation, at 601 and 701, away from the brick codes and
     * tested after every brick band.
     */
    private static final int MAZEGAME_WALL_VEGETATION1_START_INDEX = 601;
    private static final int MAZEGAME_WALL_VEGETATION2_START_INDEX = 701;

    /**
     * Snow and ice bands. The transparent ice band at 905 starts four above the plain ice band at
     * 901, and plain ice is tested first, so a code matching both would get plain ice.
     */
    private static final int MAZEGAME_WALL_SNOW1_START_INDEX = 801;
    private static final int MAZEGAME_WALL_ICE1_START_INDEX = 901;
    private static final int MAZEGAME_WALL_ICE1_TR_START_INDEX = 905;

    /**
     * A single code for a wall that gets no renderable at all. It is tested last, so it only
     * applies when no textured band matched.
     */
    private static final int MAZEGAME_VIRTUAL_WALL_INDEX = 9995;

    /**
     * cellCode picks the wall's look, and position is both the tile position given to the base
     * class and the position given to every renderable built here. A code that matches none of the
     * bands leaves the entity with no renderable and with whatever occlusion setting the base
     * class starts with.
     */
    public MazeGameStaticWallEntity(int cellCode, Vector2 position) {
        super(position);

        // The tests run from the top down and stop at the first match, so if two bands ever
        // overlapped, the earlier branch would win. Moving a branch changes which renderable a
        // shared code gets.
        if (isInRangeIndex(cellCode, MAZEGAME_WALL_BRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BLOODYBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1BloodyRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BREACHBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBreachBrick1Renderable(cellCode, position));
            // Breach walls keep their renderable but are marked as not occluding; the snowy Brick1
            // breach and the Brick2 breach below do the same.
            super.setOccluder(false);
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_VEGETATIONBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGamePlainWallBrick1VegetationRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_DIRECTIONALLEFTBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1DirectionalLeftRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_DIRECTIONALRIGHTBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1DirectionalRightRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICDIRECTIONALLEFTBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1ToxicDirectionalLeftRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICDIRECTIONALRIGHTBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1ToxicDirectionalRightRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGamePlainWallBrick1ToxicRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BANNERBRICK1_START_INDEX)) {
            // Banner walls are built from two renderables with the same code and position: the
            // plain Brick1 wall first, then the banner added after it.
            super.addRenderable(new MazeGameWallBrick1Renderable(cellCode, position));
            super.addRenderable(new MazeGameWallBanner1Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_SNOWBRICK1_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick1SnowRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BREACHBRICK1_SNOW_START_INDEX)) {
            super.addRenderable(new MazeGameWallBreachBrick1SnowRenderable(cellCode, position));
            super.setOccluder(false);
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BLOODYBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2BloodyRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_BREACHBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBreachBrick2Renderable(cellCode, position));
            super.setOccluder(false);
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_VEGETATIONBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2VegetationRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_DIRECTIONALLEFTBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2DirectionalLeftRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_DIRECTIONALRIGHTBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2DirectionalRightRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICDIRECTIONALLEFTBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2ToxicDirectionalLeftRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICDIRECTIONALRIGHTBRICK3_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2ToxicDirectionalRightRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_TOXICBRICK2_START_INDEX)) {
            super.addRenderable(new MazeGameWallBrick2ToxicRenderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_VEGETATION1_START_INDEX)) {
            super.addRenderable(new MazeGameWallVegetation1Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_VEGETATION2_START_INDEX)) {
            super.addRenderable(new MazeGameWallVegetation2Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_SNOW1_START_INDEX)) {
            super.addRenderable(new MazeGameWallSnow1Renderable(cellCode,position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_ICE1_START_INDEX)) {
            super.addRenderable(new MazeGameWallIce1Renderable(cellCode, position));
        } else if (isInRangeIndex(cellCode, MAZEGAME_WALL_ICE1_TR_START_INDEX)) {
            super.addRenderable(new MazeGameWallIce1TransparentRenderable(cellCode, position));
            // Transparent ice is the only non-brick textured wall that also turns occlusion off.
            setOccluder(false);
        } else if (isInRangeIndex(cellCode, MAZEGAME_VIRTUAL_WALL_INDEX)) {
            // The virtual wall adds no renderable, so it draws nothing itself, and it is marked as
            // not occluding. It still takes the same base class and position as every other wall.
            super.setOccluder(false);
        }
    }

    /**
     * Returns true for every wall built here, including breach, transparent ice and virtual walls,
     * and codes that matched no band.
     */
    @Override
    public boolean isVisibleInMinimap() {
        return true;
    }

}
