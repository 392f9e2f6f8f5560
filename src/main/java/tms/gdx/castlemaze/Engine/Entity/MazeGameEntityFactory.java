/*
 * Maps numeric tile indices to maze entity classes. The constructor passes each entity class to an
 * inherited registration method, together with the first index of its block and a block width, and
 * then registers one player model. Ground, wall and light entities go through three separate
 * methods, so numbering restarts at 1 in each of them, and the same value, such as 1 or 50001,
 * names different classes depending on the method used. Neighbouring blocks touch: a start index
 * plus its width gives the next start, as in 10001 + 10000 = 20001. Where that sum falls short of
 * the next start, as with 65001 + 1000 = 66001 before 70001, no class is registered here for the
 * indices in between.
 */
package tms.gdx.castlemaze.Engine.Entity;

import tms.gdx.amazeengine.Entity.Factory.AMazeAbstractEntityFactory;
import tms.gdx.amazeengine.Entity.Player.AMazePlayerModelDefinition;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Closable.MazeGameClosableEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Closable.MazeGameCollapsibleWallEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Closable.MazeGameMeltingClosableEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Crossable.MazeGameCrossableWallEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Eol.MazeGameEOLEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Fallable.MazeGameFallableTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Light.MazeGameLightTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Light.MazeGameTorchTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Light.MazeGameWindowWallEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Movable.MazeGameSelectionMovableEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapAntidoteEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapCompassEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapKeyEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapRandomObjectEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapTimerEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.PlayerObject.MazeGameMapTorchEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Static.MazeGameAnimatedGroundEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Static.MazeGameStaticGroundEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Static.MazeGameStaticTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Static.MazeGameStaticWallEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable.MazeGameGroundSwitchableEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable.MazeGameSelectSwitchableEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Switchable.MazeGameSelectableObjectEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Teleport.MazeGameTeleportTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Test.MazeGameModelTestTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Trap.MazeGameGroundRepeatableTrapTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Trap.MazeGameStaticTrapTiledEntity;
import tms.gdx.castlemaze.Engine.Entity.Tiled.Trap.MazeGameWallRepeatableTrapTiledEntity;
import tms.gdx.castlemaze.Engine.Renderable.Player.Textured.MazeGamePlayerBertramDefaultRenderable;

public class MazeGameEntityFactory extends AMazeAbstractEntityFactory {
    /**
     * Static ground covers 1 to 50000, and animated ground starts right after it at 50001. With a
     * width of 50000 each, the two blocks together span 1 to 100000 in the ground index space.
     */
    private static final int MAZEGAME_GND_START_INDEX = 1; // 1 - 49999 (max 49999 items with layer)
    private static final int MAZEGAME_GND_ANIMATED_START_INDEX = 50001; // 50001 - 99999 (max 49999 items with layer)
    /**
     * Light numbering is separate from wall and ground numbering, so starting at 1 here does not
     * collide with MAZEGAME_WALL_START_INDEX or MAZEGAME_GND_START_INDEX.
     */
    private static final int MAZEGAME_LIGHTTILED_START_INDEX = 1; // 1 - 9999 (max 9999 items)
    private static final int MAZEGAME_WALL_START_INDEX = 1; // 1 - 9999 (max 9999 items)
    private static final int MAZEGAME_CLOSABLE_START_INDEX = 10001; // 10001 - 19999 (max 9999 items)
    private static final int MAZEGAME_WINDOWWALL_START_INDEX = 20001; // 20001 - 29999 (max 9999 items)
    /**
     * The range 30001 to 40000 is split into two blocks of width 5000: switchable walls first,
     * then wall torches at 35001.
     */
    private static final int MAZEGAME_SWITCHABLE_WALL_START_INDEX = 30001; // 30001 - 34999 (max 4999 items)
    private static final int MAZEGAME_WALLTORCH_START_INDEX = 35001; // 35001 - 39999 (max 4999 items)
    private static final int MAZEGAME_COLLAPSIBLE_START_INDEX = 40001; // 40001 - 49999 (max 9999 items)
    /**
     * This has the same value as MAZEGAME_GND_ANIMATED_START_INDEX, but it is only passed to
     * addWallTiledEntity, so the two indices live in different spaces.
     */
    private static final int MAZEGAME_STATIC_START_INDEX = 50001; // 50001 - 59999 (max 9999 items)
    /**
     * Map objects use narrow blocks of width 1000, one per object kind, from 60001 up to 66000.
     * The range 66001 to 70000 is not given to any class in this file.
     */
    private static final int MAZEGAME_MAPKEY_START_INDEX = 60001; // 60001 - 60999 (max 999 items)
    private static final int MAZEGAME_MAPTORCH_START_INDEX = 61001; // 61001 - 61999 (max 999 items)
    private static final int MAZEGAME_MAPCOMPASS_START_INDEX = 62001; // 62001 - 62999 (max 999 items)
    private static final int MAZEGAME_MAPANTIDOTE_START_INDEX = 63001; // 63001 - 63999 (max 999 items)
    private static final int MAZEGAME_MAPTIMER_START_INDEX = 64001; // 64001 - 64999 (max 999 items)
    private static final int MAZEGAME_MAPRANDOMOBJECT_START_INDEX = 65001; // 65001 - 65999 (max 999 items)
    private static final int MAZEGAME_SELECTABLE_START_INDEX = 70001; // 70001 - 79999 (max 9999 items)
    /**
     * The EOL block has width 5000 and ends at 85000, so 85001 to 90000 stays unassigned before
     * MAZEGAME_SWITCHABLE_GND_START_INDEX.
     */
    private static final int MAZEGAME_EOL_START_INDEX = 80001; // 80001 - 84999 (max 4999 items)
    private static final int MAZEGAME_SWITCHABLE_GND_START_INDEX = 90001; // 90001 - 99999 (max 9999 items)
    private static final int MAZEGAME_TELEPORT_START_INDEX = 100001; // 100001 - 109999 (max 9999 items)
    /**
     * Teleports end at 110000 and the numbering jumps to 120001, so 110001 to 120000 is left
     * without a class here.
     */
    private static final int MAZEGAME_STATEALTTILE_START_INDEX = 120001; // 120001 - 129999 (max 9999 items)
    private static final int MAZEGAME_REPEATABLETRAPTILE_START_INDEX = 130001; // 130001 - 139999 (max 9999 items)
    private static final int MAZEGAME_WALLREPEATABLETRAPTILE_START_INDEX = 140001; // 140001 - 149999 (max 9999 items)
    private static final int MAZEGAME_SELECTIONMOVABLE_START_INDEX = 150001; // 150001 - 159999 (max 9999 items)
    private static final int MAZEGAME_PLAYERFALLINGTILE_START_INDEX = 160001; // 160001 - 169999 (max 9999 items)
    private static final int MAZEGAME_CROSSABLEWALL_START_INDEX = 170001; // 170001 - 174999 (max 4999 items)
    private static final int MAZEGAME_MELTINGWALL_START_INDEX = 175001; // 175001 - 179999 (max 4999 items)
    /**
     * The test block sits far above the gameplay indices, which end at 180000. It has width 100,
     * so it covers 1000001 to 1000100.
     */
    private static final int MAZEGAME_MODELTEST_START_INDEX = 1000001; // 1000001 - 1000099 (max 99 items)

    /**
     * Each width below is written as a literal rather than derived from the constants. Moving a
     * start index therefore means rechecking the literal beside it and the neighbouring block, or
     * two ranges may overlap.
     */
    public MazeGameEntityFactory() {
        super();

        // Each width here is 50000, which equals 50001 - 1, so static ground ends exactly where
        // animated ground begins.
        super.addGroundTiledEntity(MazeGameStaticGroundEntity.class, MazeGameEntityFactory.MAZEGAME_GND_START_INDEX, 50000);
        super.addGroundTiledEntity(MazeGameAnimatedGroundEntity.class, MazeGameEntityFactory.MAZEGAME_GND_ANIMATED_START_INDEX, 50000);

        super.addWallTiledEntity(MazeGameStaticWallEntity.class, MazeGameEntityFactory.MAZEGAME_WALL_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameClosableEntity.class, MazeGameEntityFactory.MAZEGAME_CLOSABLE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameWindowWallEntity.class, MazeGameEntityFactory.MAZEGAME_WINDOWWALL_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameSelectSwitchableEntity.class, MazeGameEntityFactory.MAZEGAME_SWITCHABLE_WALL_START_INDEX, 5000);
        super.addWallTiledEntity(MazeGameTorchTiledEntity.class, MazeGameEntityFactory.MAZEGAME_WALLTORCH_START_INDEX, 5000);
        super.addWallTiledEntity(MazeGameCollapsibleWallEntity.class, MazeGameEntityFactory.MAZEGAME_COLLAPSIBLE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameStaticTiledEntity.class, MazeGameEntityFactory.MAZEGAME_STATIC_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameMapKeyEntity.class, MazeGameEntityFactory.MAZEGAME_MAPKEY_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameMapTorchEntity.class, MazeGameEntityFactory.MAZEGAME_MAPTORCH_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameMapCompassEntity.class, MazeGameEntityFactory.MAZEGAME_MAPCOMPASS_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameMapAntidoteEntity.class, MazeGameEntityFactory.MAZEGAME_MAPANTIDOTE_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameMapTimerEntity.class, MazeGameEntityFactory.MAZEGAME_MAPTIMER_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameMapRandomObjectEntity.class, MazeGameEntityFactory.MAZEGAME_MAPRANDOMOBJECT_START_INDEX, 1000);
        super.addWallTiledEntity(MazeGameSelectableObjectEntity.class, MazeGameEntityFactory.MAZEGAME_SELECTABLE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameEOLEntity.class, MazeGameEntityFactory.MAZEGAME_EOL_START_INDEX, 5000);
        // Although its constant is named for ground, this class is registered in the wall index
        // space, at 90001 with width 10000.
        super.addWallTiledEntity(MazeGameGroundSwitchableEntity.class, MazeGameEntityFactory.MAZEGAME_SWITCHABLE_GND_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameTeleportTiledEntity.class, MazeGameEntityFactory.MAZEGAME_TELEPORT_START_INDEX, 10000);

        // Three trap blocks follow one another at 120001, 130001 and 140001, each 10000 wide. The
        // static trap class uses MAZEGAME_STATEALTTILE_START_INDEX.
        super.addWallTiledEntity(MazeGameStaticTrapTiledEntity.class, MazeGameEntityFactory.MAZEGAME_STATEALTTILE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameGroundRepeatableTrapTiledEntity.class, MazeGameEntityFactory.MAZEGAME_REPEATABLETRAPTILE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameWallRepeatableTrapTiledEntity.class, MazeGameEntityFactory.MAZEGAME_WALLREPEATABLETRAPTILE_START_INDEX, 10000);

        // Movable and fallable tiles take the next two blocks of width 10000, at 150001 and
        // 160001.
        super.addWallTiledEntity(MazeGameSelectionMovableEntity.class, MazeGameEntityFactory.MAZEGAME_SELECTIONMOVABLE_START_INDEX, 10000);
        super.addWallTiledEntity(MazeGameFallableTiledEntity.class, MazeGameEntityFactory.MAZEGAME_PLAYERFALLINGTILE_START_INDEX, 10000);

        // Crossable and melting walls share 170001 to 180000 as two halves of width 5000.
        super.addWallTiledEntity(MazeGameCrossableWallEntity.class, MazeGameEntityFactory.MAZEGAME_CROSSABLEWALL_START_INDEX, 5000);
        super.addWallTiledEntity(MazeGameMeltingClosableEntity.class, MazeGameEntityFactory.MAZEGAME_MELTINGWALL_START_INDEX, 5000);

        // TEST
        super.addWallTiledEntity(MazeGameModelTestTiledEntity.class, MazeGameEntityFactory.MAZEGAME_MODELTEST_START_INDEX, 100);

        // Only one light class is registered, so every light index from 1 to 10000 resolves to
        // MazeGameLightTiledEntity.
        super.addLightTiledEntity(MazeGameLightTiledEntity.class, MazeGameEntityFactory.MAZEGAME_LIGHTTILED_START_INDEX, 10000);

        // Models
        AMazePlayerModelDefinition playerDef1 = new AMazePlayerModelDefinition(
                "AMazePlayerModelDefinition_PlayerBertramDefault",
                "a",
                "b",
                MazeGamePlayerBertramDefaultRenderable.class
        );
        // The definition is stored under the value returned by its own getId(), so lookups must
        // use that id string and not the variable name.
        super.addPlayerModelDefinition(playerDef1.getId(), playerDef1);
    }
}
