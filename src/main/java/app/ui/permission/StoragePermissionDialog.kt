/*
 * Supplies PermissionDialog with the write-external-storage permission and a description that
 * describePermissions builds from the storage strings, with the phone line added when denied is
 * true.
 */
package app.ui.permission

import android.Manifest
import android.content.Context
import com.ralveria.server.ctslink.R

/**
 * Asks for the storage permission, which saves the weather picture to share.
 */
class StoragePermissionDialog(context: Context) : PermissionDialog(context) {

    override fun getPermission(): String = Manifest.permission.WRITE_EXTERNAL_STORAGE

    override fun getDescription(context: Context, denied: Boolean): CharSequence =
        describePermissions(context, R.string.permission_storage_title, R.string.permission_storage_desc, denied)
}
