/*
 * Type 0 opens OpenSourceActivity from AboutActivity with the host's transition. Any other type
 * finishes WaterActivity with animation. The host cast throws if the activity does not match the
 * type.
 */
package com.lorratix.myxdu.activity

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.base.ui.BaseActivity

/**
 * 按 type 处理 AboutActivity 与 WaterActivity 的点击事件
 */
class ActivityNavClickListener(
    private val host: BaseActivity<*>, private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(host as AboutActivity) {
                    startActivityWithAnimation(Intent(this, OpenSourceActivity::class.java))
                }
            }
            else -> {
                with(host as WaterActivity) { finishWithAnimation() }
            }
        }
    }
}
