/*
 * Builds the dialog body from the dialog_add_city layout and writes the fixed message into its
 * text view. Once that view exists, the caller can attach click handlers to the confirm button and
 * the close icon.
 */
package app.ui.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseDialog
import app.databinding.SingleTextBinding
import com.ralveria.server.ctslink.R

/**
 * Tells the user that no city has been added yet. The confirm button leads to adding one; the
 * close icon only closes. Both do what the caller's listener says.
 */
class EmptyChooseDialog(context: Context) : BaseDialog(context) {

    /**
     * Assigned only in createContentView, and both listener setters read it, so calling them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var emptyBinding: SingleTextBinding

    override fun createContentView(parent: ViewGroup?): View {
        // parent must be non-null, and attachToRoot is false, so the root comes back unattached.
        emptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context), R.layout.dialog_add_city, parent, false
        )
        emptyBinding.textView.text = "您还没有添加城市，请先添加一个城市"
        return emptyBinding.root
    }

    fun setOnConfirmListener(listener: View.OnClickListener) {
        // The confirm button is not kept as a binding field.
        emptyBinding.root.findViewById<TextView>(R.id.tv_dialog_confirm)!!.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        // The close icon is not kept as a binding field.
        emptyBinding.root.findViewById<ImageView>(R.id.iv_dialog_close)!!.setOnClickListener(listener)
    }
}
