/*
 * Base binding holding final references to two TextViews, plus a static inflate that builds the
 * binding for the dialog_single_permission layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.ralveria.server.ctslink.R;

public abstract class TitleTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView tvContentFirst;

  public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView firstText, TextView tvContentFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.tvContentFirst = tvContentFirst;
  }

  /**
   * Passes root and attachToRoot straight to DataBindingUtil.inflate. The result is typed as
   * TitleTextBinding, so that layout must produce this binding class.
   */
  public static TitleTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_single_permission, root, attachToRoot);
  }
}
