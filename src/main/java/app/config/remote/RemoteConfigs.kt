/*
 * Builds a new ProtoStore on each call, holding four disabled config items on page_default in a
 * fixed order, with a ttl chosen by the deny flag.
 */
package app.config.remote

import app.config.prefs.proto.ConfigItem
import app.config.prefs.proto.ProtoStore
import app.config.prefs.proto.StringArrayConfig

object RemoteConfigs {

    fun buildConfig(deny: Boolean): ProtoStore {
        val configList: MutableList<ConfigItem> = ArrayList()

        val isVerify = ConfigItemBuilder().apply {
            setKey("key_is_verify")
            // 11 is the type code shared by the three items that have Boolean defaults.
            setType(11)
            setDefaultValue(true)
            setEnabled(false)
            setPage("page_default")
        }
        configList.add(isVerify.build())


        val pauseLazarusKey = "key_pause_lazarus"
        val pauseLazarusConfig = ConfigItemBuilder()
        pauseLazarusConfig.setKey(pauseLazarusKey)
        pauseLazarusConfig.setType(11)
        pauseLazarusConfig.setDefaultValue(true)
        pauseLazarusConfig.setEnabled(false)
        pauseLazarusConfig.setPage("page_default")
        configList.add(pauseLazarusConfig.build())


        val blackListItem = ConfigItemBuilder()
        val emptyBlackList = StringArrayConfig()
        // The list item's default is an empty string array rather than null.
        emptyBlackList.values = arrayOf()
        blackListItem.setKey("key_event_black_list")
        // This list item is the only one that uses type 32.
        blackListItem.setType(32)
        blackListItem.setDefaultValue(emptyBlackList)
        blackListItem.setEnabled(false)
        blackListItem.setPage("page_default")
        configList.add(blackListItem.build())


        val baiduNewsConfigKey = "key_baidu_news_home"
        val baiduNewsConfig = ConfigItemBuilder()
        baiduNewsConfig.setKey(baiduNewsConfigKey)
        baiduNewsConfig.setType(11)
        baiduNewsConfig.setDefaultValue(false)
        baiduNewsConfig.setEnabled(false)
        baiduNewsConfig.setPage("page_default")
        configList.add(baiduNewsConfig.build())


        val protoStore: ProtoStore = ProtoStore()
        // deny gives -1 and otherwise -2; no other ttl value is produced here.
        protoStore.ttl = if (deny) -1L else -2L
        // The items keep the order in which they were added.
        protoStore.items = configList.toTypedArray()
        return protoStore
    }

}
