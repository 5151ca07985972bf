package app.weather.shared.core.util.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.ralveria.server.ctslink.App

/**
 * The fragment's context while attached, otherwise the application context.
 */
fun Fragment.contextOrApp(): Context = context ?: App.instance
