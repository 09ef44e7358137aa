/*
 * Draws a balance into a bitmap and shows it on every placed widget. onReceive lets the base class
 * handle the standard broadcasts. On SEND_RESULT it redraws all instances through views, which
 * builds the text, sizes a bitmap to it and wraps it in RemoteViews.
 */
package com.lorratix.myxdu.appwidget.electricity

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.lorratix.myxdu.R

/**
 * The home-screen electricity widget: an image of the balance the electricity card last sent
 * (action SEND_RESULT, extra balance in kWh, null while unknown).
 */
class ElectricityWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == ACTION_SEND_RESULT) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, ElectricityWidgetProvider::class.java))
            // A missing extra, or one that is not a Double, reads as null and shows the dashes.
            manager.updateAppWidget(ids, views(context, intent.getSerializableExtra("balance") as? Double))
        }
    }

    /** A newly placed widget shows no balance until the card sends one. */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetManager.updateAppWidget(appWidgetIds, views(context, null))
    }

    private fun views(context: Context, balance: Double?): RemoteViews {
        // For example 12.345 becomes "12.3" followed by the unit string; a null balance becomes
        // "--" and the unit.
        val text = (balance?.let { "%.1f".format(it) } ?: "--") + context.getString(R.string.electricity_unit)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 28 * context.resources.displayMetrics.scaledDensity
            color = ContextCompat.getColor(context, R.color.colorBlackText)
        }
        // The width is the measured text width, truncated, plus one; the height is the font's line
        // spacing plus one, truncated.
        val bitmap = Bitmap.createBitmap(
            paint.measureText(text).toInt() + 1, (paint.fontSpacing + 1).toInt(), Bitmap.Config.ARGB_8888
        )
        // ascent is negative, so drawing at y = -ascent puts the top of the tallest glyphs at the
        // bitmap's top edge.
        Canvas(bitmap).drawText(text, 0f, -paint.ascent(), paint)
        return RemoteViews(context.packageName, R.layout.appwidget_electricity).apply {
            setImageViewBitmap(R.id.iv_electricity_widget, bitmap)
            setContentDescription(R.id.iv_electricity_widget, text)
        }
    }

    companion object {
        const val ACTION_SEND_RESULT = "com.lorratix.myxdu.action.electricity.SEND_RESULT"
    }
}
