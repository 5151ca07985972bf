/*
 * Splits a Long into its high and low 32-bit halves, and runs a policy update on an IO coroutine
 * that merges the caller's extras with a stored shuzilmId before calling PolicyManager.
 */
package com.zenralix.attribute

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.policy.PolicyManager
import java.util.HashMap

/**
 * The arithmetic shift keeps the sign, so 0x0000000100000002L gives 1 here and 2 from getLowBits.
 */
fun Long.getHighBits(): Int = (this shr 32).toInt()

fun Long.getLowBits(): Int = this.toInt()

fun updatePolicy(
    context: Context,
    extra: Map<String, String>?
) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val ext = HashMap<String, String>()
            extra?.let { ext.putAll(it) }
            val shuzilmId = PolicyManager.get().getPage("page_default")
                .getString("shuzilmId", null)
            if (!shuzilmId.isNullOrEmpty()) {
                ext["shuzilmId"] = shuzilmId
            }
            PolicyManager.get().updatePolicy(ext)
        } catch (_: Exception) {
        }
    }
}
