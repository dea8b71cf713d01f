/*
 * Adds horizontal spacing between the columns of a grid RecyclerView and a top gap above every row
 * after the first. Each offset comes only from the item's adapter position and spanCount, so the
 * layout has to place each item in one span, in order.
 */
package comic.korean.five.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topOffset;
    private int spacing;
    public GridSpacingItemDecoration(int spanCount,//设置列数
                                     int topOffset,//设置item上边距
                                     int spacing) {
        this.spanCount = spanCount;
        this.topOffset = topOffset;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Each column's right share plus the next column's left share equals spacing, and the
        // outer edges get none. With spanCount 3 and spacing 30, column 0 gets left 0 and right
        // 20, column 1 gets 10 and 10, and column 2 gets 20 and 0.
        int column = position % spanCount;

        // 把spacing按列平均分到左右两侧
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only the first spanCount positions count as the first row, so they get no top offset.
        if (position >= spanCount) { //第一行以外的item设置上边距
            outRect.top = topOffset;
        }
    }
}
