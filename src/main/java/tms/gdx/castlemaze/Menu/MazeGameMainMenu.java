/*
 * Builds and runs the main menu screen. The constructor loads the menu strings, atlas, skin and
 * home texture through the shared asset loader, each load tagged with this screen as owner. It
 * then lays out a title and three navigation buttons in a full-screen table, and puts a sign-in
 * button and an email label at the bottom. Navigation clicks go to the parent as screen-change
 * requests. The sign-in button either requests sign in or opens a sign-out confirmation dialog,
 * which calls back into this screen. updateGooglePlayState slides the button and label to match
 * the given account, and dispose unloads the same asset keys with this screen as owner.
 */
package tms.gdx.castlemaze.Menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeAccount;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.MazeGameMain;
import tms.gdx.castlemaze.RateIt.MazeGameRateIt;
import tms.gdx.castlemaze.Widget.MazeGameErrorDialog;
import tms.gdx.castlemaze.Widget.Menu.MazeGameTooltip;

/**
 The main menu display.
 */


public class MazeGameMainMenu implements Screen, IMazeGameMenu,
  MazeGameMainMenuSignOutConfirmationDialog.IThePathMenuSignOutConfirmationDialogListener
{
  /**
   The delay before the ui starts fading in.
   */
  private static final float MAZEGAME_FADE_MENU_DELAY = 0.25f;

  /**
   The duration the ui is fading.
   */
  private static final float MAZEGAME_FADE_MENU_DURATION = 2.0f;

  /**
   The Stage.
   */
  private Stage stage;

  /**
   The background image.
   */
  private Texture background;

  /**
   The Skin.
   */
  private Skin menuSkin;

  /**
   The i18n local bundle.
   */
  private I18NBundle menuI18nBundle;

  /**
   The instance of {@link tms.gdx.castlemaze.MazeGameMain} used to send command.
   */
  private MazeGameMain parent = null;

  /**
   The asset loader.
   */
  private MazeGameAssetLoader loader = null;

  /**
   The sign/sign out google play button.
   */
  private ImageButton googlePlayGameButton = null;

  /**
   The e-mail of the connected player, if any
   */
  private Label playerConnectedLabel = null;

  /**
   How many time the constructor of this class was called
   */
  private static int instanceCount = 0;

  /**
   Constructor with the main game {@link MazeGameMain} to return event.

   @param parent the main game {@link MazeGameMain} to return event.
   @param loader the asset loader.
   */

  public MazeGameMainMenu(MazeGameMain parent, MazeGameAssetLoader loader)
  {
    // Static, so it counts every construction in the process and is never decremented; the fade-in
    // check further down relies on it.
    instanceCount++;
    this.parent = parent;
    this.loader = loader;
    // The assets are read back by the getters below only after finishLoading, and dispose unloads
    // the same keys with the same owner.
    loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
    loader.loadTextureAtlas("menu", this);
    loader.loadUiCustomTexture("castlemaze/texture/ui/home", this);
    loader.finishLoading();
    background = loader.getLoadedUiCustomTexture("castlemaze/texture/ui/home");
    menuSkin = loader.getSkin("menu", this);
    menuI18nBundle = loader.getI18nCustomBundle("castlemaze/i18n/menu");
    // All positions in this screen are in these virtual units: a fixed height of 1080 and the
    // engine's global width, letterboxed by the FitViewport.
    stage = new Stage(new FitViewport(AMazeGlobalsEngine.viewport_width, 1080));
    Gdx.input.setInputProcessor(stage);
    // add the main menu
    Table mainTable = new Table();
    mainTable.setBackground(new Image(background).getDrawable());
    mainTable.setFillParent(true);
    // Defaults only affect cells added afterwards. The 225 bottom padding keeps the table clear of
    // the sign-in button, which spans y 15 to 165.
    mainTable.defaults().pad(35);
    mainTable.defaults().height(150);
    mainTable.padBottom(225);
    // create the main menu entry
    Label title = new Label(menuI18nBundle.get("menu_main_title"), menuSkin, "main-title-text");
    final TextButton playButton = new TextButton(menuI18nBundle.get("menu_main_new_game"), menuSkin);
    final TextButton settingsButton = new TextButton(menuI18nBundle.get("menu_main_settings"), menuSkin);
    final TextButton aboutButton = new TextButton(menuI18nBundle.get("menu_main_about"), menuSkin);
    mainTable.add(title).align(Align.center).padBottom(125).row();
    mainTable.add(playButton).row();
    mainTable.add(settingsButton).row();
    mainTable.add(aboutButton);
    final MazeGameMainMenu mainMenu = this;
    // Add listeners
    playButton.addListener(new ChangeListener()
    {
      @Override
      public void changed(ChangeEvent event, Actor actor)
      {
        // A TextButton fires change events on programmatic changes, so setChecked(false) below
        // re-enters this listener. The isChecked test makes that second call do nothing, so only
        // one screen change is requested per click.
        if (playButton.isChecked())
        {
          parent.requestScreenChanging(mainMenu, MazeGameMenuAction.PACKSELECTIONMENU);
        }
        playButton.setChecked(false);
      }
    });
    settingsButton.addListener(new ChangeListener()
    {
      @Override
      public void changed(ChangeEvent event, Actor actor)
      {
        if (settingsButton.isChecked())
        {
          parent.requestScreenChanging(mainMenu, MazeGameMenuAction.SETTINGSMENU);
        }
        settingsButton.setChecked(false);
      }
    });
    aboutButton.addListener(new ChangeListener()
    {
      @Override
      public void changed(ChangeEvent event, Actor actor)
      {
        if (aboutButton.isChecked())
        {
          parent.requestScreenChanging(mainMenu, MazeGameMenuAction.ABOUTMENU);
        }
        aboutButton.setChecked(false);
      }
    });
    stage.addActor(mainTable);
    // add google connect button
    googlePlayGameButton = new ImageButton(menuSkin, "google-play-game");
    // With programmatic events off, the setChecked calls here and in updateGooglePlayState do not
    // re-run this listener and cannot reopen the dialog or repeat a sign-in request.
    googlePlayGameButton.setProgrammaticChangeEvents(false);
    playerConnectedLabel = new Label("", menuSkin, "little-text-white");
    googlePlayGameButton.addListener(new ChangeListener()
    {
      @Override
      public void changed(ChangeEvent event, Actor actor)
      {
        // While an account is connected the click asks to confirm the sign out; the button keeps
        // its signed-in look until the sign out result arrives.
        if (parent.getConnectedAccount() != null)
        {
          googlePlayGameButton.setChecked(true);
          // The dialog reports back through onSignOutConfirmationDialogContinueClicked or
          // onSignOutConfirmationDialogCancelClicked on this screen.
          new MazeGameMainMenuSignOutConfirmationDialog(mainMenu, menuSkin, menuI18nBundle, parent.getConnectedAccount().getEmail()).show(stage);
        }
        else
        {
          parent.signInRequested();
        }
      }
    });
    playerConnectedLabel.setVisible(false);
    googlePlayGameButton.setSize(150, 150);
    // Centers the 150-wide button horizontally: x = width / 2 - 75, 15 units above the bottom.
    googlePlayGameButton.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f - googlePlayGameButton.getWidth() / 2.0f, 15);
    // The label is still hidden here. With no account, only the centering move runs; with an
    // account, the label slides in and the button shifts left.
    updateGooglePlayState(parent.getConnectedAccount());
    stage.addActor(googlePlayGameButton);
    stage.addActor(playerConnectedLabel);
    MazeGameRateIt rateIt = parent.getRateIt();
    if (rateIt.shouldRateItDialogAppears())
    {

      Gdx.input.setInputProcessor(stage);
      rateIt.getRateItDialog(menuSkin, menuI18nBundle).show(stage);
    }
    // fade the ui in only the first time the menu is built
    if (instanceCount <= 1)
    {
      title.addAction(getUiInitialAction());
      playButton.addAction(getUiInitialAction());
      settingsButton.addAction(getUiInitialAction());
      aboutButton.addAction(getUiInitialAction());
      googlePlayGameButton.addAction(getUiInitialAction());
      playerConnectedLabel.addAction(getUiInitialAction());
    }
    // Act the ui
    stage.act();
  }

  /**
   Return the initial action to have a nice ui loading.

   @return the initial action to have a nice ui loading.
   */

  private Action getUiInitialAction()
  {
    // Timeline: input off and alpha 0 at once, then after 0.25 s input on, then a fade to opaque
    // that ends at 2.25 s. The widgets can be clicked while still fading.
    return Actions.sequence(Actions.touchable(Touchable.disabled),
      Actions.alpha(0.0f),
      Actions.delay(MAZEGAME_FADE_MENU_DELAY),
      Actions.touchable(Touchable.enabled),
      Actions.fadeIn(MAZEGAME_FADE_MENU_DURATION, Interpolation.fade));
  }

  /**
   Update google play game button state.

   @param account the connected account or null if not connected.
   */

  public void updateGooglePlayState(AMazeAccount account)
  {
    // Does nothing until both widgets exist.
    if (googlePlayGameButton != null && playerConnectedLabel != null)
    {
      if (account != null)
      {
        playerConnectedLabel.setText(account.getEmail());
        // The label starts below the screen at (width / 2, -100). Since getX() is read when the
        // action is built, it then slides to (width / 2 + 15, 90) over 0.5 s after a 0.25 s wait.
        playerConnectedLabel.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f, -100);
        playerConnectedLabel.addAction(Actions.sequence(Actions.show(), Actions.delay(0.25f), Actions.moveTo(playerConnectedLabel.getX() + 15.0f, 90, 0.5f)));
        googlePlayGameButton.setChecked(true);
        // The button is reset to center first, so the move is always relative to (width / 2 - 75).
        // It ends at width / 2 - 165, so its right edge at width / 2 - 15 leaves a 30-unit gap
        // before the label's x. Input is off during the 0.25 s move.
        googlePlayGameButton.setPosition(AMazeGlobalsEngine.viewport_width / 2.0f - googlePlayGameButton.getWidth() / 2.0f, 15);
        googlePlayGameButton.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
          Actions.moveTo(googlePlayGameButton.getX() - googlePlayGameButton.getWidth() / 2.0f - 15, googlePlayGameButton.getY(), 0.25f),
          Actions.touchable(Touchable.enabled)));
      }
      else
      {
        googlePlayGameButton.setChecked(false);
        // Visibility is tested when this is called. If the label is showing, the button waits 0.5
        // s while the label slides down to -100 and hides, and then recenters.
        if (playerConnectedLabel.isVisible())
        {
          googlePlayGameButton.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
            Actions.delay(0.5f),
            Actions.moveTo(AMazeGlobalsEngine.viewport_width / 2.0f - googlePlayGameButton.getWidth() / 2.0f, googlePlayGameButton.getY(), 0.25f),
            Actions.touchable(Touchable.enabled)));
          playerConnectedLabel.addAction(Actions.sequence(Actions.moveTo(playerConnectedLabel.getX(), -100, 0.5f),
            Actions.hide()));
        }
        else
        {
          // No label on screen, so only the 0.25 s recentering runs, with input off.
          googlePlayGameButton.addAction(Actions.sequence(Actions.touchable(Touchable.disabled),
            Actions.moveTo(AMazeGlobalsEngine.viewport_width / 2.0f - googlePlayGameButton.getWidth() / 2.0f, googlePlayGameButton.getY(), 0.25f),
            Actions.touchable(Touchable.enabled)));
        }
      }
    }
  }

  @Override
  public void render(float delta)
  {
    // clear the screen
    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
    Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
    // The loader is null once dispose has run.
    if (loader != null) loader.update();
    // draw the stage
    stage.act(delta);
    stage.draw();
  }

  @Override
  public void show()
  {

  }

  @Override
  public void resize(int width, int height)
  {
    // Passing true recenters the camera on the virtual area after each resize.
    stage.getViewport().update(width, height, true);
  }

  @Override
  public void pause()
  {

  }

  @Override
  public void resume()
  {

  }

  @Override
  public void hide()
  {

  }

  @Override
  public void dispose()
  {
    // Mirrors the constructor: the same keys and owner are unloaded, plus the skin taken with
    // getSkin. The stage is disposed last.
    parent = null;
    background = null;
    menuSkin = null;
    menuI18nBundle = null;
    if (loader != null)
    {
      loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
      loader.unloadTextureAtlas("menu", this);
      loader.unloadUiCustomTexture("castlemaze/texture/ui/home", this);
      loader.unloadSkin("menu", this);
    }
    loader = null;
    stage.dispose();
  }

  @Override
  public Stage getStage()
  {
    return stage;
  }

  @Override
  public void onSignOutConfirmationDialogCancelClicked()
  {
    // nothing to DO, the dialog hides itself
  }

  @Override
  public void onSignOutConfirmationDialogContinueClicked()
  {
    // Only Continue leads to a sign-out request; Cancel leaves the button in the checked state it
    // was given when the dialog opened.
    parent.signOutRequested();
  }

  @Override
  public void onInterstitialClosed()
  {
    // nothing to DO
  }

  @Override
  public void showError(String s)
  {
    (new MazeGameErrorDialog(menuSkin, menuI18nBundle)).show(stage, s);
  }

  @Override
  public void showTooltip(String s)
  {
    // A single tooltip instance obtained through get() is shown on this stage; the overload below
    // also passes a display duration.
    MazeGameTooltip.get().show(stage, s);
  }

  @Override
  public void showTooltip(String s, float duration)
  {
    MazeGameTooltip.get().show(stage, s, duration);
  }
}
