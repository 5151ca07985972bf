/*
 * Base binding for the settings page. It holds final references to four divider views, three
 * TextViews and the toolbar, which is a nested SettingsToolbarBinding rather than a plain view. A
 * concrete subclass's constructor supplies all of them once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SettingPageBinding extends ViewDataBinding {
  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final View fourthDivider;

  public final SettingsToolbarBinding toolbar;

  public final TextView tvAppInfo;

  public final TextView subtitleText;

  public final TextView actionText;

  /**
   * Fields are assigned in parameter order after ViewDataBinding takes the first three arguments.
   */
  public SettingPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstDivider, View secondDivider, View thirdDivider, View fourthDivider,
      SettingsToolbarBinding toolbar, TextView tvAppInfo, TextView subtitleText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.toolbar = toolbar;
    this.tvAppInfo = tvAppInfo;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
}
