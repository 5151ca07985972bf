/*
 * Hosts AddWeatherFragment in the container and reacts to its city callbacks. Any list change
 * closes the screen, while a count change closes it only when the count is above zero and
 * otherwise may show an empty-choice dialog. That dialog is built once on first use and only
 * dismisses itself when confirmed.
 */
package com.ralveria.server.ctslink.function.city

import app.base.ui.LocationViewModel
import app.databinding.BaseFrameBinding
import app.ui.permission.EmptyChooseDialog
import com.zenralix.matrix.SystemInfo
import com.ralveria.server.ctslink.R
import com.ralveria.server.ctslink.common.base.BaseActivity

class AddWeatherActivity : BaseActivity<LocationViewModel, BaseFrameBinding>(), AddWeatherFragment.CityListCallback {

    override fun getViewModelClass(): Class<LocationViewModel> = LocationViewModel::class.java

    val emptyChooseDialog by lazy {
        EmptyChooseDialog(this).apply {
            setOnConfirmListener {
                this.dismissDialog()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_weather

    override fun initView() {
        // Each call adds a fresh AddWeatherFragment to R.id.container.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, AddWeatherFragment())
            .commit()
    }
    fun checkAndShowDialog() {
        // The dialog is shown only when SystemInfo.u returns true for this activity; otherwise
        // nothing happens.
        if (!SystemInfo.u(this)) {
            return
        }
        emptyChooseDialog.showDialog()
    }
    override fun onCityCountChanged(count: Int) {
        // Example: a count of 3 finishes the activity, while 0 keeps it open and goes through
        // checkAndShowDialog.
        if (count > 0) {
            finish()
        } else {
            checkAndShowDialog()
        }
    }

    override fun onCityListChanged() {
        finish()
    }
}
