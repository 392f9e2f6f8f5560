/*
 * Each pathfinder turns a start and destination position into an array of nodes to follow.
 */
package tms.gdx.amazeengine.Entity.Pnj.PathFinding;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public interface IAMazePathFinder {

    Array<AMazePathFinderNode> buildPath(Vector2 startPos, Vector2 destPos);
}
