package util

import androidx.core.content.pm.PackageInfoCompat
import com.lorratix.myxdu.base.application.MyXdu

/**
 * The installed app's version, as the package manager reports it.
 */
object AppInfo {
    private val packageInfo
        get() = MyXdu.application.packageManager.getPackageInfo(MyXdu.application.packageName, 0)

    val versionName: String get() = packageInfo.versionName.orEmpty()

    val versionCode: Long get() = PackageInfoCompat.getLongVersionCode(packageInfo)
}
