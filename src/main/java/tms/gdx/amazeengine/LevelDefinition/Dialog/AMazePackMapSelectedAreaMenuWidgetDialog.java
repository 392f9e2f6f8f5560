package tms.gdx.amazeengine.LevelDefinition.Dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.LevelDefinition.AMazeLevel;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;

/**
 * WHAT: Shows text in connection with the Pack map related area selected
 * WHY:  Inform player on his progress
 * HOW:  Text message to show and play cmd declared in peculiar interface
 *
 */
public class AMazePackMapSelectedAreaMenuWidgetDialog extends Dialog {

    /**
     * Parent dialog
     */
    private IAMazePackMapSelectedAreaMenuWidgetDialogObserver parent;

    /**
     * Level pack related
     */
    private AMazeLevelPack pack;

    /**
     * Texture of the content background image, owned by this dialog
     */
    private Texture descriptionTexture;

    /**
     * Constructor
     *
     * @param parent    Reference to the parent dialog
     * @param skin      Skin of the dialog
     * @param pack      Level pack related
     * @param bundle    Internationalizing string bundle
     */
    public AMazePackMapSelectedAreaMenuWidgetDialog(IAMazePackMapSelectedAreaMenuWidgetDialogObserver parent,
                                                    Skin skin,
                                                    AMazeLevelPack pack,
                                                    I18NBundle bundle) {

        // The pack name is a bundle key used as the dialog title.
        super(bundle.get(pack.getName()), skin);

        //Register parent
        this.parent = parent;

        //Register level pack
        this.pack = pack;

        //Set leftPad and top pad
        this.padTop(125).padLeft(20).padRight(20);

        //Title Align horizontal center
        this.getTitleLabel().setAlignment(Align.center);

        Table mainTable = super.getContentTable();

        //Create a table that the scroll pane will scroll
        Table pane_content = new Table(skin);
        pane_content.defaults().pad(10f);

        // The named scroll pane style must exist in the skin.
        ScrollPane scrollPane = new ScrollPane(pane_content, skin, "settings-scroll-pane");
        // Horizontal scrolling is off so long text wraps to the pane width and only vertical
        // scrolling remains.
        scrollPane.setScrollingDisabled(true, false);

        mainTable.add(scrollPane).expandX().fillX();

        //Show Pack dependency if requested
        if ( !pack.isIncoming() && !pack.isAvailable() && pack.isFree() && pack.hasDependencies()) {

            // Dependencies are shown only for a free pack that is released but not yet unlocked;
            // paid locked packs get a purchase button instead.
            this.showPackDependencies(pane_content, skin, bundle);

        }

        //Set description text
        String descriptionKey = pack.getDescriptionText();

        if ( descriptionKey != null && descriptionKey.length() != 0) {

            Label description = new Label(bundle.get(descriptionKey)
                    , skin.get(pack.getDescriptionTextColor(), Label.LabelStyle.class));

            //Description text align horizontal center
            description.setAlignment(Align.center);
            description.setWrap(true);

            //Add text to content table
            pane_content.add(description).expandX().fillX().padBottom(25f).row();

        }

        //Content background image
        if ( pack.getDescriptionImagePath() != null) {

            //Get related Drawable (stretch model is used)
            this.descriptionTexture = new Texture(Gdx.files.internal(pack.getDescriptionImagePath()));
            Drawable drawable = new Image(this.descriptionTexture).getDrawable();
            // Set on the outer content table, so the image sits behind the scroll pane, not inside
            // it.
            this.getContentTable().setBackground(drawable);
        }

        //Defaults
        this.getButtonTable().defaults().height(150).padBottom(5).width(500).padLeft(50).padRight(50);

        //Add buttons
        this.button(bundle.get("menu_back"), dialogReturn.NONE);

        // An incoming pack gets only the back button.
        if ( !pack.isIncoming()) {

            // Available wins over purchase, and a free locked pack gets no second button.
            if (pack.isAvailable()) {

                this.button(bundle.get("menu_pack_go"), dialogReturn.GO);

            } else if ( !pack.isFree()) {

                this.button(bundle.get("menu_pack_purchase"), dialogReturn.PURCHASE);

            }

        }

    }//End ctor


    /**
     * Method used to fill Pack dependencies dialog part
     *
     * @param scrollPane Table shown inside the scroll pane
     * @param skin Skin
     * @param bundle Internationalizing string bundle
     */
    private void showPackDependencies (Table scrollPane, Skin skin, I18NBundle bundle) {

        // Guarded again so the method is safe to call on a pack with no dependencies.
        if ( !this.pack.hasDependencies())
            return;

        String description = bundle.get("menu_dependencies_needed");

        scrollPane.add(new Label(description, skin.get(this.pack.getDescriptionTextColor(), Label.LabelStyle.class)))
                .padTop(50f).row();

        //Dependencies
        AMazeLevelResolver levelResolver = this.parent.getLevelResolver();

        Array<String> levelIDs = this.pack.getLevelDependencyIds();

        for (int i = 0; i < levelIDs.size; i++) {

            String levelID = levelIDs.get(i);

            //Get Level dependency
            AMazeLevel levelQuery = levelResolver.getLevel(levelID);

            // Dependency ids that the resolver cannot find are skipped.
            if ( levelQuery != null) {

                String levelName = bundle.get(levelResolver.getLevelPack(levelQuery.getPackId()).getName());
                levelName += " - " + bundle.get(levelQuery.getName());
                levelName += " (" + bundle.get(levelQuery.getUiState()) + ")";

                //Create dependency label with related text
                scrollPane.add(new Label(levelName, skin.get( this.pack.getDescriptionTextColor(), Label.LabelStyle.class)))
                        .row();

            }

        }

        // A closing marker row separates the dependency list from the description below.
        scrollPane.add(new Label("***", skin.get(this.pack.getDescriptionTextColor(), Label.LabelStyle.class)))
                .padTop(50f).row();

    }//End Method


    /**
     * Capture all actions that bubble up to Dialog
     * @param object Dialog result connected to the selected button
     */
    @Override
    protected void result(Object object) {

        // NONE, unknown objects or an already-answered dialog fall through to the clearing below.
        if (this.parent != null && object instanceof dialogReturn) {

            dialogReturn selection = (dialogReturn) object;

            switch (selection) {
                case GO:
                    this.parent.onSelectedAreaMenuDialogGoClick(this.pack);
                    break;
                case PURCHASE:
                    this.parent.onSelectedAreaMenuDialogPurchaseClick(this.pack);
                    break;
                default:
                    break;

            }

        }


        // Cleared after any result so only the first button press reaches the observer.
        this.pack = null;
        this.parent = null;

    }//end result listener

    /**
     * Dialog results
     */
    private enum dialogReturn {

        NONE,
        GO,
        PURCHASE

    }//End Dialog Results



    /**
     * Interface for the Parent dialog
     */
    public interface IAMazePackMapSelectedAreaMenuWidgetDialogObserver {

        AMazeLevelResolver getLevelResolver();

        void onSelectedAreaMenuDialogGoClick(AMazeLevelPack selectedPack);
        void onSelectedAreaMenuDialogPurchaseClick(AMazeLevelPack selectedPack);

    }//End Parent dialog


    @Override
    public boolean remove() {
        boolean removed = super.remove();
        if (removed && this.descriptionTexture != null) {
            this.descriptionTexture.dispose();
            this.descriptionTexture = null;
        }
        return removed;
    }

    @Override
    public float getPrefHeight() {
        return 965f;
    }

    @Override
    public float getPrefWidth() {
        return 1800f;
    }
}
