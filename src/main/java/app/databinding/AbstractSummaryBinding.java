/*
 * Declares final references to the views of a summary row. A subclass constructor fills them once
 * by passing them in this fixed order after the ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSummaryBinding extends ViewDataBinding {
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView tvShould;
    public final TextView titleText;
    public final TextView tvAvoid;
    public final TextView valueText;
    public final ConstraintLayout rootLayout;

    /**
     * No argument is checked, so a null view is stored as given. All fields are set before this
     * constructor returns, so a subclass may use rootLayout right after its super call.
     */
    public AbstractSummaryBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, TextView timeText, View dividerTop, TextView titleText, TextView tvShould, TextView valueText, TextView tvAvoid, View dividerBottom) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dividerTop = dividerTop;
        this.titleText = titleText;
        this.tvShould = tvShould;
        this.valueText = valueText;
        this.tvAvoid = tvAvoid;
        this.dividerBottom = dividerBottom;
    }
}
