/*
 * Shows a share page for a list of daily weather entries passed in through the intent. The user
 * can switch between the first and second entry, edit a short introduction in a dialog, and send a
 * PNG snapshot of the shareContent view to WeChat or Moments. start() stores the list under
 * "extra_weathers_data", and initView reads it back, binds the first entry and wires the clicks.
 * Both share buttons go through doGeneratePictureAction. It captures the view on the main thread,
 * writes the file in a background coroutine, then returns to the main thread to restore the view
 * and run the callback.
 */
package com.ralveria.server.ctslink.function.share

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ui.LocationViewModel
import app.databinding.MainPageBinding
import app.ui.dialog.SuggestionDialog
import app.ui.dialog.OnTextSubmitListener
import app.util.BitmapUtils
import app.util.ClickThrottle
import app.util.ShareUtils
import app.util.WeatherIndex
import app.util.analytics.EventTracker
import app.util.keyboard.hideView
import app.util.keyboard.showView
import model.DailyBean
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.common.base.BaseActivity
import com.ralveria.server.ctslink.util.WeatherUtil
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享天气页面：可切换今天/明天的天气，编辑简介，
 * 并将页面截图分享到微信或朋友圈。
 */
class ShareActivity : BaseActivity<LocationViewModel, MainPageBinding>() {

    /**
     * Entries keep their intent order: index 0 is shown for the today tab and index 1 for the
     * tomorrow tab.
     */
    private val mWeathersList = ArrayList<DailyBean>()

    private var introDialog: SuggestionDialog? = null
    /**
     * Holds the last submitted text without its display padding, so the dialog reopens with
     * exactly what the user typed.
     */
    private var introText: String? = null

    override fun getViewModelClass(): Class<LocationViewModel> {
        return LocationViewModel::class.java
    }

    override fun initView() {
        // setupSystemBar calls switchDay(true) while mWeathersList is still empty, so at that
        // point it only styles the tabs. readIntentData, called next, binds the first entry.
        setupSystemBar()
        readIntentData()
        bindClickListeners()
        EventTracker.track("event_share_weather_page_show")
    }

    override fun getLayoutId(): Int = R.layout.activity_share

    private fun bindClickListeners() {
        binding.tvTodayTitle.setOnClickListener {
            switchDay(true)
        }
        binding.tvTomorrowTitle.setOnClickListener {
            switchDay(false)
        }
        binding.tvIcon2.setOnClickListener {
            onBackPressed()
        }

        binding.tvIntroduction.setOnClickListener {
            // The introduction and share actions run only when isRapidClick returns true.
            if (ClickThrottle.isRapidClick()) {
                loadIntroduction()
            }
        }
        binding.shareWechatButton.setOnClickListener {
            if (ClickThrottle.isRapidClick()) {
                trackShareClick()
                doShareWechatAction()
            }
        }
        binding.shareMomentsButton.setOnClickListener {
            if (ClickThrottle.isRapidClick()) {
                trackShareClick()
                doShareMomentsAction()
            }
        }
    }

    /**
     *  截图前去掉简介背景并隐藏编辑图标，将 shareContent 截图写入文件，
     *  然后在主线程恢复背景和图标，保存成功时回调分享文件。
     */
    private fun doGeneratePictureAction(resultCallBack: (File?) -> Unit) {
        // The background and edit icon are removed before createBitmap so they are left out of the
        // image. They are restored only after the file write has finished.
        binding.flIntroduction.background = null
        binding.ivEdit.hideView()
        // The bitmap is taken on the main thread because it reads the view; only compressing and
        // writing move to the coroutine.
        val bitmap = BitmapUtils.createBitmap(binding.shareContent)
        GlobalScope.launch {
            var result = false
            var file: File? = null
            try {
                // Every share writes the same path, so each new image overwrites the previous one.
                file = File(getSharePath())
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                    result = true
                }
            } catch (exp: Exception) {
                exp.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                binding.ivEdit.showView()
                binding.flIntroduction.setBackgroundResource(R.drawable.main_page_bg)
                // If the write failed, the view is still restored but the callback is skipped, so
                // no share is started.
                if (!result) return@withContext
                resultCallBack.invoke(file)
            }
        }
    }

    fun doShareMomentsAction() {
        doGeneratePictureAction {
            // The file is handed to ShareUtils only if it was returned and still exists on disk.
            if (it != null && it.exists()) {
                ShareUtils.shareToMoments(this@ShareActivity, it)
            }
        }
    }

    fun doShareWechatAction() {
        doGeneratePictureAction {
            if (it != null && it.exists()) {
                ShareUtils.shareToWechat(this@ShareActivity, it, true)
            }
        }
    }

    private fun fillLocationInfo() {
        GlobalScope.launch {
            val lists = WeatherUtil.getAllTitles()
            if (lists.isEmpty()) return@launch
            val index = WeatherUtil.getCurrentPosition()
            // A negative saved position falls back to the first title; for example, -1 selects
            // lists[0].
            val item = lists[if (index < 0) 0 else index]
            withContext(Dispatchers.Main) {
                binding.titleText.text = item.location.name
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindWeather(weather: DailyBean) {
        binding.dateText.text = "${weather.date} ${weather.week}"
        binding.airQualityText.text =
            "空气" + WeatherIndex.instance.getAqiLevel(weather.aqiLevel)?.category
        // The high temperature comes first, so 25 and 18 display as "25-18°".
        binding.temperatureText.text = "${weather.highTemp}-${weather.lowTemp}°"
    }

    private fun getSharePath(): String {
        // Uses the external cache directory, falling back to the internal files directory when
        // externalCacheDir is null.
        return File(externalCacheDir ?: filesDir, "share_weather.png").absolutePath
    }

    // 生成 num 个空格，用于简介文字末尾留白
    private fun buildIndent(num: Int): String {
        val resultStr = StringBuilder()
        // A num of zero or less skips the loop and returns an empty string.
        for (i in 0 until num) {
            resultStr.append(" ")
        }
        return resultStr.toString()
    }

    private fun setupSystemBar() {
        SystemInfo.d(binding.tvIcon2, true)
        switchDay(true)
    }

    private fun readIntentData() {
        intent?.let {
            val lists = it.getParcelableArrayListExtra<DailyBean>("extra_weathers_data")
            lists?.let {
                mWeathersList.addAll(lists)
                fillLocationInfo()
                if (mWeathersList.isNotEmpty()) bindWeather(mWeathersList.first())
            }
        }
    }

    private fun loadIntroduction() {
        // Any open dialog is dismissed and dropped before a new one is created, so at most one
        // dialog exists at a time.
        introDialog?.let {
            it.dismiss()
            introDialog = null
        }
        introDialog = SuggestionDialog(this, introText)
        introDialog?.setListener(object : OnTextSubmitListener {
            @SuppressLint("SetTextI18n")
            override fun onTextSubmitted(content: String) {
                // Only the display gets four trailing spaces, so "abc" shows as "abc    ". introText
                // keeps "abc", so the padding never accumulates across edits.
                binding.tvIntroduction.text = content + buildIndent(4)
                introText = content
            }
        })
        introDialog?.show()
    }

    // 切换今天/明天标题的选中状态，并把指示条约束到选中的标题下
    private fun switchDay(isToday: Boolean) {
        // The layout params are changed in place and reassigned at the end so the view lays out
        // again with the new constraints.
        val params = binding.titleIndicator.layoutParams as ConstraintLayout.LayoutParams
        if (isToday) {
            binding.tvTodayTitle.isSelected = true
            binding.tvTodayTitle.typeface = Typeface.DEFAULT_BOLD
            binding.tvTomorrowTitle.isSelected = false
            binding.tvTomorrowTitle.typeface = null
            // Constraining both start and end to the same view centres the indicator under it.
            params.startToStart = R.id.before
            params.endToEnd = R.id.before
            if (mWeathersList.isNotEmpty()) bindWeather(mWeathersList.first())
        } else {
            binding.tvTomorrowTitle.isSelected = true
            binding.tvTomorrowTitle.typeface = Typeface.DEFAULT_BOLD
            binding.tvTodayTitle.isSelected = false
            binding.tvTodayTitle.typeface = null
            params.startToStart = R.id.currentDay
            params.endToEnd = R.id.currentDay
            // The tomorrow tab needs at least two entries. With only one entry, the tab is
            // selected but the weather already bound stays on screen.
            if (mWeathersList.isNotEmpty() && mWeathersList.size >= 2) {
                bindWeather(mWeathersList[1])
            }
        }
        binding.titleIndicator.layoutParams = params
    }

    private fun trackShareClick() {
        EventTracker.track(
            "event_share_weather_click"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        introDialog?.let {
            it.dismiss()
            introDialog = null
        }
    }

    companion object {

        fun start(cxt: Context, weathers: ArrayList<DailyBean>) {
            val intent = Intent(cxt, ShareActivity::class.java)
            // If an instance of this activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
            // closes the activities above it instead of stacking another copy on top.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            // The key must match the one read in readIntentData, or the page opens with an empty
            // list.
            intent.putExtra("extra_weathers_data", weathers)
            cxt.startActivity(intent)
        }

    }
}
