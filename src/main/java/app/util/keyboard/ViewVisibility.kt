/*
 * Lets Kotlin code call the ViewUtils show and hide helpers as View extensions.
 */
package app.util.keyboard

import android.view.View

/** Extension spellings of [ViewUtils.show] and [ViewUtils.hide]. */
fun View.showView() = ViewUtils.show(this)

fun View.hideView() = ViewUtils.hide(this)
