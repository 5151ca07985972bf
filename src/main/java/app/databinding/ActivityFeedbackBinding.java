/*
 * Declares the feedback screen's views and its view-model variable; ActivityFeedbackBindingImpl
 * supplies the views and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.ui.feedback.FeedbackViewModel;

/**
 * Feedback screen: the included toolbar, the content and contact fields bound two-way to the view
 * model, and the submit button that calls its onSubmit.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  public final SettingsToolbarBinding toolbar;

  public final EditText etContent;

  public final EditText etContact;

  public final Button btnSubmit;

  /**
   * Null until setViewModel runs; while null, the impl neither fills the text fields nor records
   * typed text.
   */
  public FeedbackViewModel viewModel;

  /**
   * The toolbar is a nested binding for an included layout, not a plain view.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingsToolbarBinding toolbar, EditText etContent, EditText etContact, Button btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.etContent = etContent;
    this.etContact = etContact;
    this.btnSubmit = btnSubmit;
  }

  public abstract void setViewModel(FeedbackViewModel viewModel);
}
