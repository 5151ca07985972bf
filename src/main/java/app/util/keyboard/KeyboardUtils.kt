package app.util.keyboard

import android.app.Activity
import android.view.inputmethod.InputMethodManager

fun Activity.hideSoftInput() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // The decor view token targets this activity's window, whichever view has focus.
    imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
}

/** The same as [Activity.hideSoftInput], for callers that pass the activity. */
@JvmName("hideSoftInputOf")
fun hideSoftInput(activity: Activity) = activity.hideSoftInput()
