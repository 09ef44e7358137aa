/*
 * Turns a click into one of two actions, chosen by kind. For KIND_ABOUT the host is an
 * AboutActivity and the payload a string, which are turned into a feedback page query that opens
 * in the host's web view. Every other kind treats the host as a WaterActivity and the payload as a
 * Resource holding a device, which is started or stopped through the host's view model. The casts
 * throw if the kind does not match the host and payload types.
 */
package com.lorratix.myxdu.activity

import android.os.Build
import android.view.View
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.repository.AppConstants
import com.lorratix.myxdu.utils.ktx.resolveUrl
import java.net.URLEncoder
import java.util.zip.CRC32
import util.AppInfo
import util.IntentArgsBuilder
import water.WaterDeviceWrapper

/**
 * Click listener shared by [AboutActivity] (opens the feedback page) and
 * [WaterActivity] (starts or stops a device); [kind] selects the action.
 */
class ActionClickListener(
    private val host: BaseActivity<*>,
    private val payload: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            KIND_ABOUT -> {
                // These casts smart-cast host and payload for the rest of the branch, and a wrong
                // pairing fails here with a ClassCastException.
                host as AboutActivity
                payload as String
                val bytes = payload.toByteArray(Charsets.UTF_8)
                val crc = CRC32()
                crc.reset()
                crc.update(bytes, 0, bytes.size)
                // The nickname is the CRC32 checksum of the student id
                val nickname = crc.value
                val openId = payload.resolveUrl()
                // A stored avatar URL is used when present; without one, an image numbered 1 to
                // 260 is picked at random on each click.
                val avatar = AppConstants.avatarUrl
                    ?: "https://txc.gtimg.com/static/v2/img/avatar/${(1..260).random()}.svg"
                // The avatar and client info are URL-encoded because they can hold characters such
                // as slashes, spaces or @. The version string is inserted as it is.
                val encodedAvatar = URLEncoder.encode(avatar, "utf-8")
                val clientVersion = "${AppInfo.versionName}_${AppInfo.versionCode}"
                val clientInfo = URLEncoder.encode(
                    "${Build.BRAND}@${Build.MODEL}@${Build.VERSION.RELEASE}",
                    "utf-8"
                )
                val feedbackUrl =
                    "https://support.qq.com/product/PRODUCT_ID?d-wx-push=1&nickname=$nickname" +
                            "&avatar=$encodedAvatar&openid=$openId&clientInfo=$clientInfo" +
                            "&clientVersion=$clientVersion"
                host.openWebView(
                    IntentArgsBuilder.build(
                        mapOf(
                            Pair("target", feedbackUrl),
                            Pair("title", host.getString(R.string.feedback)),
                            Pair("usePageTitle", true),
                            Pair("showOpenIn", false)
                        )
                    )
                )
            }
            else -> {
                host as WaterActivity
                payload as Resource<*>
                // The button label acts as the device state: when it equals the water_use string
                // the device is launched, otherwise it is stopped. Null data, or data of another
                // type, fails the cast.
                if (host.viewBinding.startUse.text.toString() == host.getString(R.string.water_use))
                    host.viewModel.launchDevice(
                        (payload.data as WaterDeviceWrapper).id,
                        host.accountId
                    )
                else
                    host.viewModel.stopDevice(
                        (payload.data as WaterDeviceWrapper).id,
                        host.accountId
                    )
            }
        }
    }

    companion object {
        const val KIND_ABOUT = 0
    }
}
