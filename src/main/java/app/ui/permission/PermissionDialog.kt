/*
 * Base for a dialog that asks for one permission: the subclass names the permission and its
 * description, and the content is inflated during base construction through createContentView.
 * requestPermission shows the dialog with a button that passes permission names to the registered
 * callback. bindSettingsButton repurposes the same button to open this app's system settings page.
 * The description's denied flag is always read from READ_PHONE_STATE, not from the subclass's
 * permission.
 */
package app.ui.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.R
import app.base.ui.BaseDialog
import app.databinding.TitleTextBinding
import app.util.PermissionHelper

abstract class PermissionDialog(context: Context) : BaseDialog(context) {

    /**
     * This stays null until setCallback is called; until then, clicks do nothing.
     */
    private var callback: ((Array<String>) -> Unit)? = null

    private lateinit var requirePermission: String
    abstract fun getPermission(): String

    lateinit var contentBinding: TitleTextBinding

    /**
     * Runs after the base init, so contentBinding and requirePermission are already set when onInit is
     * called.
     */
    init {
        // Clears the container's background after the base constructor has already added the
        // content.
        binding.container.background = null
        onInit()
    }

    abstract fun getDescription(context: Context, denied: Boolean): CharSequence

    override fun createContentView(parent: ViewGroup?): View {
        this.contentBinding =
            TitleTextBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        // getPermission is called inside the base constructor, so it cannot use state set in the
        // subclass constructor.
        this.requirePermission = getPermission()
        onContentReady()
        return contentBinding.root
    }

    open fun onInit() {

    }

    open fun onContentReady() {

    }

    fun showPermissionText(messageId: Int) {
        contentBinding.firstText.setText(messageId)
        contentBinding.tvContentFirst.text = getDescription(
            context,
            !PermissionHelper.hasPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            )
        )
    }

    fun requestPermission() {
        showPermissionText(R.string.lazarus_permission_title)
        // denied is read once, so the click handler below uses the grant state from when
        // requestPermission ran, not from click time.
        val denied: Boolean = !PermissionHelper.hasPermission(
            context,
            Manifest.permission.READ_PHONE_STATE
        )
        // This rewrites the description that showPermissionText just set, using denied as read a
        // moment later.
        contentBinding.tvContentFirst.text = getDescription(
            context, denied
        )
        contentBinding.firstText.setOnClickListener {
            // With READ_PHONE_STATE not granted, it is asked for too; with it granted, only
            // requirePermission is sent.
            val permission: Array<String> =
                if (!denied) arrayOf(
                    requirePermission
                ) else arrayOf(
                    requirePermission, Manifest.permission.READ_PHONE_STATE
                )
            if (callback != null) {
                callback!!(permission)
            }
        }
        this.showDialog()
    }


    fun createAppSettingsIntent(): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI points the settings screen at this app's own details page.
        val uri = Uri.parse("package:" + context.packageName)
        intent.data = uri
        return intent
    }

    fun bindSettingsButton(fragment: Fragment, onClickCall: () -> Unit) {
        showPermissionText(R.string.settings_permissions_page)
        // This replaces any listener set by requestPermission, so the callback is no longer
        // reached.
        contentBinding.firstText.setOnClickListener {
            fragment.startActivity(createAppSettingsIntent())
            onClickCall()
        }
        showDialog()
    }


    fun setCallback(onCallback: (Array<String>) -> Unit) {
        this.callback = onCallback
    }


}
