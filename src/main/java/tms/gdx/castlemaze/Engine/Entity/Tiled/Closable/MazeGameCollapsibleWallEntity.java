/*
 * Builds a collapsible wall tile by choosing which wall and switch renderables to use. The choice
 * depends on which index range the tile index falls in. The base class reads the pair back through
 * the two overridden getters. The constructor also sets the sound key played on collapse. A tile
 * index outside both ranges leaves both renderables null.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Closable;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Closable.AMazeCollapsibleWallTiledEntity;
import tms.gdx.amazeengine.Renderable.AMazeRenderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick1.MazeGameCollapsibleWallBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick1.MazeGameWallSwitchBrick1Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick2.MazeGameCollapsibleWallBrick2Renderable;
import tms.gdx.castlemaze.Engine.Renderable.Wall.Collapsible.Textured.Brick2.MazeGameWallSwitchBrick2Renderable;

public class MazeGameCollapsibleWallEntity extends AMazeCollapsibleWallTiledEntity {
    private AMazeRenderable wallRenderable;
    private AMazeRenderable switchRenderable;

    private static final int MAZEGAME_COLLAPSIBLE_WALL1_START_INDEX = 40001;
    private static final int MAZEGAME_COLLAPSIBLE_WALL2_START_INDEX = 40101;

    public MazeGameCollapsibleWallEntity(int tileIndex, Vector2 tilePosition) {
        super(tileIndex, tilePosition);

        // The two ranges are tested in order. The first range that contains the index supplies the
        // brick-1 pair, and the second supplies the brick-2 pair. The wall and its switch always
        // come from the same texture set.
        if (isInRangeIndex(tileIndex, MAZEGAME_COLLAPSIBLE_WALL1_START_INDEX)) {
            wallRenderable = new MazeGameCollapsibleWallBrick1Renderable(tileIndex, tilePosition);
            switchRenderable = new MazeGameWallSwitchBrick1Renderable(tileIndex, tilePosition);
        }
        else if (isInRangeIndex(tileIndex, MAZEGAME_COLLAPSIBLE_WALL2_START_INDEX)) {
            wallRenderable = new MazeGameCollapsibleWallBrick2Renderable(tileIndex, tilePosition);
            switchRenderable = new MazeGameWallSwitchBrick2Renderable(tileIndex, tilePosition);
        }

        // This is a key string that the base class uses when the wall collapses, not a file path.
        collapseSound = "wallCollapse";
    }

    @Override
    protected AMazeRenderable getWallRenderable() {
        return wallRenderable;
    }

    @Override
    protected AMazeRenderable getSwitchRenderable() {
        return switchRenderable;
    }
}
