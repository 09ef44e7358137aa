/*
 * Reads the version name and code on every access by querying the package manager through MyXdu's
 * context; nothing is cached.
 */
package util

import androidx.core.content.pm.PackageInfoCompat
import com.lorratix.myxdu.base.application.MyXdu

/** The installed version of the app, as the package manager reports it. */
object AppInfo {
    private val packageInfo get() = MyXdu.context.packageManager.getPackageInfo(MyXdu.context.packageName, 0)

    val versionName: String? get() = packageInfo.versionName

    val versionCode: Long get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
