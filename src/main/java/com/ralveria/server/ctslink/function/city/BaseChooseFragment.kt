/*
 * A base for fragments that need the device location. When location is enabled,
 * checkAndLoadLocation shows a loading dialog and asks the view model for the location. Otherwise
 * it goes through a LocationPermissionDialog that is built once. The dialog's callback requests
 * ACCESS_FINE_LOCATION plus the extra permissions it is given, with request code 1, and
 * onRequestPermissionsResult retries the check for that code. An error from the view model closes
 * the loading dialog.
 */
package com.ralveria.server.ctslink.function.city

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base.ui.BaseDialog
import app.base.ui.BaseFragment
import app.base.ui.LocationViewModel
import app.ui.permission.LoadingDialog
import app.ui.permission.LocationPermissionDialog
import app.util.PolicyUtils
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseChooseFragment<T : LocationViewModel, S : ViewDataBinding> : BaseFragment<T, S>() {

    /**
     * Created on the first check with location enabled and reused; this class dismisses it only on
     * an error.
     */
    private var progressDialog: BaseDialog? = null

    private var permissionDialog: LocationPermissionDialog? = null


    open fun checkAndLoadLocation() {
        val context = context ?: return
        if (PolicyUtils.LocationUtil.isLocationEnabled(context)) {
            if (progressDialog == null) {
                progressDialog = LoadingDialog(context)
            }

            progressDialog?.showDialog()

            // Nothing in this class closes the loading dialog on success; only an errorLiveData
            // emission does.
            viewModel.requestLocation()
            return
        }
        // Reached only when location is not enabled.
        preparePermissionDialog(context)

        // When the permission is permanently denied the dialog binds its settings button;
        // otherwise it requests the permission.
        if (EasyPermissions.permissionPermanentlyDenied(this, ACCESS_FINE_LOCATION)) {
            permissionDialog?.bindSettingsButton(
                this
            ) {
                permissionDialog?.dismissDialog()
            }
        } else {
            permissionDialog?.requestPermission()
        }

    }

    fun preparePermissionDialog(context: Context) {
        // Guarded so the dialog and its callback are set up once; later calls with another context
        // keep the first dialog.
        if (permissionDialog == null) {
            permissionDialog = LocationPermissionDialog(context).apply {
                setCallback {
                    mutableListOf(ACCESS_FINE_LOCATION).apply {
                        // Example: a callback value of [X] requests [ACCESS_FINE_LOCATION, X];
                        // duplicates are not removed.
                        addAll(it)
                        // Code 1 ties this request to the check in onRequestPermissionsResult.
                        requestPermissions(toTypedArray(), 1)
                    }

                    // Dismissed as soon as the request is issued, before any result arrives.
                    permissionDialog?.dismissDialog()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer goes away with the view; any error
        // value closes the loading dialog.
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            progressDialog?.dismissDialog()
        }
        return v
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A detached fragment has no context and ignores the result.
        val context = context ?: return
        // Only request code 1 is handled: once location is enabled, whatever the grant results
        // are, the location is requested, and its result adds the place and closes the screen.
        if (requestCode == 1 && PolicyUtils.LocationUtil.isLocationEnabled(context)) {
            checkAndLoadLocation()
        }
    }

}
