package com.zenralix.weather.api

import android.os.Parcelable
import app.net.base.BaseEntity

/**
 * Builds a BaseEntity with the defaults of its Kotlin constructor (status -1, message ""), so the
 * fetches can pass the payload positionally or by the names data and msg.
 */
internal fun <T : Parcelable> BaseEntity(status: Int = -1, data: T? = null, msg: String = ""): BaseEntity<T> =
    BaseEntity<T>(status, data, msg)
