/*
 * Implements the core callback by ignoring the level and data and writing a fixed log line.
 */
package com.ralveria.server.ctslink

import core.Callback
import logging.Logger

object NoOpCallback : Callback {
    override fun onLog(level: Int, data: MutableMap<Any?, Any?>?) {
        Logger.log("do nothing")
    }
}
