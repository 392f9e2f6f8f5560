package tms.gdx.amazeengine.Entity.Pnj.PathFinding;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import tms.gdx.amazeengine.Engine.AMazeEngine;

/**
 * A* path finder over a single 32x32 chunk; the open list is kept sorted by cost plus heuristic.
 */
public class AMazePathFinderAStar implements IAMazePathFinder {

    /**
     * Orders nodes by cost plus heuristic; equal totals compare as equal.
     */
    private static Comparator<AMazePathFinderNode> nodeComparator = (node1, node2) ->
            Float.compare(node1.cost + node1.heuristic, node2.cost + node2.heuristic);

    /**
     * Reused on every call; the caller gets this same Array, which the next buildPath clears.
     */
    private Array<AMazePathFinderNode> path = new Array<>();
    private AMazePathFinderNode[][] mapGraph;
    private Vector2 tmpVector;
    private Vector2 currentChunk;
    private Array<AMazePathFinderNode> closedList;
    private LinkedList<AMazePathFinderNode> openList;
    private Array<AMazePathFinderNode> neighbors;

    public AMazePathFinderAStar(Vector2 chunkPosition) {
        this.mapGraph = new AMazePathFinderNode[32][32];
        this.tmpVector = new Vector2();
        this.currentChunk = new Vector2(0, 0);
        this.closedList = new Array<>();
        this.openList = new LinkedList<>();
        this.neighbors = new Array<>();
        this.currentChunk.set(chunkPosition);

        /* fill mapGraph with values */
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
                this.mapGraph[i][j] = new AMazePathFinderNode(i, j);
            }
        }
    }

    public void initialize() {
        /* reset cost, heuristic, parent and chunk-local indices of every node */
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
                mapGraph[i][j].reset();
                mapGraph[i][j].i = i;
                mapGraph[i][j].j = j;
            }
        }
    }

    @Override
    public Array<AMazePathFinderNode> buildPath(Vector2 startPos, Vector2 destPos) {
        if (destPos == null) {
            destPos = this.randomTile();
        }
        // Negative coordinates are rejected here; randomTile returns (-1, -1) when it finds no
        // free tile.
        if (AMazeEngine.entity.isTileSolid(destPos) || destPos.x < 0 || destPos.y < 0) {
            return null;
        }
        /* initialize the map data */
        this.initialize();
        /* do a little initialization */
        AMazePathFinderNode start = this.mapGraph[(int) startPos.x % 32][(int) startPos.y % 32];
        // Only the position inside the chunk is kept, e.g. world x 70 gives column 70 % 32 = 6, so
        // start and dest are taken to be in this chunk.
        AMazePathFinderNode dest = this.mapGraph[(int) destPos.x % 32][(int) destPos.y % 32];
        this.closedList.clear();
        this.openList.clear();
        this.openList.add(start);

        while (this.openList.size() > 0) {
            /* find most likely node on open list */
            Collections.sort(this.openList, nodeComparator);
            // After the sort the head has the lowest cost plus heuristic.
            AMazePathFinderNode next = this.openList.pop();
            /* we have reached the dest return the path */
            if (next.i == dest.i && next.j == dest.j) {
                this.path.clear();
                while (next.parent != null) {
                    // This turns chunk-local indices into world tiles on the shared nodes;
                    // initialize() restores the chunk-local indices on the next call.
                    next.i += this.currentChunk.x * 32;
                    next.j += this.currentChunk.y * 32;
                    // Nodes are added from the destination back towards the start, and the start
                    // node itself is not included.
                    this.path.add(next);
                    next = next.parent;
                }
                return this.path;
            }

            /* couldn't get there, move the node from the open list to the closed list */
            this.closedList.add(next);

            /* get our neightbors */
            Array<AMazePathFinderNode> neighbors = this.neighbors(next.i, next.j);

            for (int i = 0; i < neighbors.size; i++) {
                /* ignore ones on the closed list */
                AMazePathFinderNode neighbor = neighbors.get(i);
                // Solid tiles go on the closed list so the check below skips them.
                if (AMazeEngine.entity.isTileSolid(this.tmpVector.set(neighbor.i + this.currentChunk.x * 32, neighbor.j + this.currentChunk.y * 32))) {
                    closedList.add(neighbor);
                }
                /* if it isn't on the open list add it there */
                if (!this.closedList.contains(neighbor, true)) {
                    if (this.openList.contains(neighbor)) {
                        /* this node is on the open list, we want to see if
                         * moving to it from here is better than it was
                         * before */
                        float cost = next.cost + moveCost(neighbor.i, neighbor.j);
                        if (neighbor.cost > cost) {
                            /* looks like it was. Adjust the open node to
                             * represent its new cost and the fact that we
                             * go to it from the current node */
                            neighbor.cost = cost;
                            neighbor.parent = next;
                        }
                    } else {
                        /* remember where we came from, save the cost of
                         * getting here and work out the heuristic */
                        neighbor.cost = next.cost + moveCost(neighbor.i, neighbor.j);
                        neighbor.heuristic = manhattan(neighbor.i, neighbor.j, dest.i, dest.j);
                        neighbor.parent = next;
                        this.openList.add(neighbor);
                    }
                }
            }
        }
        // The open list ran out, so dest cannot be reached inside this chunk.
        return null;
    }

    public void printMap() {
        for (int i = 0; i < 32; i++) {
            for (int j = 0; j < 32; j++) {
                System.out.print(mapGraph[i][j].heuristic + ";");
            }
            System.out.println();
        }
    }

    /**
     * Returns the shared neighbors array, which is overwritten on the next call; only the four
     * orthogonal tiles inside 0..31 are used.
     */
    private Array<AMazePathFinderNode> neighbors(int i, int j) {
        this.neighbors.clear();
        if (i > 0) {
            this.neighbors.add(mapGraph[i - 1][j]);
        }
        if (i < 31) {
            this.neighbors.add(mapGraph[i + 1][j]);
        }
        if (j > 0) {
            this.neighbors.add(mapGraph[i][j - 1]);
        }
        if (j < 31) {
            this.neighbors.add(mapGraph[i][j + 1]);
        }
        return this.neighbors;
    }

    /**
     * Makes at most 5 draws; when all of them land on solid tiles it returns (-1, -1). The result
     * is the shared tmpVector.
     */
    private Vector2 randomTile() {
        int maxTries = 5;
        int i = 0;
        int x = -1;
        int y = -1;
        while (i < maxTries) {
            x = (int) (AMazeEngine.rng.nextInt(32) + this.currentChunk.x * 32);
            y = (int) (AMazeEngine.rng.nextInt(32) + this.currentChunk.y * 32);
            if (!AMazeEngine.entity.isTileSolid(this.tmpVector.set(x, y))) {
                break;
            }
            i++;
        }
        if (i >= maxTries) {
            x = y = -1;
        }
        return this.tmpVector.set(x, y);
    }

    public float manhattan(int i1, int j1, int i2, int j2) {
        return Math.abs(i1 - i2) + Math.abs(j1 - j2);
    }

    public float moveCost(int i, int j) {
        return 0;
    }
}
