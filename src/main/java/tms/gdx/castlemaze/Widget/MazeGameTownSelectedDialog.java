/*
 * A dialog that shows one town. Its title and description are looked up in the town bundle using
 * the keys the town provides. The description sits in a vertically scrolling pane that fills the
 * content width, and the dialog has only a back button.
 */
package tms.gdx.castlemaze.Widget;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.castlemaze.Widget.Map.MazeGameTown;

public class MazeGameTownSelectedDialog extends Dialog
{
    public MazeGameTownSelectedDialog(Skin skin, MazeGameTown town, I18NBundle menuBundle, I18NBundle townBundle)
    {
        // The town name is a bundle key, not display text.
        super(townBundle.get(town.getName()), skin);

        padTop(125).padLeft(20).padRight(20);
        getTitleLabel().setAlignment(Align.center);

        Table table = super.getContentTable();

        Table descTable = new Table(skin);

        // Long descriptions scroll vertically; disabling horizontal scrolling keeps the pane's
        // width fixed so the label wraps instead of widening.
        ScrollPane scroll = new ScrollPane(descTable, skin, "settings-scroll-pane");
        scroll.setScrollingDisabled(true, false); //LIKE SETTINGS
        table.add(scroll).expandX().fillX();

        // With no description the scroll pane stays empty.
        if (null != town.getDescription())
        {
            Label label = new Label(townBundle.get(town.getDescription()), skin.get("black", Label.LabelStyle.class));
            label.setAlignment(Align.center);
            // Wrapping only works because fillX gives the label the table width.
            label.setWrap(true);
            descTable.add(label).expandX().fillX();
        }

        getButtonTable().defaults().height(150).padBottom(5);
        // The only button; it closes the dialog.
        button(menuBundle.get("menu_back"));
    }

    @Override
    public float getPrefHeight() {return 965f;}
    @Override
    public float getPrefWidth() {return 1600f;}
}
