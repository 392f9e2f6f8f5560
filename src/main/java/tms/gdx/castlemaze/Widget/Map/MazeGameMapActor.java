package tms.gdx.castlemaze.Widget.Map;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.amazeengine.LevelDefinition.AMazeLevelResolver;
import tms.gdx.amazeengine.Utils.AMazeFileReader;
import tms.gdx.castlemaze.Asset.MazeGameAssetLoader;
import tms.gdx.castlemaze.Widget.IMazeGameMapActorEventListener;
import tms.gdx.castlemaze.Widget.MazeGameZoomableTable;

/**
 * Abstract class handling a generic actor that represents the world map.
 * Items can be added to it and managed using the event concept.
 * The map actor can add a default item represented by the fog to it.
 * Various startup method can be used for instance prior adding customs items.
 *
 */
public abstract class MazeGameMapActor implements GestureDetector.GestureListener
{
	/////////////////////////////////////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES
	/////////////////////////////////////////////////////////////////////////////////
	
	/** Delay of removing ihm when spectating the map. */
	private static final float MAZEGAME_FADE_IHM_FADEOUT = 1.0f;
	private static float MAZEGAME_MAP_ZOOM_BTN_STEP = 0.25f;
	private static float MAZEGAME_MAP_ZOOM_IN_BOUND = 2.5f;
	private static float MAZEGAME_MAP_ZOOM_OUT_BOUND = 1.0f;

	private MazeGameAssetLoader loader;
	/** The map table. */
	private Table mapTable;						
	private MazeGameZoomableTable zMapTable;
	/** The map scroller. */
	private ScrollPane mapScrollPane;		
	/** The map skin - This map skin is less generic than master and can be extended **/
	private Skin mapSkin;												
	private I18NBundle menuI18nBundle;
	private I18NBundle manifestI18nBundle;
	private I18NBundle mapI18nBundle;
	private GestureDetector gestureDetector;
	
	/** The listener collection. */
	private Array<IMazeGameMapActorEventListener> listeners = new Array<>();	
	/** The button array for each pack. */
	private HashMap<String, TextButton> packButtons = new HashMap<>();		
	/** The pack the map is targeting upon completed level. */
	private AMazeLevelPack initialMapPackTarget = null;				
	/** Time spent panning before fading out the IHM. */
	private float panningTimer = 0.0f;
	private boolean panningTimeout = false;
	/** Backup for zoom amount calculation upon gestures. */
	private float currentMapZoom = 1.0f;
	
	
	/////////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	/////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Standard base constructor.
	 * The gesture handler is automatically attached here.
	 */
	public MazeGameMapActor(MazeGameAssetLoader loader) {
		this.loader = loader;

		// Everything is requested first and loaded in one blocking finishLoading call, so the
		// getters below find the assets ready. The same paths are unloaded in dispose with this
		// instance as owner.
		loader.loadUiCustomTexture(getMapFilePath(), this);
		// Pack area fog not always loaded (if decoration)
		if(getPackFogFilePath() != null) loader.loadUiCustomTexture(getPackFogFilePath(), this);
		// Load default map skin - Less generic than master 
		loader.loadCustomTextureAtlas("castlemaze/skin/map", this);
		loader.loadI18nCustomBundle("castlemaze/i18n/menu", this);
		loader.loadI18nCustomBundle("castlemaze/level/Map/i18n/map", this);
		loader.loadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
		loader.finishLoading();
		
		// Setup the map table
		mapTable = new Table();
		// The map texture becomes the table background, so the table sizes to it. Actors added
		// later are placed freely with addActor rather than in cells.
		mapTable.background(new Image(loader.getLoadedUiCustomTexture(getMapFilePath())).getDrawable());
		// Forcing one row at least as soon as table is not empty
		mapTable.row();
		// Special zoomable table over map table
		zMapTable = new MazeGameZoomableTable(mapTable);
		mapScrollPane = new ScrollPane(zMapTable);
		mapScrollPane.setupOverscroll(10, 30, 200);
		// Disable smooth scrolling
		mapScrollPane.setSmoothScrolling(false);
		// Get map skin - Less generic than master 
		mapSkin = loader.getCustomSkin("castlemaze/skin/map", this);
		// Get internationalized bundles
		menuI18nBundle = loader.getI18nCustomBundle("castlemaze/i18n/menu");
		manifestI18nBundle = loader.getI18nCustomBundle("castlemaze/level/i18n/manifest");
		mapI18nBundle = loader.getI18nCustomBundle("castlemaze/level/Map/i18n/map");
		// Enable custom gestures
		gestureDetector = new GestureDetector(this);
	}
	
	/**
	 * Gets the underlying actor.
	 *
	 * @return the actor
	 */
	public Actor getActor()
	{
		return mapScrollPane;
	}
	
	/**
	 * Adds the actor.
	 *
	 * @param actor the actor
	 */
	public void addActor(Actor actor)
	{
		if (actor != null)
		{
			mapTable.addActor(actor);
		}
	}
	
	
	/**
	 * Adds the listener.
	 *
	 * @param listener the listener
	 */
	public void addListener(IMazeGameMapActorEventListener listener)
	{
		// Listeners are compared by identity. Null values and duplicates are ignored.
		if (listener != null && (!listeners.contains(listener, true)))
		{
			listeners.add(listener);
		}
	}
	
	/**
	 * Removes the listener.
	 *
	 * @param listener the listener
	 */
	public void removeListener(IMazeGameMapActorEventListener listener)
	{
		if (listener != null && listeners.contains(listener, true))
		{
			listeners.removeValue(listener, true);
		}
	}
	
	/**
	 * Automatically populate the map Actor with defined map items, most likely
	 * everything that is not selectable.
	 */
	public void populateMapWithItems() {
		
		// Use the trick here that loader is set to null once disposed 
		if(loader != null) {
			if(getPackFogFilePath() != null) {
				Image fogImage = new Image(loader.getLoadedUiCustomTexture(getPackFogFilePath()));
				fogImage.setScale(2.0f, 2.0f);
				
				// Forever fade in fade out action
				fogImage.getColor().a = 0.75f;
				fogImage.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.75f, 10.0f, Interpolation.fade),
					Actions.alpha(0.85f, 10.0f, Interpolation.fade))));
				// Add the fog area to the map
				mapTable.addActor(fogImage);
			}
		}
	}
	
	/**
	 * Automatically populate the map Actor with defined selectable items from
	 * the json definition file. The class event regarding selection will be fired.
	 *
	 */
	public void populateWithSelectableItems() {
		
		JSONArray selectables; 				// Array containing all selectable type
		String mapFile;
		
		// Get file content
		try {
			mapFile = AMazeFileReader.readInternalFile("castlemaze/level/Map/map.json");
		} catch (IOException ioex) {
			return;
		}
		// A missing or empty map file leaves the map with no towns and raises no error.
		if(mapFile == null || mapFile.length() == 0) return;
		
		// Build the json parser
		JSONObject parser = new JSONObject(mapFile);

		// Getting all the town definitions if any
		if(parser.has(MazeGameTown.class.getSimpleName())) {
			selectables = parser.getJSONArray(MazeGameTown.class.getSimpleName());
			//-- For all declared towns 
			for (int i = 0; i < selectables.length(); i++) {
				// Create the town instance
				final MazeGameTown town = new MazeGameTown(mapSkin, selectables.getJSONObject(i));
				//-- Define the association town : listener
				town.getActor().addListener(new ChangeListener() {
					@Override
					public void changed (ChangeEvent event, Actor actor) {
						// Buttons are checked on click and unchecked again right after. The
						// setChecked(false) call fires another change event, and the isChecked
						// test keeps that second event from notifying listeners.
						if(town.getActor().isChecked()) {
							for(IMazeGameMapActorEventListener listener : listeners) {
								listener.onTownSelected(town, mapI18nBundle);
							}
						}
						// Setting the button to unchecked again after seted to checked
						town.getActor().setChecked(false);
					}
				});
				mapTable.addActor(town.getActor());
			}
		}
	}
		
	/**
	 * Automatically populate the map Actor with defined level packs.
	 *
	 * @param resolver the level resolver
	 */
	public void populateMapWithPacks(AMazeLevelResolver resolver) {
		
		final Array<AMazeLevelPack> packs = resolver.getLevelPacks();
		
		for (final AMazeLevelPack pack : packs) {
			
			// Filter packs without area data
			if(pack.getMapSelectionAreaSkinName() == null) continue;
			
			String description;
			
			// Define the pack description dynamically depending on its state
			description = pack.getOrder() + " - " + manifestI18nBundle.get(pack.getName()) + "\n-\n";
			if (pack.isIncoming()) {
				// Incoming locked packs
				description += manifestI18nBundle.get("menu_pack_incoming");
			} else if (!pack.isAvailable()) {
				// Coming - locked packs
				description += manifestI18nBundle.get("menu_pack_locked"); 
			} else {
				// Displaying availability and progression
				description += (int) resolver.getCompletedPercentagePack(pack.getSku()) + "% " + menuI18nBundle.get("menu_completed");
			}
			
			// Initiate the pack button from the skin - This button should not be over any custom textured button style
			// Except explicitly wanting to override the default blue pack style
			final TextButton packButton = new TextButton(description, mapSkin, pack.getMapSelectionAreaSkinName());

			//-- Define the association button layer : listener
			packButton.addListener(new ChangeListener() {
				@Override
				public void changed (ChangeEvent event, Actor actor) {
					// As with towns, only the checked transition notifies listeners. Resetting to
					// unchecked fires a second change event that is ignored.
					if(packButton.isChecked()) {
						for(IMazeGameMapActorEventListener listener : listeners) {
							listener.onPackSelected(pack);
						}
					}
					// Setting the button to unchecked again after seted to checked
					packButton.setChecked(false);
				}
			});
			// Transform is enabled so the fade actions and zoom render properly on this button.
			packButton.setTransform(true);

			// Managing button packs
			packButtons.put(pack.getSku(), packButton);
			
			// Position the pack on the map
			Vector2 buttonPosition = pack.getMapSelectionAreaPosition();
			packButton.setPosition(buttonPosition.x, buttonPosition.y);
			// Padding of 50 by 25 is added to the button's preferred size, which setPosition does
			// not affect.
			packButton.setSize(packButton.getWidth() + 50, packButton.getHeight() + 25);
			
			// If not incoming and available on the map
			if (!pack.isIncoming() && pack.isAvailable())
			{
				// Miracle -> pack is completed
				if (resolver.isPackCompleted(pack.getSku()))
				{
					packButton.setColor(0.0f, 1.0f, 0.0f, 1.0f);
				}
				else
				{
					// Nothing to set - default button color is blue
				}
			}
			else
			{
				// Missile -> locked pack
				packButton.setColor(1.0f, 0.0f, 0.0f, 1.0f);
			}
			// Adding to table and advice scroller
			mapTable.addActor(packButton);
		}
		
		////////////
		// Define the initial map target placement.
		// Reverse array to get a better initial map targeting (last one wiins)
		// as the packs are defined by increasing complexity order
		packs.reverse();
		AMazeLevelPack tempPack = null;
		for (AMazeLevelPack pack : packs)
		{
			// The list is reversed, so the last pack assigned is the first pack in the original
			// order that is not completed. If all packs are completed, the last original pack is
			// kept as the fallback.
			if ((tempPack == null) || (!resolver.isPackCompleted(pack.getSku())))
			{
				tempPack = pack;
			}
		}
		initialMapPackTarget = tempPack;

		// Layout must run before scrolling so the scroll pane knows its maximum scroll values.
		mapScrollPane.layout();
		
		scrollToMapPack(initialMapPackTarget);
	}
	
	/**
	 * Updates the panning timer and fades out the IHM once the panning
	 * lasts longer than the fade out delay.
	 *
	 * @param delta the delta
	 */
	public void act(float delta) {
		// The timer is reset only in panStop. Once the delay passes, fadeOutIhm adds a new alpha
		// action on every frame until the pan ends.
		if (gestureDetector.isPanning()) {
			panningTimer += delta;
			if (panningTimer > MazeGameMapActor.MAZEGAME_FADE_IHM_FADEOUT) {
				panningTimeout = true;
				// Fade out IHM
				fadeOutIhm();
			}
		}
	}
	
	/**
	 * Gets the map skin.
	 * Should be used by the map actor extender to pass or position actors instanciated
	 * with the standard skin.
	 * 
	 * @return the map skin
	 */
	public Skin getMapSkin()
	{
		return mapSkin;
	}
	
	/**
	 * Updates the map view scroller to a initial computed map pack.
	 */
	public void scrollToInitialMapPack()
	{
		scrollToMapPack(initialMapPackTarget);
	}


	/**
	 * Updates the map view scroller to a specified map pack.
	 * The pack button if returned flashes while scrolling get active
	 *
	 * @param pack the pack
	 */
	public void scrollToMapPack(AMazeLevelPack pack)
	{
		// No target pack -> map is initialized one raw
		if (pack == null)
		{
			// With no target pack the view is centred horizontally on the map. Vertically it is
			// offset by a fixed 540 instead of half the viewport.
			mapScrollPane.setScrollX(mapScrollPane.getMaxX() / 2.0f - AMazeGlobalsEngine.viewport_width / 2.0f);
			mapScrollPane.setScrollY(mapScrollPane.getMaxY() / 2.0f - 540.0f);
		}
		else
		{
			Vector2 position = pack.getMapSelectionAreaPosition();
			// The pack area position is scrolled into view as the centre of a 500 by 500 box.
			// Callers must call mapScrollPane.layout() first, or getMaxX and getMaxY are not yet
			// known.
			mapScrollPane.scrollTo(position.x, position.y, 500.0f, 500.0f, true, true);
			// Get the packbutton and flash it
			TextButton packButton = packButtons.get(pack.getSku());
			if(packButton != null) {
				// The same sequence instance is repeated twice, so the button fades out and back
				// in over one second, two times.
				Action fadeAction = Actions.sequence(Actions.fadeOut(0.5f, Interpolation.fade), Actions.fadeIn(0.5f, Interpolation.fade));
				packButton.addAction(Actions.repeat(2, fadeAction));
			}

		}
	}

	/**
	 * Gets the gesture detector.
	 *
	 * @return gestureDetector
	 */
	public GestureDetector getGestureDetector() { return gestureDetector; }	

	/**
	 * Indicates if the map panning has been timeouted.
	 *
	 * @return boolean
	 */
	public boolean isPanningTimeout() { return panningTimeout; }	
	
	/**
	 * Indicates if the map is currently panning.
	 *
	 * @return boolean
	 */
	public boolean isPanning() { return mapScrollPane.isPanning(); }	

	/**
	 * Indicates if the map is currently flinging.
	 *
	 * @return boolean
	 */
	public boolean isFlinging() { return mapScrollPane.isFlinging(); }	

	
	/**
	 * Dispose.
	 */
	public void dispose() {
		listeners.clear();
		packButtons.clear();
		
		// Use the trick here that loader is set to null once disposed 
		if(loader != null) {
			loader.unloadUiCustomTexture(getMapFilePath(), this);
			// Pack area fog not always loaded (if decoration)
			if(getPackFogFilePath() != null) loader.unloadUiCustomTexture(getPackFogFilePath(), this);
			// Unload default map skin - Less generic than master
			loader.unloadCustomTextureAtlas("castlemaze/skin/map", this);
			// Unload bundles
			loader.unloadI18nCustomBundle("castlemaze/i18n/menu", this);
			loader.unloadI18nCustomBundle("castlemaze/level/Map/i18n/map", this);
			loader.unloadI18nCustomBundle("castlemaze/level/i18n/manifest", this);
			// Unload custom skin - Less generic than master 
			loader.unloadCustomSkin("castlemaze/skin/map", this);
		}
		// Setting the loader to null makes a second dispose call, or a later populateMapWithItems
		// call, do nothing.
		loader = null;
	}
	
	/**
	 * Gets the map file path.
	 * The map file should be saved in a sub package
	 * related to the class deriving from this parent class
	 *
	 * @return mapFilePath
	 */
	protected abstract String getMapFilePath();								
	
	/**
	 * Gets the pack fog file path.
	 *
	 * @return packFogFilePath
	 */
	protected abstract String getPackFogFilePath();	
	
	
	/**
	 * Fades out IHM.
	 */
	private void fadeOutIhm() {
		for (TextButton button : packButtons.values()) {
			button.addAction(Actions.alpha(0.5f, 0.5f));
		}
	}
	
	/**
	 * Fades in IHM.
	 */
	private void fadeInIhm() {
		for (TextButton button : packButtons.values()) {
			button.addAction(Actions.alpha(1.0f, 0.5f));
		}
	}
	
	/**
	 * Zoom in on the map using the zMapTable.
	 */
	public void zoomIn() {
		float maxX = mapScrollPane.getMaxX();
		float maxY = mapScrollPane.getMaxY();
		// Steps of 0.25 stop at the 2.5 bound. From 2.25 the sum equals the bound, not less than
		// it, so the zoom is set to exactly 2.5.
		if(zMapTable.getZoom() + MAZEGAME_MAP_ZOOM_BTN_STEP < MAZEGAME_MAP_ZOOM_IN_BOUND) {
			zMapTable.zoomBy(MAZEGAME_MAP_ZOOM_BTN_STEP);
		} else zMapTable.zoomTo(MAZEGAME_MAP_ZOOM_IN_BOUND);
		mapScrollPane.layout();
		// Keep the same focus point by correcting the scrollbar
		float diffX = (mapScrollPane.getMaxX() - maxX);
		float diffY = (mapScrollPane.getMaxY() - maxY);
		mapScrollPane.setScrollX(mapScrollPane.getScrollX() + diffX/2.0f);
		mapScrollPane.setScrollY(mapScrollPane.getScrollY() + diffY/2.0f);
		// Save back current zoom
		currentMapZoom = zMapTable.getZoom();
	}
	
	/**
	 * Zoom out on the map using the zMapTable.
	 */
	public void zoomOut() {
		float maxX = mapScrollPane.getMaxX();
		float maxY = mapScrollPane.getMaxY();
		// This mirrors zoomIn. Zooming never goes below 1.0, and a step that would reach or cross
		// the bound snaps to it.
		if(zMapTable.getZoom() - MAZEGAME_MAP_ZOOM_BTN_STEP > MAZEGAME_MAP_ZOOM_OUT_BOUND) {
			zMapTable.zoomBy(-MAZEGAME_MAP_ZOOM_BTN_STEP);
		} else zMapTable.zoomTo(MAZEGAME_MAP_ZOOM_OUT_BOUND);
		mapScrollPane.layout();
		// Keep the same focus point by correcting the scrollbar
		float diffX = (mapScrollPane.getMaxX() - maxX);
		float diffY = (mapScrollPane.getMaxY() - maxY);
		mapScrollPane.setScrollX(mapScrollPane.getScrollX() + diffX/2.0f);
		mapScrollPane.setScrollY(mapScrollPane.getScrollY() + diffY/2.0f);
		// Save back current zoom
		currentMapZoom = zMapTable.getZoom();
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	// IMPLEMENTING GESTURE HANDLER
	/////////////////////////////////////////////////////////////////////////////////
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#touchDown(float, float, int, int)
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#tap(float, float, int, int)
	 */
	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#longPress(float, float)
	 */
	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#fling(float, float, int)
	 */
	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#pan(float, float, float, float)
	 */
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#panStop(float, float, int, int)
	 */
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		// Reactivate IHM
		fadeInIhm();
		// Resetting iten panning state stuff
		panningTimer = 0.0f;
		panningTimeout = false;
		// Save back current zoom
		currentMapZoom = zMapTable.getZoom();

		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#zoom(float, float)
	 */
	@Override
	public boolean zoom(float initialDistance, float distance) {
		// The pinch ratio is applied to the zoom saved at the last pan stop or button zoom, not to
		// the live zoom. This keeps a continuous gesture from compounding. A ratio outside the 1.0
		// to 2.5 range is ignored rather than clamped.
		float newZoom = currentMapZoom * distance / initialDistance;
		if(newZoom <= MAZEGAME_MAP_ZOOM_IN_BOUND &&
			newZoom >= MAZEGAME_MAP_ZOOM_OUT_BOUND) {
			float maxX = mapScrollPane.getMaxX();
			float maxY = mapScrollPane.getMaxY();
			zMapTable.zoomTo(newZoom);
	
			mapScrollPane.layout();
			// Keep the same focus point by correcting the scrollbar
			float diffX = (mapScrollPane.getMaxX() - maxX);
			float diffY = (mapScrollPane.getMaxY() - maxY);
			mapScrollPane.setScrollX(mapScrollPane.getScrollX() + diffX/2.0f);
			mapScrollPane.setScrollY(mapScrollPane.getScrollY() + diffY/2.0f);
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#pinch(com.badlogic.gdx.math.Vector2, com.badlogic.gdx.math.Vector2, com.badlogic.gdx.math.Vector2, com.badlogic.gdx.math.Vector2)
	 */
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.badlogic.gdx.input.GestureDetector.GestureListener#pinchStop()
	 */
	@Override
	public void pinchStop() {
	}
}
