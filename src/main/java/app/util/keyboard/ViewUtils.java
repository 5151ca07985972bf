/*
 * Sets a view's visibility. For a constraintlayout Group, show and hide also push the new state to
 * the group's referenced views at once through updatePreLayout; collapse skips that step. The
 * constructor is protected so ViewExt can extend the class.
 */
package app.util.keyboard;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Visibility helpers: show = VISIBLE, hide = INVISIBLE (keeps its space), collapse = GONE. The
 * extensions View.showView()/hideView() and ViewExt call the same methods. A Group of constraintlayout
 * 1.1 passes VISIBLE/INVISIBLE on to its views only at a layout pass: show and hide pass it at once.
 */
public class ViewUtils {
    protected ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
        // The cast requires a Group's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException.
        if (view instanceof Group) {
            ((Group) view).updatePreLayout((ConstraintLayout) view.getParent());
        }
    }

    public static void hide(View view) {
        view.setVisibility(View.INVISIBLE);
        if (view instanceof Group) {
            ((Group) view).updatePreLayout((ConstraintLayout) view.getParent());
        }
    }

    public static void collapse(View view) {
        view.setVisibility(View.GONE);
    }
}
