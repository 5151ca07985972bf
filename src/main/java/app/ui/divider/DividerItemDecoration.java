/*
 * Draws bars of dividerSize thickness around RecyclerView children and reserves room for them.
 * getItemOffsets sets the space around each child, and onDraw picks one of four draw methods from
 * the layout manager's type and orientation and from gridMode. Each draw method walks the visible
 * children, works out one or more bar rectangles per child, and paints each rectangle first with
 * the optional divider Drawable and then with paint. A plain LinearLayoutManager gets bars along
 * one axis, and every other manager goes to the grid methods, which read span counts from
 * GridLayoutManager.
 */
package app.ui.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Bar thickness in pixels, used both as the offset in getItemOffsets and as the width or
     * height of each drawn bar.
     */
    public int dividerSize = 0;
    /**
     * Created in the constructor; the null checks in the draw methods let a caller clear it and
     * draw with divider alone.
     */
    public Paint paint;

    // 0 draws grid layouts with drawGrid, any other value with drawStaggeredGrid
    public int gridMode = 0;
    /**
     * Null by default. When set, it is drawn first at the same bounds, and a non-null paint then
     * fills over it.
     */
    public Drawable divider = null;

    /**
     * dividerColor is an ARGB colour int passed straight to Paint.setColor.
     */
    public DividerItemDecoration(int dividerSize, int dividerColor) {

        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dividerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // A null layout manager leaves outRect untouched, so the child gets no extra space.
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so the second instanceof check is
            // what sends grids to the four-sided branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager && !(parent.getLayoutManager()
                    instanceof GridLayoutManager)) {
                // A HORIZONTAL orientation pads left and right; any other value pads top and
                // bottom. Each child gets dividerSize on both sides, so neighbours end up 2 *
                // dividerSize apart.
                if (((LinearLayoutManager) (parent.getLayoutManager())).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    outRect.set(dividerSize, 0, dividerSize, 0);
                } else {
                    outRect.set(0, dividerSize, 0, dividerSize);
                }
            } else {
                // Grids and any other manager get dividerSize on all four sides.
                outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,
                                RecyclerView.State state) {
        // Runs in onDraw rather than onDrawOver, so the bars are painted beneath the children.
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager
                    && !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                // A vertical list gets horizontal bars under each child, and a horizontal list
                // gets vertical bars to the right of each child.
                if (((LinearLayoutManager) (parent.getLayoutManager())).getOrientation() != LinearLayoutManager.HORIZONTAL) {
                    drawVertical(c, parent);
                } else {
                    drawHorizontal(c, parent);
                }
            } else {
                if (gridMode == 0) {
                    drawGrid(c, parent);
                } else {
                    drawStaggeredGrid(c, parent);
                }
            }
        }
    }

    /**
     * Each bar spans the parent's width inside its padding and starts below the child's bottom
     * margin. Example: child bottom 120, bottomMargin 4 and dividerSize 2 give a bar from y 124 to
     * 126. Every visible child gets one, the last included.
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * Mirrors drawVertical on the other axis. Each bar runs the parent's padded height and starts
     * at the child's right edge plus rightMargin.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
    /**
     * Draws a bottom bar for children whose visible index is below lastLine and a right bar for
     * every child except those at the skipped indexes. Positions come from the index, margins and
     * measured size, not from each child's own left and top.
     */
    public final void drawGrid(Canvas c, RecyclerView parent) {

        GridLayoutManager gridLayoutManager = (GridLayoutManager)parent.getLayoutManager();
        int childCount = parent.getChildCount();
        // getSpanCount() must not be 0, or this division throws ArithmeticException. Example: 10 children
        // with getSpanCount() of 3 give spanRow 2 and lastLine 6, so children 0 to 5 get a bottom bar.
        int spanRow = parent.getChildCount() / gridLayoutManager.getSpanCount() - 1;
        // A spanRow below 1 is raised to 1, so 4 children with getSpanCount() of 3 still give lastLine 3.
        int lastLine = (spanRow < 1 ? 1 : spanRow) * gridLayoutManager.getSpanCount();
        // With fewer children than getSpanCount(), every child gets a bottom bar.
        if (parent.getChildCount() < gridLayoutManager.getSpanCount()) {
            lastLine = parent.getChildCount();
        }
        // index of the child whose right divider is skipped
        int spanCount = gridLayoutManager.getSpanCount() - 1;
        for (int i = 0; i < childCount; i ++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (i < lastLine) {
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                // The bar's x position follows the child's column, not its index in the grid.
                final int column = i % gridLayoutManager.getSpanCount();
                final int firstChildLeft = params.leftMargin + dividerSize;
                // Example: leftMargin 0, dividerSize 2, width 100 and column 2 give left 6 and
                // right 300 + 6 + 4 = 310.
                final int left = firstChildLeft * (column + 1);
                final int firstChildRight = child.getMeasuredWidth();
                final int right = firstChildRight * (column + 1) + left + dividerSize * column;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
            if (i != spanCount) {
                // The bar's height grows with the row index i / getSpanCount(). Example: topMargin 0,
                // dividerSize 2, height 100, i 4 and getSpanCount() 3 give row 1, top 4 and bottom 206.
                final int firstChildTop = (params.topMargin + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
                final int top = firstChildTop;
                final int firstChildBottom = (child.getMeasuredHeight() + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
                final int bottom = firstChildBottom + dividerSize;
                // The names are crossed. right holds the bar's left edge and left holds its right
                // edge, and setBounds and drawRect receive them in that order, so the bar starts
                // at the child's right edge plus rightMargin.
                final int right = child.getRight() + params.rightMargin;
                final int left = right + dividerSize;
                if (divider != null) {
                    divider.setBounds(right, top, left, bottom);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(right, top, left, bottom, paint);
                }
            } else {
                // Moves the skip index to the last slot of the next row, so with getSpanCount() of
                // 3 the skipped indexes are 2, 5, 8 and so on.
                spanCount += gridLayoutManager.getSpanCount();
            }
        }
    }
    /**
     * Every child gets a bottom bar and a right bar. getSpanCount() must not be 0, because it is used as
     * both a divisor and a modulus below.
     */
    public final void drawStaggeredGrid(Canvas c, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager)parent.getLayoutManager();
        int childCount = parent.getChildCount();
        // Read once and reused as the modulus for the column, the first-row bound and the
        // first-column test.
        int spanCount = gridLayoutManager.getSpanCount();

        for (int i = 0; i < childCount; i ++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            // Unlike drawGrid, this left edge adds the child's own paddingLeft as well as
            // leftMargin and dividerSize.
            final int left = params.leftMargin + child.getPaddingLeft() + dividerSize;
            final int column = i % spanCount;
            // Example: leftMargin 0, paddingLeft 0, dividerSize 2, width 100 and column 1 give
            // left 2 and right 2 + 200 + 2 = 204.
            final int right = left + child.getMeasuredWidth() * (column + 1) + dividerSize * column;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
            final int firstChildTop = (params.topMargin + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
            final int top1 = firstChildTop;
            int firstChildBottom = (child.getMeasuredHeight() + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
            final int bottom1 = firstChildBottom + dividerSize;
            // As in drawGrid, right1 is the bar's left edge and left1 its right edge, so the bar
            // sits just right of the child's right margin.
            final int right1 = child.getRight() + params.rightMargin;
            final int left1 = right1 + dividerSize;
            if (divider != null) {
                divider.setBounds(right1, top1, left1, bottom1);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(right1, top1, left1, bottom1, paint);
            }
            // children of the first row also get a divider above them
            if (i < spanCount) {
                final int top2 = child.getTop() + params.topMargin;
                final int bottom2 = top2 + dividerSize;
                int firstChildLeft = (params.leftMargin + dividerSize);
                // Inside the first row i equals the column, so this follows the same column
                // formula as the bottom bar in drawGrid.
                final int left2 = firstChildLeft * (i + 1);
                final int firstChildRight = child.getMeasuredWidth();
                final int right2 = firstChildRight * (i + 1) + left2+ dividerSize * i;
                if (divider != null) {
                    divider.setBounds(left2, top2, right2, bottom2);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(left2, top2, right2, bottom2, paint);
                }
            }
            // children of the first column also get a divider on their left
            if (i % spanCount == 0) {
                final int firstChildTop2 = (params.topMargin + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
                final int top3 = firstChildTop2;
                final int firstChildBottom2 = (child.getMeasuredHeight() + dividerSize) * (i / gridLayoutManager.getSpanCount() + 1);
                final int bottom3 = firstChildBottom2 + dividerSize;
                // right3 is the left edge of the bar, taken from the child's left plus leftMargin,
                // and left3 is dividerSize further right.
                final int right3 = child.getLeft() + params.leftMargin;
                final int left3 = right3 + dividerSize;
                if (divider != null) {
                    divider.setBounds(right3, top3, left3, bottom3);
                    divider.draw(c);
                }
                if (paint != null) {
                    c.drawRect(right3, top3, left3, bottom3, paint);
                }
            }
        }
    }
}
