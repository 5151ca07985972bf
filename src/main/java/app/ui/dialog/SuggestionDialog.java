/*
 * Shows a dialog whose bound layout has an edit field, three suggestion views, an OK view and a
 * frame, over a transparent window background. The constructor inflates the layout and may prefill
 * the field, and onCreate then attaches the click handlers and a soft-input listener. A suggestion
 * tap goes through highlightSuggestion to submit, while OK goes straight to submit. Both paths end
 * in dismissDialog, which goes through DialogUtil rather than calling dismiss directly.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;

import app.databinding.SearchBarBinding;
import app.util.DialogUtil;

/**
 * An input dialog with an edit field and three suggestion views. Every submission goes to the
 * listener and then calls dismissDialog.
 */
public final class SuggestionDialog extends Dialog {
    /**
     * Set in the constructor; onCreate and every click handler read their views from it.
     */
    public SearchBarBinding binding;
    /**
     * Left null until setListener is called, and while it is null submit drops the text.
     */
    public OnTextSubmitListener listener;

    /**
     * A non-null hint becomes the field's actual text, not a placeholder; null leaves the field as
     * the layout defines it.
     */
    public SuggestionDialog(Context context, String hint) {
        super(context, R.style.SuggestionDialog);
        // With a null parent and attachToRoot false, the root is attached only by the following
        // setContentView.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_introduction_layout, null, false);
        setContentView(this.binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Clears the window's own background so only what the layout draws is visible.
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        }
        if (hint != null) {
            this.binding.editText.setText(hint);
            // Puts the cursor after the last character, so a hint of "abc" gives selection
            // position 3.
            this.binding.editText.setSelection(hint.length());
        }
    }

    /**
     * Shared by the frame tap and by submit, so both close the dialog the same way.
     */
    public final void dismissDialog() {
        DialogUtil.dismissDialog(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void submit(String text) {
        // The listener runs before dismissDialog. With no listener the text is dropped, but
        // dismissDialog still runs.
        OnTextSubmitListener onTextSubmitListener = this.listener;
        if (onTextSubmitListener != null) {
            onTextSubmitListener.onTextSubmitted(text);
        }
        dismissDialog();
    }

    /**
     * Replaces any earlier listener; passing null stops later submits from reaching anyone.
     */
    public final void setListener(OnTextSubmitListener onTextSubmitListener) {
        this.listener = onTextSubmitListener;
    }

    /**
     * onCreate runs when the dialog is first shown, so the click handlers exist only after this
     * call.
     */
    public final void showDialog() {
        DialogUtil.showDialog(this);
    }

    // Marks the chosen suggestion as selected and submits its text
    public final void highlightSuggestion(int index) {
        // Each branch selects one view and clears the other two before submitting, so at most one
        // looks selected; an index outside 0 to 2 changes nothing and submits nothing.
        if (index == 0) {
            this.binding.tvSuggestFirst.setSelected(true);
            this.binding.tvSuggestSecond.setSelected(false);
            this.binding.tvSuggestThird.setSelected(false);
            submit(this.binding.tvSuggestFirst.getText().toString());
        } else if (index == 1) {
            this.binding.tvSuggestFirst.setSelected(false);
            this.binding.tvSuggestSecond.setSelected(true);
            this.binding.tvSuggestThird.setSelected(false);
            submit(this.binding.tvSuggestSecond.getText().toString());
        } else if (index == 2) {
            this.binding.tvSuggestFirst.setSelected(false);
            this.binding.tvSuggestSecond.setSelected(false);
            this.binding.tvSuggestThird.setSelected(true);
            submit(this.binding.tvSuggestThird.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tapping the frame calls dismissDialog without submitting.
        this.binding.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.dismissDialog();
            }
        });
        this.binding.tvSuggestFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.highlightSuggestion(0);
            }
        });
        this.binding.tvSuggestSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.highlightSuggestion(1);
            }
        });
        this.binding.tvSuggestThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.highlightSuggestion(2);
            }
        });
        // tvOk submits whatever is typed, including an empty string.
        this.binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.submit(SuggestionDialog.this.binding.editText.getText().toString());
            }
        });
        if (getWindow() != null) {
            Window window = getWindow();
            // keep the content above the soft keyboard
            KeyboardUtils.registerSoftInputChangedListener(window, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public final void onSoftInputChanged(int height) {
                    // A non-zero height sets the frame's bottom padding to the keyboard height, so
                    // 800 gives bottom padding 800. Left, top and right padding are kept as they
                    // were.
                    if (height != 0) {
                        FrameLayout frameLayout = SuggestionDialog.this.binding.frame;
                        frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(), frameLayout.getPaddingRight(), height);
                        return;
                    }
                    // At height 0 the bottom padding is set to 0, which also removes any bottom
                    // padding the layout started with.
                    FrameLayout frameLayout2 = SuggestionDialog.this.binding.frame;
                    frameLayout2.setPadding(frameLayout2.getPaddingLeft(), frameLayout2.getPaddingTop(), frameLayout2.getPaddingRight(), 0);
                }
            });
        }
    }
}
