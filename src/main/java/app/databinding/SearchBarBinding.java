package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {

  /**
   * The four labels follow the frame, tvOk before the suggestions. The three plain View
   * arguments accept any view type, so a shifted one still compiles.
   */
  public SearchBarBinding(Object component, View view, int localFieldCount, EditText editText, View firstView, View secondView, View thirdView, FrameLayout frame, TextView tvOk, TextView tvSuggestFirst, TextView tvSuggestSecond, TextView tvSuggestThird) {
    super(component, view, localFieldCount);

    this.editText = editText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.frame = frame;
    this.tvOk = tvOk;
    this.tvSuggestFirst = tvSuggestFirst;
    this.tvSuggestSecond = tvSuggestSecond;
    this.tvSuggestThird = tvSuggestThird;
  }

  public final EditText editText;
  public final View firstView;
  public final View secondView;
  public final View thirdView;
  public final FrameLayout frame;
  public final TextView tvOk;
  public final TextView tvSuggestFirst;
  public final TextView tvSuggestSecond;
  public final TextView tvSuggestThird;
}
