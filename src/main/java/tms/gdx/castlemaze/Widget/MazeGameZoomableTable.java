/*
 * A Stack that scales an inner table about its center and reports the scaled size as its preferred
 * size. Parent layouts therefore reserve the zoomed area. The zoom methods change the scale and
 * invalidate the hierarchy so layout runs again. Layout centers the unscaled table and fits a
 * second, empty table to the scaled footprint.
 */
package tms.gdx.castlemaze.Widget;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Allows table widgets to be zoomed (and potentially panned down the line).
 */
public class MazeGameZoomableTable extends Stack
{
    /**
     * The wrapped table that is scaled; transform is enabled so its scale affects drawing.
     */
    private Table innerTable;

    // Used in zooming out.
    private Table sizeTable;

    /**
     * The constructor's layout call runs before transform is switched on, but transform must be on
     * for scaling to take effect.
     */
    public MazeGameZoomableTable(final Table didInnerTable)
    {
        super();
        innerTable = didInnerTable;
        sizeTable = new Table();
        add(innerTable);
        add(sizeTable);
        layout();
        innerTable.setTransform(true);
    }

    @Override
    public float getPrefWidth()
    {
        // For example, a width of 400 at scale 1.5 gives 600.
        return innerTable.getWidth() * innerTable.getScaleX();
    }

    @Override
    public float getPrefHeight()
    {
        return innerTable.getHeight() * innerTable.getScaleY();
    }

    @Override
    public void layout()
    {
        final float parentWidth = getWidth();
        final float parentHeight = getHeight();
        // Sized to its unscaled preferred size; scaling is applied on top of this.
        innerTable.setSize(innerTable.getPrefWidth(), innerTable.getPrefHeight());

        Actor child;
        child = innerTable;
        final float childWidth = child.getWidth();
        final float childHeight = child.getHeight();
        final float centerX = childWidth / 2.0f;
        final float centerY = childHeight / 2.0f;
        // A centered origin makes the scale grow or shrink around the middle.
        child.setOrigin(centerX, centerY);
        // For example, a parent 800 wide and a child 400 wide gives x = 200.
        child.setPosition(parentWidth / 2.0f - centerX, parentHeight / 2.0f - centerY);

        child = sizeTable;
        // For example, a parent 800 wide and a child 400 wide at scale 1.5 gives width 600 at x =
        // 100.
        child.setBounds((parentWidth - getPrefWidth()) / 2, (parentHeight - getPrefHeight()) / 2, getPrefWidth(), getPrefHeight());
    }

    public float getZoom()
    {
        // Reads only X; both zoom methods change X and Y together.
        return innerTable.getScaleX();
    }

    public void zoomBy(final float factor)
    {
        // scaleBy adds the factor to the scale instead of multiplying, e.g. 1.0 plus 0.25 gives
        // 1.25.
        innerTable.scaleBy(factor);
        // Makes parents ask for the new scaled preferred size.
        invalidateHierarchy();
    }

    public void zoomTo(final float factor)
    {
        innerTable.setScale(factor);
        invalidateHierarchy();
    }

    // Culling area is ignored.
    @Override
    public void setCullingArea(final Rectangle bounds)
    {
    }
}
