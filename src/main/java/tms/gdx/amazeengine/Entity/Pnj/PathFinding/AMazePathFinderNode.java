/*
 * Search node shared by the pathfinders: tile indices, path cost, heuristic estimate and a parent
 * link that is followed back to read a route.
 */
package tms.gdx.amazeengine.Entity.Pnj.PathFinding;

public class AMazePathFinderNode {

    public float cost;
    public float heuristic;
    public AMazePathFinderNode parent;
    public int i = -1;
    public int j = -1;

    public AMazePathFinderNode() {
        this.reset();
    }

    public AMazePathFinderNode(int i, int j) {
        this.i = i;
        this.j = j;
        this.reset();
    }

    public void reset() {
        this.cost = 0.0f;
        this.heuristic = 0.0f;
        this.parent = null;
    }
}
