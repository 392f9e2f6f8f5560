/*
 * Callback contract for map events: a town being picked, with a bundle for its localized text, or
 * a level pack being picked.
 */
package tms.gdx.castlemaze.Widget;

import com.badlogic.gdx.utils.I18NBundle;

import tms.gdx.amazeengine.LevelDefinition.AMazeLevelPack;
import tms.gdx.castlemaze.Widget.Map.MazeGameTown;

public interface IMazeGameMapActorEventListener
{
    void onTownSelected(MazeGameTown town, I18NBundle bundle);
    void onPackSelected(AMazeLevelPack pack);
}
