/*
 * Abstract base for an input form binding that keeps eight views as final fields: a commit button,
 * an EditText, four ImageViews and two TextViews. The constructor first hands the component, root
 * and observable-field count to ViewDataBinding, then stores each view. EditFormRootBinding
 * supplies the views from its mapped bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
    public final Button buttonCommit;
    public final EditText etInput;
    public final ImageView ivIconLeft;
    public final ImageView ivIconMiddle;
    public final ImageView thirdIcon;
    public final ImageView ivIcon;
    public final TextView tvLabelLeft;
    public final TextView tvLabelRight;

    public EditFormBinding(Object bindingComponent, View root_, int localFieldCount, Button buttonCommit, EditText etInput, ImageView ivIconLeft, ImageView ivIconMiddle, ImageView thirdIcon, ImageView ivIcon, TextView tvLabelLeft, TextView tvLabelRight) {
        super(bindingComponent, root_, localFieldCount);
        this.buttonCommit = buttonCommit;
        this.etInput = etInput;
        this.ivIconLeft = ivIconLeft;
        this.ivIconMiddle = ivIconMiddle;
        this.thirdIcon = thirdIcon;
        this.ivIcon = ivIcon;
        this.tvLabelLeft = tvLabelLeft;
        this.tvLabelRight = tvLabelRight;
    }

}
