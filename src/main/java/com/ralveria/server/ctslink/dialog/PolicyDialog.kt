/*
 * Builds the consent dialog's content when the base dialog asks for it. createContentView inflates
 * the layout through data binding, fills the text view with the policy string whose links
 * PolicyUtils colors, makes the links tappable and disables the back key. Both listener setters
 * reach into that binding, so they must be called after the content view exists, or the lateinit
 * field throws.
 */
package com.ralveria.server.ctslink.dialog

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseDialog
import app.databinding.TitleIconBinding
import app.util.PolicyUtils
import com.ralveria.server.ctslink.R

/**
 * The privacy policy dialog of the main screen: the policy text with its links, an agree and a
 * deny button. Back and outside taps do not close it; one of the buttons decides.
 */
class PolicyDialog(context: Context) : BaseDialog(context) {

    private lateinit var policyBinding: TitleIconBinding

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun createContentView(parent: ViewGroup?): View {
        policyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context), R.layout.dialog_policy_guide_agree, parent, false
        )
        policyBinding.tvDialogText.text = PolicyUtils.formatPolicyText(
            parent.context.getString(R.string.policy_guide_content), R.color.policy_link
        )
        // Without LinkMovementMethod the link spans would show, but tapping them would do nothing.
        policyBinding.tvDialogText.movementMethod = LinkMovementMethod.getInstance()
        disableBackKey()
        return policyBinding.root
    }

    fun setOnConfirmListener(listener: View.OnClickListener) {
        policyBinding.tvPolicyAgree.setOnClickListener(listener)
    }

    fun setOnDenyListener(listener: View.OnClickListener) {
        // The deny button is not kept as a binding field.
        policyBinding.root.findViewById<TextView>(R.id.tv_policy_disagree)!!.setOnClickListener(listener)
    }
}
