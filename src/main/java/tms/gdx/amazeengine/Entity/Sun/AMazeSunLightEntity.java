package tms.gdx.amazeengine.Entity.Sun;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import org.json.JSONArray;
import org.json.JSONObject;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Entity.AMazeEntity;

/**
 * Class that represents a sunlight directional entity
 */
public class AMazeSunLightEntity extends AMazeEntity
{
  // Look at position of the light
  private Vector3 lookAt = new Vector3(-1f, -0.5f, -1f);
  // Height of the light
  private float height = 0.0f;

  /**
   * Scratch vector reused each frame so update() allocates nothing.
   */
  private Vector3 tmp = new Vector3();

  // Id of the entity
  private String entityId;
  // Associated camera
  private Camera camera;

  /**
   * Instantiate a sun light entity from configuration file
   * @param sunLight sun light configuration properties
   */
  public AMazeSunLightEntity(JSONObject sunLight) {
    // Get entity id from configuration properties
    this.entityId = sunLight.getString("id");
    // Get height from configuration properties
    height = (float) sunLight.getDouble("height");

    // Read the look at position and normalize it
    JSONArray t = sunLight.getJSONArray("lookAt");
    // Normalised, so only the direction of lookAt matters; the camera aims from its position along
    // it.
    this.lookAt.set((float) t.getDouble(0), (float) t.getDouble(1), (float)t.getDouble(2)).nor();

    // Get far length from configuration properties
    float far = (float) sunLight.getDouble("far");

    // Create the orthographic camera linked to the sun light
    this.camera = new OrthographicCamera(Gdx.graphics.getWidth() / 4f, Gdx.graphics.getHeight() / 4f);
    // The light camera spans only the near to far range from the config; "far" is read as a plain
    // number.
    this.camera.near = 1f;
    this.camera.far = far;
    ((OrthographicCamera)this.camera).zoom = 0.1f;
    // The projection must be rebuilt after changing near, far and zoom, or the old matrices stay
    // in use.
    this.camera.update();
  }

  /**
   * Get the camera of the sun light
   * @return Camera
   */
  public Camera getCamera() {
    return camera;
  }

  @Override
  public String getId() {
    return this.entityId;
  }

  @Override
  public boolean isUpdatable() {
    return true;
  }

  @Override
  public boolean update(float delta)
  {
    // Update the position of the shadow light
    if (!super.update(delta)) {
      return false;
    }

    // Sun shadows aren't enable : avoid useless computation
    if (!AMazeEngine.globals.getConfiguration().hasExternSunShadows()) {
      return true;
    }

    // Get player position and move the light camera to be sure to have shadows arround player
    Camera playerCamera = AMazeEngine.entity.getPlayerCamera();
    // Aims 20 units ahead of the player along the view direction, so shadows cover what the player
    // looks at.
    Vector3 tmp = this.tmp.set(playerCamera.direction).scl(20).add(playerCamera.position);
    // Offset by 40 on x and z with y fixed at the configured height; e.g. a target at (10, 1, 5)
    // puts the light at (50, height, 45).
    camera.position.set(tmp.x + 40, height, tmp.z + 40);
    camera.lookAt(camera.position.x + lookAt.x, camera.position.y + lookAt.y, camera.position.z + lookAt.z);
    // Recomputes the matrices after moving, so shadow rendering uses this frame's position.
    camera.update();
    return true;
  }
}
