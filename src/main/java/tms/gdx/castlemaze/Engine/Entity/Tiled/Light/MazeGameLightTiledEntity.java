package tms.gdx.castlemaze.Engine.Entity.Tiled.Light;

import com.badlogic.gdx.math.Vector2;

import tms.gdx.amazeengine.Entity.Tiled.Light.AMazeLightTiledEntity;

/**
 * A hidden invisible {@link AMazeLightTiledEntity} which represents a light tile
 */
public class MazeGameLightTiledEntity extends AMazeLightTiledEntity {
	
	/**
	 * The MazeGame's Light render index of the first Block representing a Sun Light.
	 */
	private static final int MAZEGAME_LIGHT_SUN_1_START_INDEX = 1;
	
	/**
	 * The MazeGame's Light render index of the second Block representing a Sun Light.
	 */
	private static final int MAZEGAME_LIGHT_SUN_2_START_INDEX = 5;
	
	/**
	 * The MazeGame's Light render index of the third Block representing a Sun Light.
	 */
	private static final int MAZEGAME_LIGHT_SUN_3_START_INDEX = 9;
	
	/**
	 * The MazeGame's Light render index of the forth Block representing a Sun Light.
	 */
	private static final int MAZEGAME_LIGHT_SUN_4_START_INDEX = 13;
	
	/**
	 * The MazeGame's Light render index of the first Block representing a Flame Light.
	 */
	private static final int MAZEGAME_LIGHT_FLAME_1_START_INDEX = 101;
	
	/**
	 * The MazeGame's Light render index of the second Block representing a Flame Light.
	 */
	private static final int MAZEGAME_LIGHT_FLAME_2_START_INDEX = 105;
	
	/**
	 * The MazeGame's Light render index of the third Block representing a Flame Light.
	 */
	private static final int MAZEGAME_LIGHT_FLAME_3_START_INDEX = 109;
	
	/**
	 * The MazeGame's Light render index of the forth Block representing a Flame Light.
	 */
	private static final int MAZEGAME_LIGHT_FLAME_4_START_INDEX = 113;
	
	/**
	 * Creates a new {@link MazeGameLightTiledEntity} representing a light tile in the blocks grid.
	 * @param index the {@link AMazeLightTiledEntity}'s index
	 * @param position the {@link AMazeLightTiledEntity}'s position within the Blocks grid
	 */
	public MazeGameLightTiledEntity(final int index, final Vector2 position) {
		// The light object exists only after the superclass constructor runs, so every setting
		// below must follow this call.
		super(index, position);

		/*
		 * Good initialization values for all the MazeGame's Lights.
		 */
		light.position.y = 7.5f;
		// Every light gets this intensity and clip distance; the branches below only change
		// attenuation and color.
		light.intensity = 3.5f;
		light.clipDistance = 36.0f;
		
		// Indices in the first Sun range are skipped entirely and keep the base values, including
		// the default color and attenuation.
		if(!isInRangeIndex(index, MAZEGAME_LIGHT_SUN_1_START_INDEX)) {

            // The four Sun ranges raise attenuation step by step: 0.25/0.01, 0.3/0.025, 0.35/0.05,
            // so each later block fades out faster.
            if(isInRangeIndex(index, MAZEGAME_LIGHT_SUN_2_START_INDEX)) {
                /*
                 * For Sun Light's the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.attenuation.y = 0.25f;
                light.attenuation.z = 0.01f;
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_SUN_3_START_INDEX)) {
                /*
                 * For Sun Light's the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.attenuation.y = 0.3f;
                light.attenuation.z = 0.025f;
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_SUN_4_START_INDEX)) {
                /*
                 * For Sun Light's the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.attenuation.y = 0.35f;
                light.attenuation.z = 0.05f;
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_FLAME_1_START_INDEX)) {
                /*
                 * Flame Lights can have different colors.
                 */
                light.color.set(1.0f, 0.69f, 0.37f);
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_FLAME_2_START_INDEX)) {

                /*
                 * For Flame Lights the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.color.set(1.0f, 0.69f, 0.37f);
                light.attenuation.y = 0.25f;
                light.attenuation.z = 0.01f;
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_FLAME_3_START_INDEX)) {

                /*
                 * Flame Lights can have different colors.
                 */
                light.color.set(1.0f, 0.69f, 0.37f);

                /*
                 * For Flame Lights the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.attenuation.y = 0.3f;
                light.attenuation.z = 0.025f;
            } else if(isInRangeIndex(index, MAZEGAME_LIGHT_FLAME_4_START_INDEX)) {

                /*
                 * Flame Lights can have different colors.
                 */
                light.color.set(1.0f, 0.69f, 0.37f);

                /*
                 * For Flame Lights the attenuation values can be adjusted to give the Light a shadow falloff effect
                 */
                light.attenuation.y = 0.35f;
                light.attenuation.z = 0.05f;
            }

        }
	}

}
