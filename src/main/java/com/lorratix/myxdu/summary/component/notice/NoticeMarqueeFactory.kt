/*
 * Turns each Notice into a marquee row by inflating layout_notice_entry and filling its category
 * tag and title. The tag's background is tinted with the category's own colour string, falling
 * back to the app's primary colour when that string cannot be parsed.
 */
package com.lorratix.myxdu.summary.component.notice

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorratix.myxdu.R
import com.lorratix.myxdu.model.network.myxdu.Notice
import marquee.MarqueeItemFactory

class NoticeMarqueeFactory(context: Context) : MarqueeItemFactory<LinearLayout, Notice>(context) {

    private val inflater = LayoutInflater.from(context)

    @SuppressLint("InflateParams")
    override fun createView(data: Notice): LinearLayout {
        // Inflating with a null parent leaves the root's layout params unapplied, which is why the
        // InflateParams lint warning is suppressed.
        val view = inflater.inflate(R.layout.layout_notice_entry, null) as LinearLayout
        view.findViewById<TextView>(R.id.tv_notice_category).apply {
            text = data.category.name
            val defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
            // For example "#3F51B5" parses and tints the tag; a malformed value makes parseColor
            // throw, and the catch substitutes colorPrimary.
            backgroundTintList = ColorStateList.valueOf(
                try {
                    Color.parseColor(data.category.color)
                } catch (e: Exception) {
                    defaultColor
                }
            )
        }
        view.findViewById<TextView>(R.id.tv_notice_title).apply {
            text = data.title
        }
        return view
    }
}
