/*
 * Paints grid lines for a RecyclerView from the grid_divider drawable: one pass draws a line under
 * each attached child, and a second draws a line to its right. Both passes run in onDraw, which
 * the library calls before drawing the children, so the lines lie beneath the item views. A
 * child's column is judged by its index among the attached children, and its row by its adapter
 * position against the total item count. Lines at the outer columns and on the first and last rows
 * are cut short by dividerInset.
 */
package app.ui.grid.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R

class GridDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Null when the drawable fails to load; both drawing passes then return without drawing
     * anything.
     */
    private var divider: Drawable? = null
    /**
     * The default padding dimension in pixels, truncated to an int; it trims the outer end of the
     * edge lines.
     */
    private var dividerInset = 0

    init {
        divider = AppCompatResources.getDrawable(context, R.drawable.grid_divider)
        dividerInset = context.resources
            .getDimension(R.dimen.dimtion_padding_default_px).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        drawHorizontalDividers(c, parent)
        drawVerticalDividers(c, parent)
    }

    private fun drawHorizontalDividers(canvas: Canvas, view: RecyclerView) {
        if (divider == null) {
            return
        }
        val childCount = view.childCount
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Columns come from the child index i: with spanCount 3, children 0, 3 and 6 are first
            // and 2, 5 and 8 are last. The first-column line starts dividerInset inside the left
            // edge and runs past the right margin by one divider width, which bridges the gap to
            // the next cell.
            if (isFirstColumn(view, i, getSpanCount(view), childCount)) {
                val left = child.left + dividerInset
                val right = (child.right + params.rightMargin + divider!!.intrinsicWidth)
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            } else if (isLastColumn(view, i, getSpanCount(view), childCount)) {
                val left = child.left
                val right = (child.right - dividerInset)
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            } else {
                val left = child.left
                val right = (child.right + divider!!.intrinsicWidth)
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        }
    }

    private fun drawVerticalDividers(canvas: Canvas, view: RecyclerView) {
        if (divider == null) {
            return
        }
        val childCount = view.childCount
        // Counts all adapter items rather than the attached children, so the last row is found in
        // the whole list; the count is 0 when no layout manager is set.
        val itemCount = view.layoutManager?.itemCount ?: 0
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The rows are those of the adapter positions, not of the attached children, so a
            // scrolled grid keeps its inset lines at the grid's own first and last rows.
            val position = view.getChildAdapterPosition(child)
            // Positions below spanCount form the first row, so their vertical line starts
            // dividerInset below the top padding.
            if (position < getSpanCount(view)) {
                val top = child.top + child.paddingTop + dividerInset
                val bottom = child.bottom
                val left = (child.right + params.rightMargin)
                val right = left + divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            } else if (isLastRow(view, position, getSpanCount(view), itemCount)) {
                val top = child.top
                val bottom = child.bottom - child.paddingBottom - dividerInset
                val left = (child.right + params.rightMargin)
                val right = left + divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            } else {
                val top = child.top
                val bottom = child.bottom
                val left = (child.right + params.rightMargin)
                val right = left + divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        }
    }

    /**
     * Yields -1 outside a GridLayoutManager; the column and row checks divide by it only after
     * their own GridLayoutManager check.
     */
    private fun getSpanCount(view: RecyclerView): Int {
        // 列数
        var spanCount = -1
        val layoutManager = view.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    private fun isLastColumn(view: RecyclerView, pos: Int, spanCount: Int, childCount: Int): Boolean {
        val layoutManager = view.layoutManager
        if (layoutManager is GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true
            }
        }
        return false
    }

    private fun isFirstColumn(
        view: RecyclerView,
        pos: Int,
        spanCount: Int,
        childCount: Int,
    ): Boolean {
        val layoutManager = view.layoutManager
        if (layoutManager is GridLayoutManager) {
            if ((pos + 1) % spanCount == 1) {
                return true
            }
        }
        return false
    }

    private fun isLastRow(
        view: RecyclerView,
        pos: Int,
        spanCount: Int,
        childCount: Int,
    ): Boolean {
        val layoutManager = view.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The last row holds remainder items, or spanCount of them when the count divides
            // evenly. For example, 10 items in 3 columns give remainder 1, so only position 9
            // matches; 9 items give positions 6 to 8.
            val remainder = childCount % spanCount
            if (pos >= childCount - (if (remainder == 0) spanCount else remainder)) {
                return true
            }
        }
        return false
    }
}
