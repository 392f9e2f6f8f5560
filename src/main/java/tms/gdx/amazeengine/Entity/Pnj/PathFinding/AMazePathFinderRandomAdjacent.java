/*
 * Walks up to three tiles in one randomly weighted direction from the start, ignoring the
 * destination. Directions are drawn from nextTileProbs after buildRandom turns the weights into
 * running totals, and the walk stops at the first tile that leaves the chunk or is solid. A
 * direction that yields no step is removed from the map, and a successful walk restores the
 * default weights.
 */
package tms.gdx.amazeengine.Entity.Pnj.PathFinding;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.LinkedHashMap;

import tms.gdx.amazeengine.Engine.AMazeEngine;
import tms.gdx.amazeengine.Utils.AMazeTileUtils;

public class AMazePathFinderRandomAdjacent implements IAMazePathFinder {

    private static final int AMAZE_DIR_DEFAULT_PROB = 10;
    private Array<AMazePathFinderNode> path = new Array<>();
    /**
     * Preallocated nodes, one per step; buildPath fills and returns these same objects, so a
     * returned path is overwritten by the next call.
     */
    private Array<AMazePathFinderNode> nodeCache = new Array<>();
    private LinkedHashMap<Integer, Integer> nextTileProbs = new LinkedHashMap<>();
    private int nextTileMaxProbs = 0;
    private int stepCount = 3;
    protected Vector2 chunkPosition = new Vector2(-1, -1);
    private Vector2 tmpTile = new Vector2(-1, -1);

    public AMazePathFinderRandomAdjacent(Vector2 chunkPosition) {
        this.chunkPosition.set(chunkPosition);
        for (int i = 0; i < this.stepCount; i++) {
            this.nodeCache.add(new AMazePathFinderNode());
        }
        this.setDefaultTileProbs();
        this.buildRandom();
    }

    /*
     * Direction codes: 0 = x+1/y+1, 1 = y+1, 2 = x-1/y+1, 3 = x+1, 4 = none,
     * 5 = x-1, 6 = x+1/y-1, 7 = y-1, 8 = x-1/y-1.
     */
    private void setDefaultTileProbs() {
        this.nextTileProbs.put(1, AMAZE_DIR_DEFAULT_PROB);
        this.nextTileProbs.put(3, AMAZE_DIR_DEFAULT_PROB);
        this.nextTileProbs.put(5, AMAZE_DIR_DEFAULT_PROB);
        this.nextTileProbs.put(7, AMAZE_DIR_DEFAULT_PROB);
    }

    /**
     * Replaces each positive weight with the running total in key order; fresh weights of 10 for
     * keys 1, 3, 5, 7 become 10, 20, 30, 40, and nextTileMaxProbs becomes 40.
     */
    private void buildRandom() {
        int tileProb = 0;
        for (Integer k : this.nextTileProbs.keySet()) {
            float p = this.nextTileProbs.get(k);
            if (p > 0) {
                tileProb += p;
                this.nextTileProbs.put(k, tileProb);
            }
        }
        this.nextTileMaxProbs = tileProb;
    }

    @Override
    public Array<AMazePathFinderNode> buildPath(Vector2 startPos, Vector2 destPos) {
        this.buildRandom();
        if (this.nextTileMaxProbs <= 0) {
            return null;
        }
        this.path.clear();
        this.tmpTile.set(startPos);
        // The loop below takes the first key whose running total exceeds r; with totals 10, 20,
        // 30, 40 and r = 25 the choice is key 5, moving x - 1 on each step.
        int r = AMazeEngine.rng.nextInt(this.nextTileMaxProbs);
        int direction = 4;
        for (int k : this.nextTileProbs.keySet()) {
            direction = k;
            if (r < this.nextTileProbs.get(k)) {
                break;
            }
        }
        for (int i = 0; i < this.stepCount; i++) {
            switch (direction) {
                case 0:
                    this.tmpTile.x += 1;
                    this.tmpTile.y += 1;
                    break;
                case 1:
                    this.tmpTile.y += 1;
                    break;
                case 2:
                    this.tmpTile.x -= 1;
                    this.tmpTile.y += 1;
                    break;
                case 3:
                    this.tmpTile.x += 1;
                    break;
                case 5:
                    this.tmpTile.x -= 1;
                    break;
                case 6:
                    this.tmpTile.x += 1;
                    this.tmpTile.y -= 1;
                    break;
                case 7:
                    this.tmpTile.y -= 1;
                    break;
                case 8:
                    this.tmpTile.x -= 1;
                    this.tmpTile.y -= 1;
                    break;
                default:
                    break;
            }
            Vector2 tmpChunkPosition = AMazeTileUtils.tileToChunkPosition(this.tmpTile);
            // The walk ends here, so the path holds only the tiles reached before leaving the
            // chunk or hitting a solid tile.
            if (!this.chunkPosition.equals(tmpChunkPosition) || AMazeEngine.entity.isTileSolid(this.tmpTile)) {
                break;
            } else {
                AMazePathFinderNode node = this.nodeCache.get(i);
                node.i = (int) this.tmpTile.x;
                node.j = (int) this.tmpTile.y;
                this.path.add(node);
            }
        }
        // Once every direction has been removed, nextTileMaxProbs is 0 and later calls return
        // null.
        if (this.path.size == 0) {
            this.nextTileProbs.remove(direction);
        } else {
            this.setDefaultTileProbs();
        }
        return this.path;
    }
}
