package tms.gdx.castlemaze.Widget.Map;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import org.json.JSONArray;
import org.json.JSONObject;

public class MazeGameTown {

	/////////////////////////////////////////////////////////////////////////////////
	// PRIVATE ATTRIBUTES
	/////////////////////////////////////////////////////////////////////////////////

	private ImageButton button;

	private String name = null;
	private String description = null;

	/////////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	/////////////////////////////////////////////////////////////////////////////////

	/**
	 * Parses the JSONObject for a valid JSON town definition.
	 *
	 * @param baseSkin the base skin
	 * @param json the json
	 */
	public MazeGameTown(Skin baseSkin, JSONObject json) {

		JSONArray array;
		
		// Standard constructor
		// Setup the button for farther accesses
		button = new ImageButton(baseSkin, "map-town-selection");
		
		// Getting name from json definition (manifest and map storage are different)
		name = json.getString("name");
		
		// Getting description from json definition (manifest and map storage are different)
		if(json.has("description")) description = json.getString("description");

		// Getting size from json definition
		if(json.has("size")) {
			array = json.getJSONArray("size");
			// Forcing the size so the button can get picked correctly 
			button.setSize((float)array.getDouble(0), (float)array.getDouble(1));
		}

		// Getting position from json definition
		if(json.has("position")) {
			array = json.getJSONArray("position");
			// Position is the center of the button
			button.setPosition((float)array.getDouble(0), (float)array.getDouble(1), Align.center);
		}
	}

	/**
	 * Getting the town name
	 *
	 * @return the town name
	 */
	public String getName() { return name; }

	/**
	 * Getting the town description
	 *
	 * @return the town description
	 */
	public String getDescription() { return description; }

	/**
	 * Getting the town button
	 *
	 * @return the actor
	 */
	public ImageButton getActor() {
		return button;
	}
}
