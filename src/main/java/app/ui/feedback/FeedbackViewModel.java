/*
 * Holds a feedback form's content and contact text in observable fields and reports results
 * through LiveData events. onSubmit waits 500 ms on the main thread and then runs validate,
 * posting 1 to dismissEvent only when validation passes. validate posts a string resource id to
 * messageEvent for the first check that fails. selectionEvent has a getter but is never written in
 * this class.
 */
package app.ui.feedback;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.databinding.ObservableField;

import com.zenralix.matrix.SystemInfo;
import com.ralveria.server.ctslink.App;
import com.ralveria.server.ctslink.R;

import androidx.lifecycle.MutableLiveData;

import app.base.ui.LocationViewModel;

import kotlin.text.StringsKt;

public final class FeedbackViewModel extends LocationViewModel {
    /**
     * Bound to the main looper so the delayed runnable runs on the main thread, where
     * LiveData.setValue must be called.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Receives 1 after a submit that passes validation.
     */
    public final MutableLiveData<Integer> dismissEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectionEvent = new MutableLiveData<>();
    /**
     * Carries a string resource id for the observer to display.
     */
    public final MutableLiveData<Integer> messageEvent = new MutableLiveData<>();
    public ObservableField<String> contentField = new ObservableField<>();
    public ObservableField<String> contactField = new ObservableField<>();

    /**
     * Static wrapper that the anonymous Runnable calls; it only forwards to validate.
     */
    public static final boolean isValid(FeedbackViewModel viewModel) {
        return viewModel.validate();
    }

    public final MutableLiveData<Integer> getSelectionEvent() {
        return this.selectionEvent;
    }

    public final ObservableField<String> getContactField() {
        return this.contactField;
    }

    public final ObservableField<String> getContentField() {
        return this.contentField;
    }

    public final MutableLiveData<Integer> getMessageEvent() {
        return this.messageEvent;
    }

    public final MutableLiveData<Integer> getDismissEvent() {
        return this.dismissEvent;
    }

    // Validates the input after a short delay and signals dismissal when it passes
    public final void onSubmit(View view) {
        // Every call posts a new runnable and nothing here cancels pending ones, so two taps
        // within 500 ms validate twice and can post dismissEvent twice.
        this.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (FeedbackViewModel.isValid(FeedbackViewModel.this)) {
                    FeedbackViewModel.this.getDismissEvent().setValue(1);
                }
            }
        }, 500L);
    }

    /**
     * Checks content, then contact, then network, and reports only the first failure on
     * messageEvent. Null or zero-length text counts as empty, as does text for which isBlank returns
     * true.
     */
    public final boolean validate() {
        boolean contentEmpty;
        boolean contactEmpty;
        String content = this.contentField.get();
        if (content != null) {
            // A single space has length 1 but isBlank returns true for it, so it still counts as
            // empty.
            contentEmpty = content.length() == 0 || StringsKt.isBlank(content);
        } else {
            contentEmpty = true;
        }
        if (contentEmpty) {
            this.messageEvent.setValue(Integer.valueOf(R.string.feedback_content_empty_message));
            return false;
        }
        String contact = this.contactField.get();
        if (contact != null) {
            contactEmpty = contact.length() == 0 || StringsKt.isBlank(contact);
        } else {
            contactEmpty = true;
        }
        if (contactEmpty) {
            this.messageEvent.setValue(Integer.valueOf(R.string.feedback_contact_empty_message));
            return false;
        } else if (!SystemInfo.a(App.Companion.getInstance())) {
            this.messageEvent.setValue(Integer.valueOf(R.string.common_text_has_no_network));
            return false;
        } else {
            return true;
        }
    }
}
