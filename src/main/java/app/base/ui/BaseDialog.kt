/*
 * Wraps an AlertDialog whose view is a shared frame: the constructor creates the dialog, inflates
 * the frame and places the subclass's content from createContentView inside it. showDialog shows
 * the dialog, then adjustWindow stretches its window to full size at the bottom with a transparent
 * background and the DialogAnim animation. The dialog is assigned once in init and never replaced,
 * and the other methods act on it.
 */
package app.base.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.R
import app.databinding.BaseFrameLinearBinding
import app.util.DialogUtil

abstract class BaseDialog(val context: Context) {

    /**
     * The private setter leaves init as the only assignment, so after construction this is never
     * null.
     */
    var dialog: AlertDialog? = null
        private set
    val binding: BaseFrameLinearBinding

    init {
        dialog = AlertDialog.Builder(context).create()
        if (dialog!!.window != null) {
            // getDimAmount and isFullScreen are not open, so the dim is always 0.70 and the
            // full-screen flag is never set.
            dialog!!.window!!.setDimAmount(getDimAmount())
            if (isFullScreen()) {
                dialog!!.window!!.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        dialog!!.setOnShowListener {
            onShow(it)
        }
        dialog!!.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        binding = BaseFrameLinearBinding.inflate(LayoutInflater.from(context))
        binding.dividerView.setOnClickListener {
            if (isCancelableOnTouchOutside()) {
                dismissDialog()
            }
        }
        // Setting a listener makes the container clickable, so taps on the content are consumed
        // there and do nothing.
        binding.container.setOnClickListener(NoOpClickListener)
        // This runs inside the base constructor, so a subclass override runs before that
        // subclass's own initializers.
        val contentView = createContentView(binding.container)
        binding.container.addView(contentView)
        dialog!!.setView(binding.root)
        // This replaces the earlier setting, so the dialog's own outside-touch cancel is always
        // off and outside taps act only through dividerView's listener.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    /**
     * 点击空白是否能够取消弹窗，默认为true
     */
    open fun isCancelableOnTouchOutside(): Boolean {
        return true
    }


    /**
     * 弹窗外其他地方的灰度深浅,默认0-0.7
     */
    fun getDimAmount(): Float {
        return 0.70f
    }


    /**
     * 是否是全屏展示,默认false
     */
    fun isFullScreen(): Boolean {
        return false
    }



    abstract fun createContentView(parent: ViewGroup?): View

    open fun onShow(dialogInterface: DialogInterface?) {

    }

    fun getAnimationStyleId(): Int {
        return R.style.DialogAnim
    }

    fun disableBackKey() {
        dialog!!.setOnKeyListener(BackKeyListener)
    }

    fun isDialogShowing(): Boolean {
        return this.dialog != null && this.dialog!!.isShowing
    }

    open fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) {
            try {
                // Only these two exception types are swallowed; any other exception still
                // propagates.
                DialogUtil.dismissDialog(dialog)
            } catch (t: IllegalStateException) {
                // do nothing
            } catch (t: IllegalArgumentException) {
                // do nothing
            }
        }
    }

    fun updateDimAmount(amount: Float) {
        dialog!!.window?.setDimAmount(amount)
    }

    fun adjustWindow() {
        if (dialog == null) {
            return
        }
        if (context is Activity) {
            val activity: Activity = context
            if (activity.isFinishing) {
                return
            }
        }
        val window = dialog!!.window ?: return
        val params = WindowManager.LayoutParams()
        // Copying the current attributes keeps every field except size and gravity.
        params.copyFrom(window.attributes)

        val layoutParamsWidth = LinearLayout.LayoutParams.MATCH_PARENT
        val layoutParamsHeight = LinearLayout.LayoutParams.MATCH_PARENT

        params.width = layoutParamsWidth
        params.height = layoutParamsHeight
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.decorView.setPadding(0, 0, 0, 0)
        // A ColorDrawable created with no color is transparent.
        window.setBackgroundDrawable(ColorDrawable())
        if (getAnimationStyleId() != 0) {
            dialog!!.window!!.setWindowAnimations(getAnimationStyleId())
        }

    }

    fun showDialog() {
        dialog?.let {
            DialogUtil.showDialog(it)
            adjustWindow()
        }
    }


    object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            // Nothing to do.
        }
    }

    object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(
            dialog: DialogInterface,
            keyCode: Int,
            event: KeyEvent
        ): Boolean {
            // Returning true for both the down and up events of the back key consumes them, so
            // back never cancels the dialog; other keys fall through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }



}
