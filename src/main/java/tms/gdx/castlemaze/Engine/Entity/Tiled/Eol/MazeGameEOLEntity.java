/*
 * Creates the end-of-level tile. It does not occlude light, it adds its renderable, and it places
 * one warm point light at the midpoint of a tile edge chosen by the tile index. Tile coordinates
 * are scaled by 4 to get the light's X and Z.
 */
package tms.gdx.castlemaze.Engine.Entity.Tiled.Eol;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import tms.gdx.amazeengine.Entity.Tiled.Eol.AMazeEOLTiledEntity;
import tms.gdx.amazeengine.Light.AMazePointLight;
import tms.gdx.castlemaze.Engine.Renderable.Eol.MazeGameEolRenderable;

public class MazeGameEOLEntity extends AMazeEOLTiledEntity {
    public MazeGameEOLEntity(int tileIndex, Vector2 tilePosition) {
        super(tileIndex, tilePosition);

        super.setOccluder(false);

        super.addRenderable(new MazeGameEolRenderable(tileIndex, tilePosition));

        // The light is placed at the middle of one tile edge, chosen by the tile index modulo 4

        int typeEol = Math.abs(tileIndex) % 4;
        // Multiplying by 4 gives the tile's corner, and the offsets of 2 or 4 below move the light
        // to an edge midpoint.
        float lightPosX = (tilePosition.x * 4);
        float lightPosY = (tilePosition.y * 4);

        // The abs value keeps the remainder in the range 0–3 for negative indices. For example,
        // index 6 gives 2 ("Up"), so the light sits at (x × 4 + 2, y × 4 + 4).
        switch(typeEol) {
            case 1 : // Left
                lightPosY += 2;
                break;
            case 2 : // Up
                lightPosX += 2;
                lightPosY += 4;
                break;
            case 3 : // Right
                lightPosX += 4;
                lightPosY += 2;
                break;
            case 0 : // Down
                lightPosX += 2;
                break;
        }

        // The light's height is fixed at 2.5, and the tile Y coordinate becomes the light's Z.
        AMazePointLight pointLight = new AMazePointLight(new Vector3(lightPosX, 2.5f, lightPosY));
        pointLight.intensity = 15.0f;
        pointLight.attenuation.set(1.0f, 0.0f, 0.5f);
        pointLight.color.set(1.0f, 0.83f, 0.0f);
        pointLight.clipDistance = 36.0f;
        super.addLight(pointLight);
    }
}
