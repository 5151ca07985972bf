/*
 * Fills one ConfigItem through chained setters, each returning the builder via apply, and hands
 * that same item out from build.
 */
package app.config.remote

import app.config.prefs.proto.ConfigItem
import app.config.prefs.proto.IntArrayConfig
import app.config.prefs.proto.LongArrayConfig
import app.config.prefs.proto.StringArrayConfig

/**
 * Builds one item of the default policy storage. The default value is stored in the value field
 * that matches its class.
 */
class ConfigItemBuilder {
    private val item = ConfigItem()

    fun setKey(key: String) = apply { item.key = key }

    fun setType(type: Int) = apply { item.type = type }

    fun setPage(page: String) = apply { item.page = page }

    fun setEnabled(enabled: Boolean) = apply { item.enabled = enabled }

    /**
     * Dispatch is on the runtime class, so 5 goes to setInt and 5L to setLong; any other type,
     * such as a List, throws IllegalArgumentException and leaves the item unchanged.
     */
    fun setDefaultValue(value: Any) = apply {
        when (value) {
            is Boolean -> item.setBoolean(value)
            is Int -> item.setInt(value)
            is Long -> item.setLong(value)
            is Double -> item.setDouble(value)
            is Float -> item.setFloat(value)
            is String -> item.setString(value)
            is ByteArray -> item.setBytes(value)
            is IntArrayConfig -> item.setIntArray(value)
            is StringArrayConfig -> item.setStringSet(value)
            is LongArrayConfig -> item.setLongArray(value)
            else -> throw IllegalArgumentException("unsupported default value: ${value.javaClass}")
        }
    }

    /**
     * Returns the builder's own item, not a copy, so a setter called after build still changes the
     * item already handed out.
     */
    fun build(): ConfigItem = item
}
