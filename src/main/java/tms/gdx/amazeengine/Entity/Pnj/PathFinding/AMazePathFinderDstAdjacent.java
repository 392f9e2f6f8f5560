/*
 * Picks one next step from a source tile toward a destination inside a single 32x32 chunk. Each of
 * the four axis neighbours is scored by its Manhattan distance to the destination, solid or
 * out-of-chunk neighbours are dropped, and only the cheapest survivor is returned. The four
 * neighbour nodes and the result array are fields reused by every call, so a returned node is
 * overwritten by the next call.
 */
package tms.gdx.amazeengine.Entity.Pnj.PathFinding;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import tms.gdx.amazeengine.Engine.AMazeEngine;

public class AMazePathFinderDstAdjacent implements IAMazePathFinder {

    /**
     * Orders by ascending cost, so index 0 after sorting is the cheapest neighbour.
     */
    private static Comparator<AMazePathFinderNode> nodesComparator = (node1, node2) -> {
        if (node1.cost > node2.cost) {
            return 1;
        } else {
            return -1;
        }
    };
    private static final int COST_FACTOR = 1;
    private AMazePathFinderNode top = new AMazePathFinderNode(-1, -1);
    private AMazePathFinderNode bottom = new AMazePathFinderNode(-1, -1);
    private AMazePathFinderNode left = new AMazePathFinderNode(-1, -1);
    private AMazePathFinderNode right = new AMazePathFinderNode(-1, -1);
    private Array<AMazePathFinderNode> nodes = new Array<AMazePathFinderNode>();
    private Vector2 tmpVector = new Vector2();
    private Vector2 currentChunk = new Vector2(0, 0);

    public AMazePathFinderDstAdjacent(Vector2 chunkPosition) {
        this.currentChunk.set(chunkPosition);
    }

    @Override
    public Array<AMazePathFinderNode> buildPath(Vector2 src, Vector2 dst) {
        // The chunk spans world tiles chunk*32 through chunk*32+31 on each axis; a neighbour
        // outside that range is marked with i = j = -1 so the filter below drops it.
        if ((src.y < (this.currentChunk.y * 32 + 32) - 1)) {// tile at y + 1 is inside the chunk
            this.top.i = (int) src.x;
            this.top.j = (int) src.y + 1;
            // Example in chunk (0,0) with open tiles: src (10,10) and dst (12,10) give this node
            // (10,11) a cost of 1 * 3 = 3, while the x + 1 node (11,10) scores 1 * 1 = 1 and is
            // chosen.
            this.top.cost = this.mapCost(this.top.i, this.top.j) * this.manhattan(src.x, src.y + 1, dst.x, dst.y);
        } else {
            this.top.i = -1;
            this.top.j = -1;
            this.top.cost = 0;
        }
        if ((src.y > this.currentChunk.y * 32)) {// tile at y - 1 is inside the chunk
            this.bottom.i = (int) src.x;
            this.bottom.j = (int) src.y - 1;
            this.bottom.cost = this.mapCost(this.bottom.i, this.bottom.j) * this.manhattan(src.x, src.y - 1, dst.x, dst.y);
        } else {
            this.bottom.i = -1;
            this.bottom.j = -1;
            this.bottom.cost = 0;
        }
        if ((src.x < (this.currentChunk.x * 32 + 32) - 1)) {// tile at x + 1 is inside the chunk
            this.left.i = (int) src.x + 1;
            this.left.j = (int) src.y;
            this.left.cost = this.mapCost(this.left.i, this.left.j) * this.manhattan(src.x + 1, src.y, dst.x, dst.y);
        } else {
            this.left.i = -1;
            this.left.j = -1;
            this.left.cost = 0;
        }
        if ((src.x > currentChunk.x * 32)) {// tile at x - 1 is inside the chunk
            this.right.i = (int) src.x - 1;
            this.right.j = (int) src.y;
            this.right.cost = this.mapCost(this.right.i, this.right.j) * this.manhattan(src.x - 1, src.y, dst.x, dst.y);
        } else {
            this.right.i = -1;
            this.right.j = -1;
            this.right.cost = 0;
        }
        nodes.clear();
        // A solid neighbour at nonzero distance gets a negative cost from mapCost, which fails
        // this test along with the out-of-chunk markers.
        if (this.top.i >= 0 && this.top.j >= 0 && this.top.cost >= 0) {
            nodes.add(this.top);
        }
        if (this.bottom.i >= 0 && this.bottom.j >= 0 && this.bottom.cost >= 0) {
            nodes.add(this.bottom);
        }
        if (this.left.i >= 0 && this.left.j >= 0 && this.left.cost >= 0) {
            nodes.add(this.left);
        }
        if (this.right.i >= 0 && this.right.j >= 0 && this.right.cost >= 0) {
            nodes.add(this.right);
        }
        nodes.sort(nodesComparator);
        // Keeps only the cheapest node; with no usable neighbour an empty array is returned rather
        // than null.
        if (nodes.size > 0) {
            AMazePathFinderNode n = nodes.get(0);
            nodes.clear();
            nodes.add(n);
        }
        return nodes;
    }

    /**
     * The -1 for solid tiles is the flag the cost filter in buildPath depends on; i and j are
     * world tile coordinates.
     */
    public float mapCost(int i, int j) {
        return AMazeEngine.entity.isTileSolid(this.tmpVector.set(i, j)) ? -1 : COST_FACTOR;
    }

    public float manhattan(float i1, float j1, float i2, float j2) {
        return Math.abs(i1 - i2) + Math.abs(j1 - j2);
    }
}
