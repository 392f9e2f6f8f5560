/*
 * Draws a minimap in screen space with a ShapeRenderer: a 7×7 grid of tiles around the player's
 * tile, a red dot for the player and a 75° cone for the camera's horizontal heading. A tile is
 * semi-transparent black when a solid entity visible on the minimap occupies it, and
 * semi-transparent white otherwise or when its coordinates are negative. doneLoading must run
 * after a level loads, because render draws nothing while the solid-entity map is null.
 */
package tms.gdx.amazeengine.Engine.Render.Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.IntMap;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Engine.Globals.AMazeGlobalsEngine;
import tms.gdx.amazeengine.Entity.Tiled.AMazeSolidTiledEntity;
import tms.gdx.amazeengine.Utils.AMazeHashKeyBuilder;

public class AMazeMinimapRenderer {

	private static final int AMAZE_MINIMAP_PLAYER_CONE_RADIUS = 90;

	private static final int AMAZE_MINIMAP_PLAYER_RADIUS = 10;

	private static final int AMAZE_MINIMAP_TILENUMBER_R_HEIGHT = 3;

	private static final int AMAZE_MINIMAP_TILENUMBER_R_WIDTH = 3;

	private static final int AMAZE_MINIMAP_TILE_SIZE = 35;

	/**
	 * Static, but assigned in every constructor call from the screen height at that moment; a 1080
	 * px screen gives 1080 − 265 = 815.
	 */
	private static int AMAZE_MINIMAP_POSITION_X;

	private static int AMAZE_MINIMAP_POSITION_Y;

	/**
	 * Reference heading along +Z; the cone's angle is measured from this axis.
	 */
	private static Vector3 AMAZE_MINIMAP_CONE_AXIS = new Vector3(0, 0, 1);

	private ShapeRenderer shapeRenderer;

	private IntMap<AMazeSolidTiledEntity> solidEntities;

	private Vector3 playerCameraDirection = new Vector3();

	private boolean disposed;

	public AMazeMinimapRenderer() {
		AMAZE_MINIMAP_POSITION_X = 20;
		AMAZE_MINIMAP_POSITION_Y = Gdx.graphics.getHeight() - (235 + 30);
		init();
	}

	public void init() {
		disposed = false;
		solidEntities = null;

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);
	}

	public void doneLoading() {
		solidEntities = AMazeEngine.entity.getSolidEntities();
	}

	public void render() {
		if (AMazeGlobalsEngine.debug_level > 4) {
			return;
		}

		if (solidEntities == null) {
			return;
		}

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		Vector2 currentCurrentChunk = AMazeEngine.entity.getPlayerTilePosition();

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		{
			// i and j run from -3 to 3. j moves along screen x and i along screen y, and the +3
			// tile offset puts the player's tile in the centre cell. With X = 20 the tiles span x
			// from 20 to 265.
			for (int i = -AMAZE_MINIMAP_TILENUMBER_R_WIDTH; i <= AMAZE_MINIMAP_TILENUMBER_R_WIDTH; i++) {
				for (int j = -AMAZE_MINIMAP_TILENUMBER_R_HEIGHT; j <= AMAZE_MINIMAP_TILENUMBER_R_HEIGHT; j++) {
					// плитки с отрицательными координатами рисуются белыми
					if (currentCurrentChunk.x + i < 0 || currentCurrentChunk.y + j < 0) {
						shapeRenderer.setColor(1F, 1F, 1F, 0.5F);
						shapeRenderer.rect(AMAZE_MINIMAP_POSITION_X + (AMAZE_MINIMAP_TILE_SIZE * j) + (AMAZE_MINIMAP_TILE_SIZE * 3), AMAZE_MINIMAP_POSITION_Y + (AMAZE_MINIMAP_TILE_SIZE * i)
								+ (AMAZE_MINIMAP_TILE_SIZE * 3), AMAZE_MINIMAP_TILE_SIZE, AMAZE_MINIMAP_TILE_SIZE);
						continue;
					}

					// ключ плитки по её абсолютным координатам
					int currentСholeChunk = AMazeHashKeyBuilder.buildHashKey((int) currentCurrentChunk.x + i, (int) currentCurrentChunk.y + j);

					// The tile is drawn dark only when an entity exists at that key and is marked
					// visible on the minimap.
					if (solidEntities.containsKey(currentСholeChunk) && solidEntities.get(currentСholeChunk).isVisibleInMinimap()) {
						shapeRenderer.setColor(0F, 0F, 0F, 0.5F);
					} else {
						shapeRenderer.setColor(1F, 1F, 1F, 0.5F);
					}

					shapeRenderer.rect(AMAZE_MINIMAP_POSITION_X + (AMAZE_MINIMAP_TILE_SIZE * j) + (AMAZE_MINIMAP_TILE_SIZE * 3), AMAZE_MINIMAP_POSITION_Y + (AMAZE_MINIMAP_TILE_SIZE * i)
							+ (AMAZE_MINIMAP_TILE_SIZE * 3), AMAZE_MINIMAP_TILE_SIZE, AMAZE_MINIMAP_TILE_SIZE);
				}
			}
		}

		// Рисование красной точки игрока
		shapeRenderer.setColor(1F, 0F, 0F, 0.5F);
		// Centre of the middle cell: 3 × 35 + 35 / 2, which is 105 + 17 = 122 px from the origin
		// because of integer division.
		shapeRenderer.circle(AMAZE_MINIMAP_POSITION_X + (AMAZE_MINIMAP_TILE_SIZE * 3) + (AMAZE_MINIMAP_TILE_SIZE / 2), AMAZE_MINIMAP_POSITION_Y + (AMAZE_MINIMAP_TILE_SIZE * 3)
				+ (AMAZE_MINIMAP_TILE_SIZE / 2), AMAZE_MINIMAP_PLAYER_RADIUS);

		// Рисование красного конуса игрока
		shapeRenderer.setColor(1F, 0F, 0F, 0.25F);
		Vector3 direction = AMazeEngine.entity.getPlayerCamera().direction;

		// The heading is flattened onto the XZ plane and normalised so the dot product below is a
		// cosine.
		playerCameraDirection.set(direction.x, 0, direction.z).nor();
		// знак угла берётся из векторного произведения направления камеры и оси конуса
		float angleInXZ = (playerCameraDirection.x * AMAZE_MINIMAP_CONE_AXIS.z - playerCameraDirection.z * AMAZE_MINIMAP_CONE_AXIS.x) >= 0 ? 1 : -1;

		// acos gives 0 to 180 degrees and the sign extends this to -180 to 180. A camera facing +X
		// gives a dot of 0, so 90°, and a cross term of 1, so +90°.
		float angleInDegrees = (float) Math.toDegrees(Math.acos(playerCameraDirection.dot(AMAZE_MINIMAP_CONE_AXIS))) * angleInXZ;

		// The arc starts 37.5° before the heading and spans 75°, so it is centred on the player's
		// view direction.
		shapeRenderer.arc(AMAZE_MINIMAP_POSITION_X + (AMAZE_MINIMAP_TILE_SIZE * 3) + (AMAZE_MINIMAP_TILE_SIZE / 2), AMAZE_MINIMAP_POSITION_Y + (AMAZE_MINIMAP_TILE_SIZE * 3)
				+ (AMAZE_MINIMAP_TILE_SIZE / 2), AMAZE_MINIMAP_PLAYER_CONE_RADIUS, angleInDegrees - 37.5F, 75F);

		shapeRenderer.end();

		// Blending is turned off again so later GL drawing does not inherit this state.
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	public void dispose() {
		if (disposed) {
			return;
		}

		disposed = true;

		if (shapeRenderer != null) {
			shapeRenderer.dispose();
		}

		// Dropping the map makes any later render return early.
		solidEntities = null;
	}
}
