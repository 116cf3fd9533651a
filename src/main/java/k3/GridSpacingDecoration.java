package k3;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the items of a list or grid: `spacing` between neighbours in a row, `rowSpacing`
 * between rows (the same unless setSpacing(true, ..) sets it), and an outer edge of `edge` (the
 * spacing unless set) around the items: before the first and after the last row, at the start of
 * the first and the end of the last column, each of which can be left out. A horizontal list is
 * one row.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int rowSpacing;
    private int edge;
    private boolean showFirst = true;
    private boolean showLast = true;
    private boolean showStartEdge = true;
    private boolean showEndEdge = true;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.rowSpacing = spacing;
        this.edge = spacing;
    }

    /** All four outer edges on or off. */
    public void setIncludeEdge(boolean includeEdge) {
        showFirst = showLast = showStartEdge = showEndEdge = includeEdge;
    }

    /** All four outer edges on, of the given size, or off. */
    public void setIncludeEdge(boolean includeEdge, int edge) {
        setIncludeEdge(includeEdge);
        this.edge = edge;
    }

    /** The gap between rows (vertical true), or between neighbours in a row. */
    public void setSpacing(boolean vertical, int value) {
        if (vertical) {
            rowSpacing = value;
        } else {
            spacing = value;
        }
    }

    public void setShowFirst(boolean showFirst) {
        this.showFirst = showFirst;
    }

    public void setShowLast(boolean showLast) {
        this.showLast = showLast;
    }

    public void setShowStartEdge(boolean showStartEdge) {
        this.showStartEdge = showStartEdge;
    }

    public void setShowEndEdge(boolean showEndEdge) {
        this.showEndEdge = showEndEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || count == 0) {
            return;
        }
        int columns = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
            columns = count;
        }
        int column = position % columns;
        int row = position / columns;
        int rows = (count + columns - 1) / columns;
        outRect.left = column == 0 ? (showStartEdge ? edge : 0) : spacing / 2;
        outRect.right = column == columns - 1 ? (showEndEdge ? edge : 0) : spacing - spacing / 2;
        outRect.top = row == 0 ? (showFirst ? edge : 0) : 0;
        outRect.bottom = row == rows - 1 ? (showLast ? edge : 0) : rowSpacing;
    }
}
