/*
 * A dialog whose only content is the app_dialog_progress layout. Outside touches and the back key
 * are both turned off, so only code can dismiss it.
 */
package app.ui.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.ui.BaseDialog
import app.databinding.ProgressBinding
import com.ralveria.server.ctslink.R

/**
 * A progress spinner shown while the location is looked up. It cannot be closed by the user.
 */
class LoadingDialog(context: Context) : BaseDialog(context) {

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun createContentView(parent: ViewGroup?): View {
        val progressBinding: ProgressBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent!!.context), R.layout.app_dialog_progress, parent, false
        )
        // Runs each time the content view is built, so every new content view comes with back
        // turned off.
        disableBackKey()
        return progressBinding.root
    }
}
