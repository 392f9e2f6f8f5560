/*
 * Builds and drives the in-level HUD on a scene2d Stage: two touchpads, a right-hand column with
 * the selected object's widget, a backpack button and a settings button, a level timer, a fading
 * message and an optional debug overlay. init must run first to create the stage and request
 * assets; doneLoading then builds the widgets from the loaded skins. Each frame update advances
 * the stage, the message timer and the touchpad input, then render draws. Menu dialogs call back
 * into the trigger methods, which forward to the IAMazeHudEventListener given to init.
 */
package tms.gdx.amazeengine.Engine.Render.Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

import tms.gdx.amazeengine.Asset.AMazeAssetLoader;
import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Engine.Render.AMazeRenderEngine;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.AMazePlayerObjectEntity;
import tms.gdx.amazeengine.Entity.Player.PlayerObject.Widget.AMazePlayerHudWidget;
import tms.gdx.amazeengine.Ui.Dialog.AMazeLevelBackPackDialog;
import tms.gdx.amazeengine.Ui.Dialog.AMazeLevelDialog;
import tms.gdx.amazeengine.Ui.Dialog.AMazeLevelLostDialog;
import tms.gdx.amazeengine.Ui.Dialog.AMazeLevelMenuDialog;

public class AMazeHudRenderer {
    public static final float AMAZE_HUD_SCALE_DEFAULT = 1.0f;
    public static final float AMAZE_HUD_SCALE_MAX = 1.5f;
    public static final float AMAZE_HUD_SCALE_MIN = 0.5f;
    private static final String AMAZE_HUD_TOUCHPAD_BACKGROUND = "touchBackground";
    private static final String AMAZE_HUD_TOUCHPAD_KNOB = "touchKnob";
    /**
     * Static, so it is shared by every instance; each showInScreenMessage call overwrites it.
     */
    private static float inScreenMessageTimeout = 2.5f;
    private Label label;
    private Stage stage;
    private StringBuilder stringBuilder;
    private AMazeLevelLostDialog levelLostDialog;
    private AMazeLevelDialog levelDialog;

    private Button backPackButton;
    private Button settingsButton;
    private AMazePlayerHudWidget objectHudWidget;
    private Touchpad touchpadLeft;
    private Touchpad touchpadRight;
    private Skin touchpadSkin;
    private Touchpad.TouchpadStyle touchpadStyle;
    /**
     * Owner notified of menu choices; cleared in dispose, so the trigger methods need a live init.
     */
    private IAMazeHudEventListener parent;
    private AMazeAssetLoader assetLoader;
    private Image remainingTimeImage;
    private Label remainingTimeLabel;
    /**
     * Set by showInScreenMessage; while true, update counts inScreenMessageTimer up toward the
     * timeout.
     */
    private boolean inScreenMessageEnabled = false;
    private float inScreenMessageTimer = 0.0f;
    private Label inScreenMessage;
    private Table inScreenMessageTable;
    private Table rightHudTable;

    @SuppressWarnings({"WeakerAccess", "SuspiciousNameCombination"})
    public void init(IAMazeHudEventListener parent, AMazeAssetLoader assetLoader) {
        this.parent = parent;
        this.assetLoader = assetLoader;
        // Every position in this class is in this virtual space with height 1080; FitViewport
        // scales it to the real screen.
        this.stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080.0f));

        BitmapFont bitmapFont = new BitmapFont();
        // The label exists only at debug level 1 or higher; update writes to it only for levels 1
        // to 4.
        if (AMazeGlobalsEngine.debug_level > 0) {
            label = new Label(" ", new Label.LabelStyle(bitmapFont, Color.WHITE));
            label.setPosition(0, 600.0f);
            stage.addActor(label);
        }
        // Assets are only requested here, so doneLoading, not init, must read the skins and
        // textures.
        assetLoader.loadTextureAtlas("menu", AMazeEngine.assetOwnerLock);
        assetLoader.loadTextureAtlas("level", AMazeEngine.assetOwnerLock);
        assetLoader.loadUiTexture(AMazeHudRenderer.AMAZE_HUD_TOUCHPAD_BACKGROUND, AMazeEngine.assetOwnerLock);
        assetLoader.loadUiTexture(AMazeHudRenderer.AMAZE_HUD_TOUCHPAD_KNOB, AMazeEngine.assetOwnerLock);
        this.stringBuilder = new StringBuilder();
        // Clearing these makes updateRemainingTime build a fresh timer label and icon on the next
        // level.
        remainingTimeImage = null;
        remainingTimeLabel = null;
        objectHudWidget = null;
    }

    public void doneLoading(AMazeAssetLoader loader) {
        final Skin menuSkin = loader.getSkin("menu", AMazeEngine.assetOwnerLock);
        this.levelDialog = new AMazeLevelDialog(menuSkin);
        this.levelLostDialog = new AMazeLevelLostDialog(AMazeHudRenderer.this, menuSkin);
        // Above debug level 4 only the dialogs are built; touchpads, buttons, rightHudTable and
        // the message label stay null, so updateKnobs and setHudScale return early.
        if (AMazeGlobalsEngine.debug_level > 4) return;
        this.buildTouchpads(loader);
        final Skin levelSkin = loader.getSkin("level", AMazeEngine.assetOwnerLock);
        backPackButton = new Button(levelSkin, "bag");
        backPackButton.setTransform(true);
        backPackButton.setOrigin(Align.center);
        // The button acts as a momentary press: a checked change opens the dialog, then
        // setChecked(false) unchecks it, and the nested change event it fires sees an unchecked
        // button and does nothing.
        backPackButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (backPackButton.isChecked()) {
                    new AMazeLevelBackPackDialog(AMazeHudRenderer.this, menuSkin).show(stage);
                }
                backPackButton.setChecked(false);
            }
        });
        settingsButton = new Button(levelSkin, "settings");
        settingsButton.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (settingsButton.isChecked()) {
                    new AMazeLevelMenuDialog(AMazeHudRenderer.this, menuSkin).show(stage);
                }
                settingsButton.setChecked(false);
            }
        });
        // A 200-wide column against the right edge of the viewport, filled from the bottom, with
        // each cell 160 square and 50 of space above.
        rightHudTable = new Table(menuSkin);
        rightHudTable.setPosition(AMazeGlobalsEngine.viewport_width - 200, 415.0f);
        rightHudTable.setSize(200, 525);
        rightHudTable.defaults().width(160).height(160).padTop(50);
        rightHudTable.align(Align.bottom);
        this.updateRightHudTable();
        stage.addActor(this.rightHudTable);
        rightHudTable.setTransform(true);
        // A right origin keeps the column against the screen edge when it is scaled.
        rightHudTable.setOrigin(Align.right);
        // Clamps the configured scale to 0.5..1.5, e.g. 2.0 becomes 1.5 and 0.2 becomes 0.5.
        float scale = Math.min(Math.max(AMazeEngine.globals.getConfiguration().getHudScale(), AMAZE_HUD_SCALE_MIN), AMAZE_HUD_SCALE_MAX);
        rightHudTable.setScale(scale, scale);
        this.inScreenMessageTable = new Table(menuSkin);
        inScreenMessage = new Label("", menuSkin.get("normal-text-white", Label.LabelStyle.class));
        // Starts fully transparent; showInScreenMessage fades it in and update fades it out.
        inScreenMessage.addAction(Actions.alpha(0.0f));
        this.inScreenMessageTable.add(inScreenMessage).row();
        stage.addActor(this.inScreenMessageTable);
    }

    @SuppressWarnings("unused")
    public Stage getStage() {
        return this.stage;
    }

    /**
     * Runs every frame but does nothing without a level timer. The first time a timer exists it
     * lazily creates the label and the icon near the top right, and on every later call it only
     * refreshes the text.
     */
    public void updateRemainingTime() {
        if (!AMazeEngine.globals.hasLevelTimerTimeout()) return;
        if (remainingTimeLabel == null) {
            final Skin skin = this.assetLoader.getSkin("menu");
            this.remainingTimeLabel = new Label("", skin, "normal-text-white");
            this.remainingTimeLabel.setPosition(AMazeGlobalsEngine.viewport_width - 140, 1030f, Align.center);
            this.stage.addActor(this.remainingTimeLabel);
        }
        if (remainingTimeImage == null) {
            final Skin skin = this.assetLoader.getSkin("level");
            this.remainingTimeImage = new Image(skin, "timerIcon");
            this.remainingTimeImage.setPosition(AMazeGlobalsEngine.viewport_width - 170, 1030f, Align.center);
            stage.addActor(this.remainingTimeImage);
            this.remainingTimeImage.setOrigin(Align.center);
            // Repeats forever: a 5 s wait, then a 0.5 s half turn, so one half turn every 5.5 s.
            this.remainingTimeImage.addAction(Actions.forever(Actions.delay(5f, Actions.rotateBy(180f, 0.5f, Interpolation.linear))));
        }
        this.remainingTimeLabel.setText(AMazeEngine.globals.getRemainingLevelTime());
    }

    /**
     * Clearing first and re-adding keeps the order widget, backpack, settings and prevents
     * duplicate cells.
     */
    private void updateRightHudTable() {
        rightHudTable.clear();
        if (this.objectHudWidget != null) {
            rightHudTable.add(this.objectHudWidget).row();
        }
        rightHudTable.add(backPackButton).row();
        rightHudTable.add(settingsButton).row();
    }

    /**
     * Swaps the column's top widget for the selected player object's widget. The old widget is
     * always removed. If there is no selection, or the selection has no widget, the table is not
     * rebuilt and simply goes without one.
     */
    public void updateHudWidget() {
        final AMazePlayerObjectEntity currentPlayerObject = AMazeEngine.entity.getSelectedPlayerObject();
        if (currentPlayerObject == null) {
            if (objectHudWidget != null) {
                rightHudTable.removeActor(objectHudWidget);
                objectHudWidget = null;
            }
            return;
        }
        if (objectHudWidget != null) {
            rightHudTable.removeActor(objectHudWidget);
        }
        objectHudWidget = currentPlayerObject.getHudWidget();

        if (objectHudWidget == null) {
            return;
        }
        updateRightHudTable();
    }

    /**
     * Reads both pads and passes their knob offsets to the entity engine. A pad that is not
     * touched contributes zeros, so releasing a pad stops its input even if the knob is still
     * animating back.
     */
    private void updateKnobs(float deltaTime) {
        if (touchpadLeft == null || touchpadRight == null) {
            return;
        }
        float move_x = 0.0f;
        float move_y = 0.0f;
        float l_u_x = 0.0f;
        float l_u_y = 0.0f;
        if (touchpadLeft.isTouched()) {
            move_x = touchpadLeft.getKnobPercentX();
            move_y = touchpadLeft.getKnobPercentY();
        }
        if (touchpadRight.isTouched()) {
            l_u_x = touchpadRight.getKnobPercentX();
            l_u_y = touchpadRight.getKnobPercentY();
        }

        AMazeEngine.entity.updatePlayerPosition(deltaTime, move_x, move_y, l_u_x, l_u_y);
    }

    /**
     * The stage acts before the pause check so dialogs still animate while paused; the message
     * timer and touchpad input are frozen while paused.
     */
    @SuppressWarnings("StringBufferMayBeStringBuilder")
    public void update(float deltaTime) {
        this.updateRemainingTime();
        if (AMazeGlobalsEngine.debug_level > 0 && AMazeGlobalsEngine.debug_level <= 4) {
            // Reuses one builder each frame instead of allocating a new string for the overlay.
            this.stringBuilder.setLength(0);
            this.stringBuilder.append("FPS: ").append(Gdx.graphics.getFramesPerSecond());
            this.stringBuilder.append("\nGL calls: ").append(AMazeRenderEngine.profiler.getCalls());
            this.stringBuilder.append("\nDraw calls: ").append(AMazeRenderEngine.profiler.getDrawCalls());
            this.stringBuilder.append("\nShader switches: ").append(AMazeRenderEngine.profiler.getShaderSwitches());
            this.stringBuilder.append("\nTexture bindings: ").append(AMazeRenderEngine.profiler.getTextureBindings());
            this.stringBuilder.append("\nVertices: ").append(AMazeRenderEngine.profiler.getVertexCount().average);
            this.stringBuilder.append("\ntimeDelta: ").append((deltaTime * 1000f));
            this.stringBuilder.append("\nentityUpdate: ").append(AMazeEngine.time.entityUpdate);
            this.stringBuilder.append("\neventUpdate: ").append(AMazeEngine.time.eventUpdate);
            this.stringBuilder.append("\naudioUpdate: ").append(AMazeEngine.time.audioUpdate);
            this.stringBuilder.append("\nrenderUpdate: ").append(AMazeEngine.time.renderUpdate);
            this.stringBuilder.append("\nrenderRender: ").append(AMazeEngine.time.renderRender);

            this.label.setText(this.stringBuilder);
            // Resetting after reading makes every figure a per-frame count.
            AMazeRenderEngine.profiler.reset();
        }
        stage.act(deltaTime);
        if (AMazeEngine.globals.isPaused()) {
            return;
        }
        if (inScreenMessageEnabled) {
            this.inScreenMessageTimer += deltaTime;
            // With the default 2.5 s timeout at 60 frames per second, the fade starts after about
            // 150 frames and lasts 0.25 s.
            if (this.inScreenMessageTimer > inScreenMessageTimeout) {
                this.inScreenMessageEnabled = false;
                this.inScreenMessage.addAction(Actions.fadeOut(0.25f));
            }
        }
        this.updateKnobs(deltaTime);
    }

    public void render() {
        // Applying this viewport first keeps the HUD from drawing with whatever GL viewport
        // another renderer set last.
        stage.getViewport().apply();
        stage.draw();
    }

    public void resize(int width, int height) {
        // The true argument centres the camera, so the virtual 1080-high area stays centred after
        // a resize.
        stage.getViewport().update(width, height, true);
    }

    /**
     * Both pads share one style, so setDisplayTouchpad changes both at once. The style gets its
     * drawables before the pads are constructed. Sizes scale with the clamped HUD scale, e.g. 1.5
     * gives 450-wide pads with a deadzone of 15. The left pad sits 30 from the bottom-left corner
     * and the right pad mirrors it from the right edge.
     */
    private void buildTouchpads(AMazeAssetLoader loader) {
        touchpadSkin = new Skin();
        touchpadSkin.add(AMAZE_HUD_TOUCHPAD_BACKGROUND, loader.getLoadedUiTexture(AMAZE_HUD_TOUCHPAD_BACKGROUND));
        touchpadSkin.add(AMAZE_HUD_TOUCHPAD_KNOB, loader.getLoadedUiTexture(AMAZE_HUD_TOUCHPAD_KNOB));
        this.touchpadStyle = new Touchpad.TouchpadStyle();
        this.setDisplayTouchpad(AMazeEngine.globals.getConfiguration().isTouchpadDisplayed());
        float scaling = Math.min(Math.max(AMazeEngine.globals.getConfiguration().getHudScale(), AMAZE_HUD_SCALE_MIN), AMAZE_HUD_SCALE_MAX);
        float TP_WIDTH = 300 * scaling;

        float deadzone = 10.0f * scaling;
        touchpadLeft = new Touchpad(deadzone, touchpadStyle);
        touchpadRight = new Touchpad(deadzone, touchpadStyle);
        touchpadLeft.setBounds(30, 30, TP_WIDTH, TP_WIDTH);
        touchpadRight.setBounds(AMazeGlobalsEngine.viewport_width - TP_WIDTH - 30, 30, TP_WIDTH, TP_WIDTH);
        stage.addActor(touchpadLeft);
        stage.addActor(touchpadRight);
    }

    /**
     * Does nothing before buildTouchpads has run. Hiding only clears the shared drawables; the
     * pads stay on the stage.
     */
    public void setDisplayTouchpad(boolean display) {
        if (touchpadSkin != null && touchpadStyle != null) {
            if (display) {
                Drawable twoColorTouchBackground, twoColorTouchKnob;
                twoColorTouchBackground = touchpadSkin.getDrawable(AMAZE_HUD_TOUCHPAD_BACKGROUND);
                twoColorTouchKnob = touchpadSkin.getDrawable(AMAZE_HUD_TOUCHPAD_KNOB);
                this.touchpadStyle.background = twoColorTouchBackground;
                this.touchpadStyle.knob = twoColorTouchKnob;
            } else {
                this.touchpadStyle.background = null;
                this.touchpadStyle.knob = null;
            }
        }
    }

    public void setHudScale(float hudScale) {
        // rightHudTable is created after the touchpads, so a non-null table means both pads also
        // exist.
        if (this.rightHudTable == null) return;
        float scale = Math.min(Math.max(hudScale, AMAZE_HUD_SCALE_MIN), AMAZE_HUD_SCALE_MAX);
        rightHudTable.setScale(scale, scale);

        // Same geometry as buildTouchpads, so a runtime change matches the layout built at load
        // time.
        float TP_WIDTH = 300 * scale;
        touchpadLeft.setBounds(30, 30, TP_WIDTH, TP_WIDTH);
        touchpadLeft.setDeadzone(10.0f * scale);
        touchpadRight.setBounds(AMazeGlobalsEngine.viewport_width - TP_WIDTH - 30, 30, TP_WIDTH, TP_WIDTH);
        touchpadRight.setDeadzone(10.0f * scale);
    }

    /**
     * The three trigger methods forward dialog choices to the parent unchanged.
     */
    public void saveAndQuitMenuActionTriggered() {
        this.parent.onSaveAndQuitLevelSelected();
    }

    public void quitMenuActionTriggered() {
        this.parent.onQuitLevelSelected();
    }

    public void retryLevelMenuActionTriggered() {
        this.parent.onRetryLevelSelected();
    }

    public void showLevelDialog(String dialogText) {
        this.levelDialog.show(stage, dialogText);
    }

    public void showLevelLostDialog(String dialogText) {
        this.levelLostDialog.show(stage, dialogText);
    }

    public void showInScreenMessage(String message) {
        showInScreenMessage(message, true);
    }

    /**
     * true selects a 2.5 s display and false a 5 s one. Resetting the timer makes a new message
     * restart the countdown, even over one still showing.
     */
    public void showInScreenMessage(String message, boolean defaultDisplayTimer) {
        if (defaultDisplayTimer) {
            inScreenMessageTimeout = 2.5f;
        } else {
            inScreenMessageTimeout = 5.0f;
        }
        this.inScreenMessageEnabled = true;
        this.inScreenMessageTimer = 0.0f;
        this.inScreenMessage.setText(message);
        // The layout runs after the text change, so the table reflects the new label before it is
        // placed at horizontal centre, height 880.
        this.inScreenMessageTable.layout();
        this.inScreenMessageTable.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f, 880.0f);
        this.inScreenMessage.addAction(Actions.fadeIn(0.25f));
    }

    public void highlightBackPackButton() {
        // The pulse scales around the centre because doneLoading enabled transform and set a
        // centre origin on this button.
        backPackButton.addAction(Actions.sequence(
                Actions.scaleTo(1.25f, 1.25f, 0.25f),
                Actions.scaleTo(1.0f, 1.0f, 0.25f)
        ));
    }

    /**
     * Releases each asset with the same owner lock used to request it and drops the references, so
     * a following init and doneLoading start from a clean state.
     */
    public void dispose(AMazeAssetLoader loader) {
        loader.unloadTextureAtlas("menu", AMazeEngine.assetOwnerLock);
        loader.unloadTextureAtlas("level", AMazeEngine.assetOwnerLock);
        loader.unloadSkin("menu", AMazeEngine.assetOwnerLock);
        loader.unloadSkin("level", AMazeEngine.assetOwnerLock);
        loader.unloadUiTexture(AMAZE_HUD_TOUCHPAD_BACKGROUND, AMazeEngine.assetOwnerLock);
        loader.unloadUiTexture(AMAZE_HUD_TOUCHPAD_KNOB, AMazeEngine.assetOwnerLock);
        this.remainingTimeImage = null;
        this.remainingTimeLabel = null;
        this.parent = null;
        this.assetLoader = null;
        this.objectHudWidget = null;
    }

    /**
     * Implemented by the owner passed to init; it receives the save-and-quit, quit and retry
     * choices made in the HUD dialogs.
     */
    public interface IAMazeHudEventListener {
        void onSaveAndQuitLevelSelected();

        void onQuitLevelSelected();

        void onRetryLevelSelected();
    }
}
