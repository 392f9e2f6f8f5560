/*
 * Moves a map item along a chain of waypoints. setPath stores the nodes, and
 * setOverallTransportDuration splits a total time over the legs in proportion to their length,
 * writing each share into its node. getAction turns the nodes into one action sequence: place at
 * the start, fade in, one timed move per node with horizontal flipping by direction, then fade
 * out. reversedMapTransportItem builds the return trip from another item's route. setPath must
 * come before setOverallTransportDuration, which reads path.
 */
package tms.gdx.castlemaze.Widget.Map.Items.Abstract;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Align;

import tms.gdx.castlemaze.Widget.Map.MazeGameMapItem;

public abstract class MazeGameMapPointToPointItem extends MazeGameMapItem {
    private Node[]  path                = null;
    /**
     * Negative means never set; setOverallTransportDuration ignores negatives, so passing it on
     * leaves node durations unchanged.
     */
    private float   overallDuration     = -1;
    /**
     * Sign applied to the base scale on the first leg; -1 mirrors the image.
     */
    private float   initialDirX         = 1f;
    private float   initialDirY         = 1f;

    /*******************************************************************************************************************
     * Public classes
     ******************************************************************************************************************/
    public static class Node {
        float posX = 0;
        float posY = 0;
        /**
         * Filled by setOverallTransportDuration; if never set it stays 0, an instant jump.
         */
        float duration = 0f;       // in seconds

        /**
         * Lets the reversed route own its nodes instead of sharing the source's.
         */
        private Node(Node node) {
            posX = node.posX;
            posY = node.posY;
            duration = node.duration;
        }

        public Node(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }
    }

    /*******************************************************************************************************************
     * Public methods
     ******************************************************************************************************************/
    public void setPath(Node... path) {
        this.path = path;
    }

    public void setOverallTransportDuration(float duration) {
        if (duration < 0)
            return;

        overallDuration = duration;
        float pathLen = 0.0f;

        // Example: start (0,0) and nodes (3,4), (3,10) give legs of 5 and 6, so pathLen is 11, and
        // a duration of 11 s gives 5 s and 6 s. The first leg is measured from the start position.
        for (int i=0; i<path.length; i++) {
            float d = 0.0f;

            if (i==0)
                d = distance(initialPositionX, initialPositionY, path[i].posX, path[i].posY);
            else
                d = distance(path[i].posX, path[i].posY, path[i-1].posX, path[i-1].posY);

            pathLen += d;
        }

        // A second pass is needed because each share uses the full length; if all points coincide,
        // pathLen is 0 and the durations stay as they were.
        for (int i=0; i<path.length; i++) {
            float d = 0.0f;

            if (i==0)
                d = distance(initialPositionX, initialPositionY, path[i].posX, path[i].posY);
            else
                d = distance(path[i].posX, path[i].posY, path[i-1].posX, path[i-1].posY);

            if (pathLen > 0)
                path[i].duration = (d / pathLen) * duration;
        }
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float xDiff = x1 - x2;
        float yDiff = y1 - y2;

        return (float) Math.sqrt((xDiff * xDiff) + (yDiff * yDiff));
    }

    public void setInitialDirX(float dirX) {
        this.initialDirX = dirX;
    }

    public void setInitialDirY(float dirY) {
        this.initialDirY = dirY;
    }

    @Override
    public Action getInitialAction() {
        return Actions.alpha(0);
    }

    @Override
    public Action getAction() {
        if (path == null || path.length == 0)
            return null;

        // Slot 0 places the item, slot 1 fades it in, slots 2 to n+1 are the legs, and the last
        // slot fades it out.
        Action actions[] = new Action[3 + path.length];

        // These have no duration, so the actor snaps to its start pose.
        actions[0] = Actions.parallel(
            Actions.moveToAligned(initialPositionX, initialPositionY, Align.center),
            Actions.scaleTo(initialDirX * initialScaleX, initialDirY * initialScaleY)
        );
        actions[1] = Actions.fadeIn(1, Interpolation.fade);

        for (int i=0; i<path.length; i++) {
            ScaleToAction scaleTo = null;

            // Later legs face by x: a node left of the previous one keeps the positive scale, and
            // any other move, equal x included, mirrors it. initialDirY is not applied after the
            // first leg.
            if (i == 0)
                scaleTo = Actions.scaleTo(initialDirX * initialScaleX, initialDirY * initialScaleY);
            else
                scaleTo = Actions.scaleTo(path[i].posX < path[i-1].posX ? initialScaleX: -1 * initialScaleX, initialScaleY);

            actions[i+2] = Actions.parallel(
                    Actions.moveToAligned(path[i].posX, path[i].posY, Align.center, path[i].duration, Interpolation.linear),
                    scaleTo
            );
        }

        actions[actions.length-1] = Actions.fadeOut(1, Interpolation.fade);

        return Actions.sequence(actions);
    }

    /**
     * Needs a source path of at least two nodes. Start S with nodes A, B, C becomes start C with
     * nodes B, A, S, and each copy keeps its source node's duration unless it is recomputed.
     */
    public void reversedMapTransportItem(MazeGameMapPointToPointItem inputItem) {
        path = new Node[inputItem.path.length];

        for (int i=inputItem.path.length-2, j=0; i>=0; i--, j++)
            path[j] = new Node(inputItem.path[i]);

        path[inputItem.path.length-1] = new Node(path[inputItem.path.length-2]);
        path[inputItem.path.length-1].posX = inputItem.initialPositionX;
        path[inputItem.path.length-1].posY = inputItem.initialPositionY;

        initialPositionX = inputItem.path[inputItem.path.length-1].posX;
        initialPositionY = inputItem.path[inputItem.path.length-1].posY;
        // Travelling the other way flips the horizontal facing.
        initialDirX = inputItem.initialDirX * -1.0f;
        initialDirY = inputItem.initialDirY;

        setPosition(initialPositionX, initialPositionY);
        setScale(inputItem.initialScaleX, inputItem.initialScaleY);
        setOverallTransportDuration(inputItem.overallDuration);
    }
}
