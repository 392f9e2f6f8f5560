package tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * DefaultPlayerObject HUD widget (used to display some stuff about our player object in the ui)
 * Override this to customize the result :)
 */
public abstract class AMazePlayerHudWidget extends Table {

    /**
     * Subclasses lay out their own content on this table using the given skin.
     */
    public AMazePlayerHudWidget(Skin skin) {
        super(skin);
    }

    /**
     * Called each frame while the owning object is selected, with its current use count.
     */
    public abstract void update(int count);
}
