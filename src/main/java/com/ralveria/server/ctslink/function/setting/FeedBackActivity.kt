/*
 * A feedback screen that keeps the submit button enabled only while the editor holds text, unless
 * isLocked forces it on. A text watcher tracks empty versus non-empty in hasTextInput and
 * recomputes the button only when that changes. View-model events drive the rest: dismissEvent
 * runs the submit-result check, which toasts success and goes back only when SystemInfo.u passes;
 * selectionEvent goes back; messageEvent toasts a string resource.
 */
package com.ralveria.server.ctslink.function.setting

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.lifecycle.Observer
import app.R
import app.databinding.ActivityFeedbackBinding
import app.ui.feedback.FeedbackViewModel
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.common.base.BaseActivity

class FeedBackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {
    private var hasTextInput = false
    /**
     * When true, it keeps submit enabled regardless of the editor's text.
     */
    private var isLocked = false

    override fun getViewModelClass(): Class<FeedbackViewModel> =
        FeedbackViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_feed_back

    override fun initView() {
        binding.setViewModel(viewModel)
        binding.etContent.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The current flag and a setter lambda are passed in, so handleTextChange can
                    // update hasTextInput without touching the field directly.
                    handleTextChange(
                        s,
                        hasTextInput,
                        { hasChange -> hasTextInput = hasChange }
                    )
                }
            }
        )
        viewModel.dismissEvent.observe(this, Observer { checkSubmitResult() })
        viewModel.selectionEvent.observe(this, Observer { onBackPressed() })
        viewModel.messageEvent.observe(
            this,
            Observer { msg ->
                if (msg == 0) {
                    return@Observer
                }
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        )
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.titleText.text = getString(R.string.title_feedback)
        // Sets the initial state: with an empty editor the button starts disabled.
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        // Any one condition enables the button. isEnabled is written only when it actually
        // changes.
        if (hasTextInput || isLocked || !TextUtils.isEmpty(binding.etContent.text)) {
            val btnSubmit = binding.btnSubmit
            if (!btnSubmit.isEnabled) {
                binding.btnSubmit.isEnabled = true
            }
            return
        }
        val btnSubmit = binding.btnSubmit
        if (btnSubmit.isEnabled) {
            binding.btnSubmit.isEnabled = false
        }
    }

    private fun handleTextChange(
        editable: Editable?,
        hasChangeText: Boolean,
        action: (Boolean) -> Unit
    ) {
        // Typing the first character gives length 1 with the flag false, so the flag becomes true
        // and the button enables. Later characters change nothing. Deleting everything gives
        // length 0 with the flag true, so the flag clears and the button disables.
        if (editable != null && editable.length > 0) {
            if (!hasChangeText) {
                action(true)
                updateSubmitButton()
            }
        } else if (hasChangeText) {
            action(false)
            updateSubmitButton()
        }
    }

    private fun checkSubmitResult() {
        // If this check fails, the dismiss event is ignored: no toast appears and the screen stays
        // open.
        if (!SystemInfo.u(this)) {
            return
        }
        Toast.makeText(this, R.string.state_submit_success, Toast.LENGTH_SHORT).show()
        onBackPressed()
    }
}
