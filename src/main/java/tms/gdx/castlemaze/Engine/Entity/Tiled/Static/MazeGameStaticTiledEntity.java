/*
 * Builds the decorative props for one maze tile from a numeric tile index. The constructor walks
 * an if-chain of start-index checks, and the first kind that matches creates one or more
 * renderables, gives them random yaw, scale and small x/z offsets from the engine-wide generator
 * AMazeEngine.rng, and registers them on the solid tiled entity base. Book candles also register a
 * point light. The private resize helpers set a random uniform scale for each kind, and for bones
 * and amphorae a matching height. Only the shaft kind keeps a reference to an animated water
 * renderable, which doneLoading starts once assets are loaded and getInitialAnimationState
 * reports; every other kind reports null.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Static;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Rng.AMazeRandomNumberGenerator;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.amazeengine.Renderable.TextureAnimated.AMazeTextureAnimatedTiledRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Amphora.MazeGameAmphora1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Amphora.MazeGameAmphoraRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model.MazeGameBarrelRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Model.MazeGameBarrelSupportRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured.MazeGameBarrel1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Barrel.Textured.MazeGameBarrelSupport1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Bone.MazeGameBloodyBoneRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Bone.MazeGameBloodySnowBoneRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Bone.MazeGameBoneRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Library.MazeGameLibrary1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks.MazeGameRocksBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks.MazeGameRocksBrick1SnowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks.MazeGameRocksBrick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks.MazeGameRocksRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Rocks.MazeGameRocksSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Shaft.MazeGameShaftBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale.MazeGameStrawBale1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale.MazeGameStrawBaleRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.StrawBale.MazeGameStrawBaleSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Table.MazeGameTable1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Table.MazeGameTable2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Table.MazeGameTableBloody1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Table.MazeGameTableSnow1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb.MazeGameTomb1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb.MazeGameTomb1SnowRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tomb.MazeGameTombRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tree.MazeGameTree1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tree.MazeGameTree2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tree.MazeGameTree3Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Tree.MazeGameTreeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlant1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlant2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlant3Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlant4Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlant5Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.Vegetation.MazeGamePlantRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.bookCandle.MazeGameBookCandle1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Misc.bookCandle.MazeGameBookCandleRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Water.Model.MazeGameWaterTileRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Water.Textured.MazeGameWaterTile1Renderable;

//Fixed static decorative objects for a tile

public class MazeGameStaticTiledEntity extends AMazeSolidTiledEntity {
    /**
     * Each constant is the first tile index of one prop kind, passed with indexIn to
     * isInRangeIndex. The constructor tests them in the order of its if-chain, not in declaration
     * order, and the first match wins. Many neighbouring starts are four apart (plants 50001,
     * 50005, 50009 and so on), matching the four orientations derived from the index.
     */
    private static final int MAZEGAME_AMPHORE_1_START_INDEX = 50121;

    private static final int MAZEGAME_BARREL_1_START_INDEX = 50421;

    private static final int MAZEGAME_BARREL_2_START_INDEX = 50425;

    private static final int MAZEGAME_BONE_1_START_INDEX = 50061;
    private static final int MAZEGAME_BONE_SNOW_1_START_INDEX = 50065;
    private static final int MAZEGAME_BOOKCANDLE_1_START_INDEX = 50181;
    private static final int MAZEGAME_LIBRARY_1_START_INDEX = 50481;

    private static final int MAZEGAME_PLANT_1_START_INDEX = 50001;
    private static final int MAZEGAME_PLANT_2_START_INDEX = 50005;
    private static final int MAZEGAME_PLANT_3_START_INDEX = 50009;
    private static final int MAZEGAME_PLANT_4_START_INDEX = 50013;
    private static final int MAZEGAME_PLANT_5_START_INDEX = 50017;
    private static final int MAZEGAME_ROCKS_1_START_INDEX = 50301;
    private static final int MAZEGAME_ROCKS_2_START_INDEX = 50305;
    private static final int MAZEGAME_ROCKS_3_START_INDEX = 50309;
    private static final int MAZEGAME_ROCKS_4_START_INDEX = 50313;

    private static final int MAZEGAME_SHAFT_1_START_INDEX = 50361;
    private static final int MAZEGAME_SHAFT_2_START_INDEX = 50365;

    private static final int MAZEGAME_STRAWBALE_1_START_INDEX = 50541;
    private static final int MAZEGAME_STRAWBALE_2_START_INDEX = 50545;

    private static final int MAZEGAME_TABLE_1_START_INDEX = 50601;
    private static final int MAZEGAME_TABLE_BLOODY1_START_INDEX = 50605;
    private static final int MAZEGAME_TABLE_1_SNOW1_START_INDEX = 50609;
    private static final int MAZEGAME_TABLE_2_START_INDEX = 50621;

    private static final int MAZEGAME_TOMB_1_START_INDEX = 50241;
    private static final int MAZEGAME_TOMB_1_SNOW_START_INDEX = 50245;

    private static final int MAZEGAME_TREE_1_START_INDEX = 50661;
    private static final int MAZEGAME_TREE_2_START_INDEX = 50681;
    private static final int MAZEGAME_TREE_3_START_INDEX = 50685;

    /**
     * Holds the water surface of the shaft kind and stays null for every other kind. doneLoading
     * and getInitialAnimationState both branch on it being non-null.
     */
    private AMazeTextureAnimatedTiledRenderable animatedRenderable = null;

    /**
     * indexIn selects the prop kind and is handed on to each renderable. tiledPositionIn is shared
     * by the base entity and every renderable built here. An index that matches no start value
     * falls through the whole chain and leaves the entity with no renderables and no light.
     */
    public MazeGameStaticTiledEntity(int indexIn,Vector2 tiledPositionIn)
    {
        super(tiledPositionIn,false);
        super.setOccluder(false);
        // Maps the index to one of four orientations, and only the two-support barrel branch reads
        // it. For example, 50425 gives 1, 50426 gives 2, 50427 gives 3 and 50428 gives 0. The abs
        // keeps the remainder non-negative for negative indices.
        int rotation = Math.abs(indexIn) % 4;	//orientation of the lying barrel
        // One generator is shared across all entities, so each branch consumes draws in a fixed
        // order. Adding, removing or reordering a nextFloat or nextInt call shifts every later
        // random value, and so changes how later props are laid out.
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;

        // Four copies of the same plant start at the tile position and are then pushed apart by
        // separate random x and z draws. Subtracting or adding each draw gives the four copies the
        // four sign combinations (−,−), (+,+), (−x,+z) and (+x,−z).
        if (isInRangeIndex(indexIn, MAZEGAME_PLANT_1_START_INDEX))
        {
            MazeGamePlantRenderable plantRenderable = new MazeGamePlant1Renderable(indexIn,tiledPositionIn);
            plantRenderable.position.x -= rng.nextFloat();
            plantRenderable.position.z -= rng.nextFloat();
            super.addRenderable(plantRenderable);
            MazeGamePlantRenderable plantRenderable2 = new MazeGamePlant1Renderable(indexIn,tiledPositionIn);
            plantRenderable2.position.x += rng.nextFloat();
            plantRenderable2.position.z += rng.nextFloat();
            super.addRenderable(plantRenderable2);
            // For this copy z is offset before x. That swaps which draw goes to which axis
            // compared with the first two copies, and the plant 2 to 5 branches repeat the same
            // order.
            MazeGamePlantRenderable plantRenderable3 = new MazeGamePlant1Renderable(indexIn,tiledPositionIn);
            plantRenderable3.position.z += rng.nextFloat();
            plantRenderable3.position.x -= rng.nextFloat();
            super.addRenderable(plantRenderable3);
            MazeGamePlantRenderable plantRenderable4 = new MazeGamePlant1Renderable(indexIn,tiledPositionIn);
            plantRenderable4.position.z -= rng.nextFloat();
            plantRenderable4.position.x += rng.nextFloat();
            super.addRenderable(plantRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_PLANT_2_START_INDEX))
        {
            // This branch uses the same four-copy, four-quadrant scatter as plant 1 with a
            // different renderable class. Keep the draw order identical if the branches are
            // merged.
            MazeGamePlantRenderable plantRenderable = new MazeGamePlant2Renderable(indexIn,tiledPositionIn);
            plantRenderable.position.x -= rng.nextFloat();
            plantRenderable.position.z -= rng.nextFloat();
            super.addRenderable(plantRenderable);
            MazeGamePlantRenderable plantRenderable2 = new MazeGamePlant2Renderable(indexIn,tiledPositionIn);
            plantRenderable2.position.x += rng.nextFloat();
            plantRenderable2.position.z += rng.nextFloat();
            super.addRenderable(plantRenderable2);
            MazeGamePlantRenderable plantRenderable3 = new MazeGamePlant2Renderable(indexIn,tiledPositionIn);
            plantRenderable3.position.z += rng.nextFloat();
            plantRenderable3.position.x -= rng.nextFloat();
            super.addRenderable(plantRenderable3);
            MazeGamePlantRenderable plantRenderable4 = new MazeGamePlant2Renderable(indexIn,tiledPositionIn);
            plantRenderable4.position.z -= rng.nextFloat();
            plantRenderable4.position.x += rng.nextFloat();
            super.addRenderable(plantRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_PLANT_3_START_INDEX))
        {
            // This branch uses the same four-copy scatter pattern, built with the third plant
            // renderable.
            MazeGamePlantRenderable plantRenderable = new MazeGamePlant3Renderable(indexIn,tiledPositionIn);
            plantRenderable.position.x -= rng.nextFloat();
            plantRenderable.position.z -= rng.nextFloat();
            super.addRenderable(plantRenderable);
            MazeGamePlantRenderable plantRenderable2 = new MazeGamePlant3Renderable(indexIn,tiledPositionIn);
            plantRenderable2.position.x += rng.nextFloat();
            plantRenderable2.position.z += rng.nextFloat();
            super.addRenderable(plantRenderable2);
            MazeGamePlantRenderable plantRenderable3 = new MazeGamePlant3Renderable(indexIn,tiledPositionIn);
            plantRenderable3.position.z += rng.nextFloat();
            plantRenderable3.position.x -= rng.nextFloat();
            super.addRenderable(plantRenderable3);
            MazeGamePlantRenderable plantRenderable4 = new MazeGamePlant3Renderable(indexIn,tiledPositionIn);
            plantRenderable4.position.z -= rng.nextFloat();
            plantRenderable4.position.x += rng.nextFloat();
            super.addRenderable(plantRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_PLANT_4_START_INDEX))
        {
            // This branch uses the same four-copy scatter pattern, built with the fourth plant
            // renderable.
            MazeGamePlantRenderable plantRenderable = new MazeGamePlant4Renderable(indexIn,tiledPositionIn);
            plantRenderable.position.x -= rng.nextFloat();
            plantRenderable.position.z -= rng.nextFloat();
            super.addRenderable(plantRenderable);
            MazeGamePlantRenderable plantRenderable2 = new MazeGamePlant4Renderable(indexIn,tiledPositionIn);
            plantRenderable2.position.x += rng.nextFloat();
            plantRenderable2.position.z += rng.nextFloat();
            super.addRenderable(plantRenderable2);
            MazeGamePlantRenderable plantRenderable3 = new MazeGamePlant4Renderable(indexIn,tiledPositionIn);
            plantRenderable3.position.z += rng.nextFloat();
            plantRenderable3.position.x -= rng.nextFloat();
            super.addRenderable(plantRenderable3);
            MazeGamePlantRenderable plantRenderable4 = new MazeGamePlant4Renderable(indexIn,tiledPositionIn);
            plantRenderable4.position.z -= rng.nextFloat();
            plantRenderable4.position.x += rng.nextFloat();
            super.addRenderable(plantRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_PLANT_5_START_INDEX))
        {
            // This branch uses the same four-copy scatter pattern, built with the fifth plant
            // renderable.
            MazeGamePlantRenderable plantRenderable = new MazeGamePlant5Renderable(indexIn,tiledPositionIn);
            plantRenderable.position.x -= rng.nextFloat();
            plantRenderable.position.z -= rng.nextFloat();
            super.addRenderable(plantRenderable);
            MazeGamePlantRenderable plantRenderable2 = new MazeGamePlant5Renderable(indexIn,tiledPositionIn);
            plantRenderable2.position.x += rng.nextFloat();
            plantRenderable2.position.z += rng.nextFloat();
            super.addRenderable(plantRenderable2);
            MazeGamePlantRenderable plantRenderable3 = new MazeGamePlant5Renderable(indexIn,tiledPositionIn);
            plantRenderable3.position.z += rng.nextFloat();
            plantRenderable3.position.x -= rng.nextFloat();
            super.addRenderable(plantRenderable3);
            MazeGamePlantRenderable plantRenderable4 = new MazeGamePlant5Renderable(indexIn,tiledPositionIn);
            plantRenderable4.position.z -= rng.nextFloat();
            plantRenderable4.position.x += rng.nextFloat();
            super.addRenderable(plantRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_BONE_1_START_INDEX))
        {
            // resizeBone runs before the x/z offsets. It sets a random yaw, a uniform scale and
            // the height, but never touches x or z, so the offsets applied afterwards are not
            // overwritten.
            MazeGameBoneRenderable boneRenderable = new MazeGameBloodyBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable);
            boneRenderable.position.x -= rng.nextFloat();
            boneRenderable.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable);
            MazeGameBoneRenderable boneRenderable2 = new MazeGameBloodyBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable2);
            // This copy takes the same sign pair as the first. The bone offsets therefore use
            // (−,−) twice, then (+,−) and (−,+).
            boneRenderable2.position.x -= rng.nextFloat();
            boneRenderable2.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable2);

            MazeGameBoneRenderable boneRenderable3 = new MazeGameBloodyBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable3);
            boneRenderable3.position.x += rng.nextFloat();
            boneRenderable3.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable3);
            MazeGameBoneRenderable boneRenderable4 = new MazeGameBloodyBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable4);
            boneRenderable4.position.x -= rng.nextFloat();
            boneRenderable4.position.z += rng.nextFloat();
            super.addRenderable(boneRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_BONE_SNOW_1_START_INDEX))
        {
            // The snow variant repeats the bloody-bone layout, with the same resize and offset
            // signs, through a different renderable class.
            MazeGameBoneRenderable boneRenderable = new MazeGameBloodySnowBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable);
            boneRenderable.position.x -= rng.nextFloat();
            boneRenderable.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable);
            MazeGameBoneRenderable boneRenderable2 = new MazeGameBloodySnowBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable2);
            boneRenderable2.position.x -= rng.nextFloat();
            boneRenderable2.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable2);

            MazeGameBoneRenderable boneRenderable3 = new MazeGameBloodySnowBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable3);
            boneRenderable3.position.x += rng.nextFloat();
            boneRenderable3.position.z -= rng.nextFloat();
            super.addRenderable(boneRenderable3);
            MazeGameBoneRenderable boneRenderable4 = new MazeGameBloodySnowBoneRenderable(indexIn, tiledPositionIn);
            resizeBone(boneRenderable4);
            boneRenderable4.position.x -= rng.nextFloat();
            boneRenderable4.position.z += rng.nextFloat();
            super.addRenderable(boneRenderable4);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_AMPHORE_1_START_INDEX))
        {
            // The two amphorae are resized independently and pushed to opposite diagonals, one
            // with both offsets subtracted and one with both added.
            MazeGameAmphoraRenderable amphoraRenderable = new MazeGameAmphora1Renderable(indexIn, tiledPositionIn);
            resizeAmphora(amphoraRenderable);
            amphoraRenderable.position.x -= rng.nextFloat();
            amphoraRenderable.position.z -= rng.nextFloat();
            super.addRenderable(amphoraRenderable);
            MazeGameAmphoraRenderable amphoraRenderable2 = new MazeGameAmphora1Renderable(indexIn, tiledPositionIn);
            resizeAmphora(amphoraRenderable2);
            amphoraRenderable2.position.x += rng.nextFloat();
            amphoraRenderable2.position.z += rng.nextFloat();
            super.addRenderable(amphoraRenderable2);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_BOOKCANDLE_1_START_INDEX))
        {
            // Each book-candle copy gets its own random yaw before it is moved. Unlike the other
            // small props, this kind also adds a light.
            MazeGameBookCandleRenderable bookCandleRenderable = new MazeGameBookCandle1Renderable(indexIn, tiledPositionIn);
            bookCandleRenderable.setRotation(0, rng.nextInt(360), 0);
            bookCandleRenderable.position.x -= rng.nextFloat();
            bookCandleRenderable.position.z -= rng.nextFloat();
            super.addRenderable(bookCandleRenderable);
            MazeGameBookCandleRenderable bookCandleRenderable2 = new MazeGameBookCandle1Renderable(indexIn, tiledPositionIn);
            bookCandleRenderable2.setRotation(0, rng.nextInt(360), 0);
            bookCandleRenderable2.position.x += rng.nextFloat();
            bookCandleRenderable2.position.z += rng.nextFloat();
            super.addRenderable(bookCandleRenderable2);

            // Tile coordinates are multiplied by 4 and offset by 2, with a fixed height of 3.5.
            // For example, tile (3,5) puts the light at (14, 3.5, 22). The light's position comes
            // from the tile alone, so it ignores the random offsets of the two candle renderables.
            AMazePointLight bookCandle1Light = new AMazePointLight(new Vector3(tiledPositionIn.x*4f+2f, 3.5f, tiledPositionIn.y*4f+2f));
            bookCandle1Light.intensity = 2.5f;
            bookCandle1Light.color = new Vector3(1f, 0.69f, 0.37f);
            bookCandle1Light.attenuation = new Vector3(1f, 0f, 0.25f);
            bookCandle1Light.clipDistance = 32f;
            super.addLight(bookCandle1Light);

        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TOMB_1_START_INDEX)) {
            // Two tombs are scaled by resizeTomb, given random yaws and pushed to opposite
            // diagonals. resizeTomb leaves position.y unchanged.
            MazeGameTombRenderable tombRenderable = new MazeGameTomb1Renderable(indexIn, tiledPositionIn);
            resizeTomb(tombRenderable);
            tombRenderable.setRotation(0, rng.nextInt(360), 0);
            tombRenderable.position.x -= rng.nextFloat();
            tombRenderable.position.z -= rng.nextFloat();
            super.addRenderable(tombRenderable);
            MazeGameTombRenderable tombRenderable2 = new MazeGameTomb1Renderable(indexIn, tiledPositionIn);
            resizeTomb(tombRenderable2);
            tombRenderable2.setRotation(0, rng.nextInt(360), 0);
            tombRenderable2.position.x += rng.nextFloat();
            tombRenderable2.position.z += rng.nextFloat();
            super.addRenderable(tombRenderable2);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TOMB_1_SNOW_START_INDEX)) {
            // The snow tomb repeats the tomb layout with a different renderable class.
            MazeGameTombRenderable tombRenderable = new MazeGameTomb1SnowRenderable(indexIn, tiledPositionIn);
            resizeTomb(tombRenderable);
            tombRenderable.setRotation(0, rng.nextInt(360), 0);
            tombRenderable.position.x -= rng.nextFloat();
            tombRenderable.position.z -= rng.nextFloat();
            super.addRenderable(tombRenderable);
            MazeGameTombRenderable tombRenderable2 = new MazeGameTomb1SnowRenderable(indexIn, tiledPositionIn);
            resizeTomb(tombRenderable2);
            tombRenderable2.setRotation(0, rng.nextInt(360), 0);
            tombRenderable2.position.x += rng.nextFloat();
            tombRenderable2.position.z += rng.nextFloat();
            super.addRenderable(tombRenderable2);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_ROCKS_1_START_INDEX)) {
            // The rock kinds place a single centred renderable with a random scale and yaw, and no
            // x/z offset. They then make the entity solid.
            MazeGameRocksRenderable rocksRenderable = new MazeGameRocksBrick1Renderable(indexIn, tiledPositionIn);
            resizeRocks(rocksRenderable);
            rocksRenderable.setRotation(0, rng.nextInt(360), 0);
            super.addRenderable(rocksRenderable);
            // Only branches that call setSolid(true) become solid. The plant, bone, amphora,
            // book-candle and tomb kinds keep whatever the super constructor set.
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_ROCKS_2_START_INDEX)) {
            // This rock variant follows the same single-renderable, random-scale, random-yaw,
            // solid pattern.
            MazeGameRocksRenderable rocksRenderable = new MazeGameRocksBrick2Renderable(indexIn, tiledPositionIn);
            resizeRocks(rocksRenderable);
            rocksRenderable.setRotation(0, rng.nextInt(360), 0);
            super.addRenderable(rocksRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_ROCKS_3_START_INDEX)) {
            // This snow rock variant follows the same pattern as the other rock kinds.
            MazeGameRocksRenderable rocksRenderable = new MazeGameRocksBrick1SnowRenderable(indexIn, tiledPositionIn);
            resizeRocks(rocksRenderable);
            rocksRenderable.setRotation(0, rng.nextInt(360), 0);
            super.addRenderable(rocksRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_ROCKS_4_START_INDEX)) {
            // This rock variant follows the same pattern as the other rock kinds.
            MazeGameRocksRenderable rocksRenderable = new MazeGameRocksSnow1Renderable(indexIn, tiledPositionIn);
            resizeRocks(rocksRenderable);
            rocksRenderable.setRotation(0, rng.nextInt(360), 0);
            super.addRenderable(rocksRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_SHAFT_1_START_INDEX)) {
            // The shaft pairs its brick model with a water surface inside it. That water surface
            // is the only animated renderable this class tracks.
            super.addRenderable(new MazeGameShaftBrick1Renderable(indexIn, tiledPositionIn));
            // The water tile is built with index 1 rather than indexIn, so its own setup does not
            // depend on which shaft index was matched.
            MazeGameWaterTileRenderable testWaterTileRenderable = new MazeGameWaterTile1Renderable(1, tiledPositionIn);
            // The water is lifted to a height of 0.75 and flattened to half height. Its x and z
            // scales are each reduced by 0.1 from whatever the water renderable started with.
            testWaterTileRenderable.position.y = 0.75f;
            testWaterTileRenderable.scale.x -= 0.1;
            testWaterTileRenderable.scale.y = 0.5f;
            testWaterTileRenderable.scale.z -= 0.1;
            // Storing the reference here is what makes doneLoading start the water animation and
            // getInitialAnimationState report it.
            animatedRenderable = testWaterTileRenderable;
            super.addRenderable(testWaterTileRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_BARREL_1_START_INDEX)) {
            // This barrel kind is a single solid renderable with no random scale, yaw or offset.
            super.addRenderable(new MazeGameBarrel1Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_BARREL_2_START_INDEX)) {
            //draw barrel
            MazeGameBarrelRenderable barrelRenderable = new MazeGameBarrel1Renderable(indexIn, tiledPositionIn);
            // The lying barrel and its two supports all start at the tile position. The
            // orientation below then rotates the barrel and spreads the supports one unit to each
            // side along the matching axis.
            super.addRenderable(barrelRenderable);
            //draw 2 supports.
            MazeGameBarrelSupportRenderable barrelSupportRenderable = new MazeGameBarrelSupport1Renderable(indexIn, tiledPositionIn);
            super.addRenderable(barrelSupportRenderable);
            MazeGameBarrelSupportRenderable barrelSupportRenderable2 = new MazeGameBarrelSupport1Renderable(indexIn, tiledPositionIn);
            super.addRenderable(barrelSupportRenderable2);
            //rotate
            if (rotation == 1)
            {
                // For orientations 1 and 3 the barrel is turned so its supports sit on the x axis,
                // at x−1 and x+1.
                barrelRenderable.setRotationAndApply(0,90,90);
                barrelSupportRenderable.position.x -= 1;
                barrelSupportRenderable2.position.x += 1;
            }
            else if (rotation == 2)
            {
                // For orientation 2 the supports are spread along z instead.
                barrelRenderable.setRotationAndApply(90,0,0);
                barrelSupportRenderable.position.z -= 1;
                barrelSupportRenderable2.position.z += 1;
            }
            else if (rotation == 3)
            {
                barrelRenderable.setRotationAndApply(0,90,-90);
                barrelSupportRenderable.position.x -= 1;
                barrelSupportRenderable2.position.x += 1;
            } else {
                // This covers orientation 0, for example index 50428. The supports again go along
                // z, with the barrel rotated opposite to orientation 2.
                barrelRenderable.setRotationAndApply(-90,0,0);
                barrelSupportRenderable.position.z -= 1;
                barrelSupportRenderable2.position.z += 1;
            }

            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_LIBRARY_1_START_INDEX)) {
            // The library kind is a single solid renderable with no randomisation.
            super.addRenderable(new MazeGameLibrary1Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_STRAWBALE_1_START_INDEX)) {
            // The straw bale gets a random uniform scale but no yaw or offset, and makes the
            // entity solid.
            MazeGameStrawBale1Renderable testStrawBaleLight = new MazeGameStrawBale1Renderable(indexIn, tiledPositionIn);
            resizeStrawBale(testStrawBaleLight);
            super.addRenderable(testStrawBaleLight);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_STRAWBALE_2_START_INDEX)) {
            // The snow straw bale repeats the straw bale setup with its own renderable class.
            MazeGameStrawBaleSnow1Renderable testStrawBaleSnowLight = new MazeGameStrawBaleSnow1Renderable(indexIn, tiledPositionIn);
            resizeStrawBale(testStrawBaleSnowLight);
            super.addRenderable(testStrawBaleSnowLight);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TABLE_1_START_INDEX)) {
            // Each table kind adds one unmodified renderable and makes the entity solid.
            super.addRenderable(new MazeGameTable1Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TABLE_BLOODY1_START_INDEX)) {
            super.addRenderable(new MazeGameTableBloody1Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TABLE_1_SNOW1_START_INDEX)) {
            super.addRenderable(new MazeGameTableSnow1Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TABLE_2_START_INDEX)) {
            super.addRenderable(new MazeGameTable2Renderable(indexIn, tiledPositionIn));
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TREE_1_START_INDEX)) {
            // The yaw and the scale touch separate fields, so calling setRotation before
            // resizeTree gives the same result as the reverse order. Both still consume one draw
            // each from the shared generator, in this order.
            MazeGameTreeRenderable treeRenderable = new MazeGameTree1Renderable(indexIn, tiledPositionIn);
            treeRenderable.setRotation(0, rng.nextInt(360), 0);
            resizeTree(treeRenderable);
            super.addRenderable(treeRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TREE_2_START_INDEX)) {
            // This tree variant follows the same yaw, resize and solid pattern.
            MazeGameTreeRenderable treeRenderable = new MazeGameTree2Renderable(indexIn, tiledPositionIn);
            treeRenderable.setRotation(0, rng.nextInt(360), 0);
            resizeTree(treeRenderable);
            super.addRenderable(treeRenderable);
            super.setSolid(true);
        }
        else if (isInRangeIndex(indexIn, MAZEGAME_TREE_3_START_INDEX)) {
            // This tree variant follows the same yaw, resize and solid pattern.
            MazeGameTreeRenderable treeRenderable = new MazeGameTree3Renderable(indexIn, tiledPositionIn);
            treeRenderable.setRotation(0, rng.nextInt(360), 0);
            resizeTree(treeRenderable);
            super.addRenderable(treeRenderable);
            super.setSolid(true);
        }
    }

    /**
     * Gives a bone a random yaw and a clamped uniform scale. It also sets the height so that it
     * grows with that scale.
     */
    private void resizeBone(MazeGameBoneRenderable boneRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        boneRenderable.setRotation(0, rng.nextInt(360), 0);
        // A doubled draw is clamped into 0.6 to 0.9. For example, 0.2 doubles to 0.4 and rises to
        // 0.6, 0.4 gives 0.8, and 0.7 doubles to 1.4 and is capped at 0.9.
        float size = Math.min(Math.max(rng.nextFloat()*2f,0.6f),0.9f);
        boneRenderable.scale.x = size;
        boneRenderable.scale.y = size;
        boneRenderable.scale.z = size;
        // The height is one eighth of the scale, so a size of 0.8 sets position.y to 0.1.
        boneRenderable.position.y = size*0.125f;
    }
    /**
     * Scales an amphora by 0.75 plus three quarters of a draw. A draw of 0.5 gives 1.125.
     */
    private void resizeAmphora(MazeGameAmphoraRenderable amphoraRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        float size = rng.nextFloat()*0.75f + 0.75f;
        amphoraRenderable.scale.x = size;
        amphoraRenderable.scale.y = size;
        amphoraRenderable.scale.z = size;
        // The height is half the scale, so a size of 1.125 sets position.y to 0.5625.
        amphoraRenderable.position.y = size*0.5f;
    }

    /**
     * Scales a tomb by 2 plus one draw, so a draw of 0.5 gives 2.5. The height is left as the
     * renderable set it.
     */
    private void resizeTomb(MazeGameTombRenderable tombRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        float size = rng.nextFloat()*1f + 2f;
        tombRenderable.scale.x = size;
        tombRenderable.scale.y = size;
        tombRenderable.scale.z = size;
    }

    /**
     * Scales rocks by 1.25 plus one draw. A draw of 0.5 gives 1.75.
     */
    private void resizeRocks(MazeGameRocksRenderable rocksRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        float size = rng.nextFloat()*1f + 1.25f;
        rocksRenderable.scale.x = size;
        rocksRenderable.scale.y = size;
        rocksRenderable.scale.z = size;
    }
    /**
     * Scales a straw bale by 2 plus 1.25 times a draw. A draw of 0.4 gives 2.5.
     */
    private void resizeStrawBale(MazeGameStrawBaleRenderable strawBaleRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        float size = rng.nextFloat()*1.25f + 2f;
        strawBaleRenderable.scale.x = size;
        strawBaleRenderable.scale.y = size;
        strawBaleRenderable.scale.z = size;
    }
    /**
     * Scales a tree by 1.5 times a draw plus 1.5. A draw of 0.5 gives 2.25.
     */
    private void resizeTree(MazeGameTreeRenderable treeRenderable)
    {
        AMazeRandomNumberGenerator rng = AMazeEngine.rng;
        float size = rng.nextFloat()*1.5f + 1.5f;
        treeRenderable.scale.x = size;
        treeRenderable.scale.y = size;
        treeRenderable.scale.z = size;
    }

    @Override
    public void doneLoading(AMazeAssetLoader assetLoaderIn) {
        // The base class handles its own loading first, before the animated water is touched.
        super.doneLoading(assetLoaderIn);
        if (animatedRenderable != null)
        {
            // The animation is set to the renderable's own initial state. The texture animation is
            // then applied only while the renderable is not clipped.
            animatedRenderable.setAnimation(animatedRenderable.getInitialAnimationState(),true);
            if (!animatedRenderable.isClipped())
            {
                animatedRenderable.setTextureAnimation(animatedRenderable.getInitialAnimationState());
            }

        }
    }

    @Override
    public String getInitialAnimationState() {
        if (animatedRenderable != null)
        {
            return animatedRenderable.getInitialAnimationState();
        }
        return null;
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }
}
