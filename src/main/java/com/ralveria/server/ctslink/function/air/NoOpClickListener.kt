/*
 * Provides a click listener whose onClick does nothing.
 */
package com.ralveria.server.ctslink.function.air

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
