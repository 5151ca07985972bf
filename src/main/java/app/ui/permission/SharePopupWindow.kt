/*
 * Inflates the card once per instance and keeps one PopupWindow over it for reuse. show fills the
 * card's views and displays the window centred on the activity's decor view, but only while the
 * context is a live Activity.
 */
package app.ui.permission

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ItemCardBinding
import com.ralveria.server.ctslink.R

/**
 * A card with one life-index or health tip (icon, title, place and weather, advice), popped up in
 * the middle of the screen. A tap outside or on the card closes it.
 */
class SharePopupWindow(private val context: Context) {

    private val cardBinding: ItemCardBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_life_suggestion, null, false)

    /**
     * The last argument makes the window focusable. The transparent ColorDrawable set as
     * background, together with outside touch, lets a tap outside dismiss the window.
     */
    private val popupWindow = PopupWindow(
        cardBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
    ).apply {
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
    }

    init {
        cardBinding.root.setOnClickListener { popupWindow.dismiss() }
    }

    fun show(title: String?, location: String?, weather: String?, text: String?, iconRes: Int) {
        // A non-Activity context, or a finishing or destroyed activity, returns without showing
        // anything.
        val activity = context as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val root = cardBinding.root
        // 0 means no icon, and the icon from the previous show stays.
        if (iconRes != 0) {
            root.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(iconRes)
        }
        root.findViewById<TextView>(R.id.tv_name)?.text = title
        // First line: place and weather (either may be empty); then the advice.
        val place = listOf(location, weather).filter { !it.isNullOrEmpty() }.joinToString(" ")
        // With location "Paris", weather null and text "Rain", this gives "Paris\nRain". With both
        // place parts empty only the advice is shown, or "" if it is null too.
        root.findViewById<TextView>(R.id.tv_content)?.text =
            if (place.isEmpty()) text ?: "" else "$place\n${text ?: ""}"
        // If the window is already showing, the new texts appear in place and it is not shown a
        // second time.
        if (!popupWindow.isShowing) {
            popupWindow.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }
}
