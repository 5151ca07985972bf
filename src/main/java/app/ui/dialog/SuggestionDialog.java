package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralveria.server.ctslink.R;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.KeyboardUtils;

import app.databinding.SearchBarBinding;
import app.util.DialogUtil;

/**
 * An input dialog with an edit field and three suggestion views. Every submission goes to the
 * listener and then calls dismissKeyboard.
 */
public final class SuggestionDialog extends Dialog {
    public SearchBarBinding binding;
    public OnTextSubmitListener listener;

    public SuggestionDialog(Context context, String hint) {
        super(context, R.style.SuggestionDialog);
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_introduction_layout, null, false);
        SearchBarBinding searchBarBinding = (SearchBarBinding) viewDataBinding;
        this.binding = searchBarBinding;
        setContentView(searchBarBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        }
        // A non-null hint fills the field and puts the cursor at its end; a null hint leaves the
        // field untouched.
        if (hint != null) {
            this.binding.editText.setText(hint);
            this.binding.editText.setSelection(hint.length());
        }
    }

    public final void dismissKeyboard() {
        DialogUtil.dismissDialog(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public final void submit(String text) {
        // The listener runs before dismissKeyboard. With no listener the text is dropped, but
        // dismissKeyboard still runs.
        OnTextSubmitListener onTextSubmitListener = this.listener;
        if (onTextSubmitListener != null) {
            onTextSubmitListener.onTextSubmitted(text);
        }
        dismissKeyboard();
    }

    public final void setListener(OnTextSubmitListener onTextSubmitListener) {
        this.listener = onTextSubmitListener;
    }

    public final void showKeyboard() {
        DialogUtil.showDialog(this);
    }

    // Marks the chosen suggestion as selected and submits its text
    public final void highlightSuggestion(int index) {
        if (index == 0) {
            TextView textView = this.binding.tvSuggestFirst;
            textView.setSelected(true);
            TextView textView2 = this.binding.tvSuggestSecond;
            textView2.setSelected(false);
            TextView textView3 = this.binding.tvSuggestThird;
            textView3.setSelected(false);
            TextView textView4 = this.binding.tvSuggestFirst;
            submit(textView4.getText().toString());
        } else if (index == 1) {
            TextView textView5 = this.binding.tvSuggestFirst;
            textView5.setSelected(false);
            TextView textView6 = this.binding.tvSuggestSecond;
            textView6.setSelected(true);
            TextView textView7 = this.binding.tvSuggestThird;
            textView7.setSelected(false);
            TextView textView8 = this.binding.tvSuggestSecond;
            submit(textView8.getText().toString());
        } else if (index == 2) {
            TextView textView9 = this.binding.tvSuggestFirst;
            textView9.setSelected(false);
            TextView textView10 = this.binding.tvSuggestSecond;
            textView10.setSelected(false);
            TextView textView11 = this.binding.tvSuggestThird;
            textView11.setSelected(true);
            TextView textView12 = this.binding.tvSuggestThird;
            submit(textView12.getText().toString());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Tapping the frame calls dismissKeyboard without submitting.
        this.binding.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuggestionDialog.this.dismissKeyboard();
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
        // label1 submits whatever is typed, including an empty string.
        this.binding.label1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText editText = SuggestionDialog.this.binding.editText;
                SuggestionDialog.this.submit(editText.getText().toString());
            }
        });
        // With no window, no keyboard-height callback is installed.
        if (getWindow() != null) {
            Window window = getWindow();
            // keep the content above the soft keyboard
            KeyboardUtils.registerSoftInputChangedListener(window, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public final void onSoftInputChanged(int height) {
                    if (height != 0) {
                        FrameLayout frameLayout = SuggestionDialog.this.binding.frame;
                        frameLayout.setPadding(frameLayout.getPaddingLeft(), frameLayout.getPaddingTop(), frameLayout.getPaddingRight(), height);
                        return;
                    }
                    FrameLayout frameLayout2 = SuggestionDialog.this.binding.frame;
                    frameLayout2.setPadding(frameLayout2.getPaddingLeft(), frameLayout2.getPaddingTop(), frameLayout2.getPaddingRight(), 0);
                }
            });
        }
    }
}
