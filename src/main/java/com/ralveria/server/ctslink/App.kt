/*
 * Sets up the application: it picks a distribution channel, starts the SDKs, sends install
 * attribution to the policy system, and reads flags from the policy pages. onAttachContext fills
 * `channel` first, because isTestEnvironment() and setupPolicy() read it to choose endpoints.
 * onCreateApp then runs attribution before the policy setup, which reads the stored attribution
 * data, and reads page flags only after PolicyManager.init. The companion holds state shared
 * across the app: the channel, the `verified` flag and the single App instance.
 */
package com.ralveria.server.ctslink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.baidu.mapapi.SDKInitializer
import com.zenralix.attribute.getLowBits
import com.zenralix.attribute.getHighBits
import com.zenralix.attribute.updatePolicy
import com.zenralix.weather.api.LMWeatherOwnApi
import com.zenralix.weather.data.ext.appRepoConfig

import com.ralveria.server.ctslink.BuildConfig
import app.config.remote.RemoteConfigs
import app.util.analytics.Analytics
import app.util.analytics.EventProps
import core.BaseApp
import core.Callback
import sdk.attribution.Attribution
import sdk.attribution.AttributionInfo
import sdk.attribution.AttributionListener
import sdk.channel.ChannelReader
import sdk.policy.PolicyConfig
import sdk.policy.PolicyManager
import startup.Bootstrap

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

class App : BaseApp(true, true) {

    companion object {
        /**
         * Defaults to "A0", which isTestEnvironment() counts as a test channel, so test endpoints
         * are used unless initChannel finds another name.
         */
        var channel = "A0"
            private set
        /**
         * Set only by loadPageFlags(), so it is re-read after each policy-change broadcast.
         */
        var verified = false
            private set
        lateinit var instance: App
            private set
    }

    init {
        // Set during construction, so `instance` is usable from the moment the App object exists.
        instance = this
    }

    override fun getCallback(): Callback = NoOpCallback

    override fun onAttachContext(context: Context) {
        // Runs initChannel before onCreateApp's setup, which reads `channel`.
        initChannel(this)
    }

    override fun onCreateApp() {
        // Order matters: setupPolicy() reads Attribution.getData, so initAttribution() runs first,
        // and loadPageFlags() calls PolicyManager.get(), so it runs after setupPolicy() has called
        // PolicyManager.init.
        Bootstrap.init(this)
        LMWeatherOwnApi.init(false, this, isTestEnvironment())
        appRepoConfig().init(this)
        SDKInitializer.initialize(this)
        initAttribution()
        setupPolicy()
        loadPageFlags()
    }

    /**
     * 初始化归因.
     */
    private fun initAttribution() {
        // Uses the first URL when the channel is "A0" or "test", in any letter case.
        val attrBaseUrl = if (isTestEnvironment()) {
            "https://tycs.suapp.mobi/cm/attribute"
        } else {
            "https://cmapi.suapp.mobi/cm/attribute"
        }
        Attribution.setServer("", attrBaseUrl)
        // BuildConfig.SELF_ATTRIBUTION chooses which named attribution provider registers; both
        // report through the listener below.
        Attribution.register(this, if (BuildConfig.SELF_ATTRIBUTION) "selfAttribution" else "appsFlyerAttribution", object : AttributionListener {
            override fun onConversion(attributionData: MutableMap<String, Any>?) {
                attributionData?.let {
                    // A missing key (an organic install may lack either) reads as empty.
                    val mediaSource = attributionData["media_source"] as String? ?: ""
                    // May be null; "Organic".equals(null, ignoreCase = true) is false, so a
                    // missing status keeps the original media source.
                    val status = attributionData["af_status"] as String?
                    val newMediaSource = if (TextUtils.isEmpty(mediaSource) || "null".equals(mediaSource, ignoreCase = true)) {
                        if ("Organic".equals(status, ignoreCase = true)) {
                            "Organic"
                        } else {
                            mediaSource
                        }
                    } else {
                        mediaSource
                    }
                    val clickTime = attributionData["click_time"]
                    val installTime = attributionData["install_time"]
                    // The string templates turn a missing click_time or install_time into the text
                    // "null" rather than leaving it out.
                    val map = hashMapOf("media_source" to newMediaSource, "install_time" to "$installTime", "click_time" to "$clickTime")
                    updatePolicy(this@App, map)
                }
            }

            override fun onAppOpen(attributionData: MutableMap<String, String>?) {}

            // When attributionInfo is null, an empty map is still passed to updatePolicy.
            override fun onAttributed(attributionInfo: AttributionInfo.Data?) {
                val map = hashMapOf<String, String>()
                attributionInfo?.let {
                    val mediaSource = it.mediaSource
                    map["media_source"] = mediaSource
                    val clickTime = it.clickTime
                    map["click_time"] = clickTime
                    val installTime = it.installTime
                    map["install_time"] = installTime
                    map["ad_site_id"] = it.adSiteId
                    map["ad_plan_id"] = it.adPlanId
                    map["ad_campaign_id"] = it.adCampaignId
                    map["ad_creative_id"] = it.adCreativeId
                }
                updatePolicy(this@App, map)
            }

            override fun onFailure() {}
        })
    }

    /**
     * Tries ChannelReader first. If that gives nothing, it reads the first line of
     * META-INF/app.channel.version inside the installed package file and trims whitespace and
     * control characters (anything <= ' ').
     */
    private fun initChannel(context: Context) {
        var channelName: String? = null
        try {
            channelName = ChannelReader.readChannel(context)
            if (TextUtils.isEmpty(channelName)) {
                val sourceDir = context.applicationInfo.sourceDir
                val zipFile = ZipFile(sourceDir)
                val entryName = "META-INF/app.channel.version"
                val entry = zipFile.getEntry(entryName)
                if (entry != null) {
                    val inputStream = zipFile.getInputStream(entry)
                    // readLine returns null for an empty entry; TextUtils.isEmpty treats that as
                    // empty, so the name stays unset.
                    val line = BufferedReader(InputStreamReader(inputStream)).readLine()
                    if (!TextUtils.isEmpty(line)) {
                        channelName = line.trim { it <= ' ' }
                    }
                }
                // Closing the package file closes the entry's stream too.
                zipFile.close()
            }
        } catch (e: Exception) {
            // A read failure is only printed, and startup continues with whatever channel name was
            // found so far.
            e.printStackTrace()
        } finally {
            // Only a non-empty name replaces the default, so a failure on both paths keeps "A0".
            if (!TextUtils.isEmpty(channelName)) {
                channel = channelName!!
            }
        }
    }

    private fun setupPolicy() {
        // The receiver is registered before PolicyManager.init, so a change broadcast sent while
        // or after init runs is received.
        val filter = IntentFilter("action_policy_change")
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val config = PolicyManager.get()
                val value = config.policyVersion
                val builder = EventProps.Builder()
                // The policy version is split into low and high bits, reported as version and
                // group.
                builder.putProp("policy_version", value.getLowBits())
                builder.putProp("policy_group", value.getHighBits())
                Analytics.logEvent("event_policy_changed", builder.props)
                // Clears the cached ads configuration so the new policy's value is used; page
                // flags are then re-read.
                PolicyManager.get().getPage("page_ads_configuration")?.setValue("key_ads_configuration", null)
                loadPageFlags()
            }
        }, filter)

        // Builds storage for the policy manager, passing whether the current time has reached a
        // fixed millisecond threshold.
        val storage = RemoteConfigs.buildConfig(System.currentTimeMillis() >= 1626951642000L)

        val configBuilder = PolicyConfig.Builder()
        // This check is exact and case-sensitive, unlike isTestEnvironment(). A channel of "test"
        // therefore uses the test attribution URL but the second policy URL.
        configBuilder.setUrl(if (TextUtils.equals("A0", channel)) "https://tycs.suapp.mobi/cm/get-policy" else "https://cmapi.suapp.mobi/cm/get-policy")
        configBuilder.addParam("pkgName", "com.ralveria.server.ctslink")
        configBuilder.setDebug(false)
        configBuilder.setDelay(0L)
        // A 20-second request timeout (20000 ms).
        configBuilder.setTimeout(TimeUnit.SECONDS.toMillis(20))
        configBuilder.setCallback(EventTracker)
        configBuilder.setStorage(storage)

        // Attribution parameters are sent only when stored data exist; each ad ID is added only
        // when it is non-null.
        val attribution = Attribution.getData(this)
        if (attribution != null) {
            configBuilder.addParam("media_source", attribution.mediaSource)
            configBuilder.addParam("install_time", attribution.installTime)
            configBuilder.addParam("click_time", attribution.clickTime)
            attribution.adSiteId?.let { configBuilder.addParam("ad_site_id", it) }
            attribution.adPlanId?.let { configBuilder.addParam("ad_plan_id", it) }
            attribution.adCampaignId?.let { configBuilder.addParam("ad_campaign_id", it) }
            attribution.adCreativeId?.let { configBuilder.addParam("ad_creative_id", it) }
        }

        PolicyManager.init(this, configBuilder.build())
    }

    private fun isTestEnvironment(): Boolean {
        return "A0".equals(channel, ignoreCase = true) || "test".equals(channel, ignoreCase = true)
    }

    private fun loadPageFlags()  {
        // Both keys default to true, so a page without them marks the app verified and pauses.
        verified = PolicyManager.get().getPage("page_default").getBoolean("key_is_verify", true)
        val pause = PolicyManager.get().getPage("page_default").getBoolean("key_pause_lazarus", true)
        if (pause) {
            pauseLazarus()
        } else {
            resumeLazarus()
        }
        // Records the chosen pause value as the text "true" or "false".
        Analytics.trackClick("key_pause_lazarus", "pauseLazarus", pause.toString())
    }

    override fun onMessage(message: String?) {}
}
