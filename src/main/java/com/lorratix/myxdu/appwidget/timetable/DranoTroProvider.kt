/*
 * Keeps one today-or-tomorrow flag per widget in the appwidget_timetable preferences, under
 * next_day_<id>. update sets the date header, points the list at the service and wires the arrow
 * and the rows to two private broadcasts. onReceive flips the flag or opens the tapped screen, and
 * hands every other broadcast to the base class.
 */
package com.lorratix.myxdu.appwidget.timetable

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ExamActivity
import com.lorratix.myxdu.activity.PhysicsExperimentActivity
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity
import dranotro.TimetableRemoteViewsService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The timetable widget: today's (or, after a tap on the arrow, the next day's) courses, exams and
 * experiments, listed by [TimetableRemoteViewsService]. A tapped row opens the screen it belongs to.
 */
class DranoTroProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { update(context, manager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_NEXT_DAY -> {
                val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                // Each tap flips the flag: false shows today, the first tap shows tomorrow, the
                // next returns to today.
                prefs.edit().putBoolean("next_day_$id", !prefs.getBoolean("next_day_$id", false)).apply()
                update(context, AppWidgetManager.getInstance(context), id)
            }
            ACTION_OPEN -> {
                // jump_to comes from the tapped row's fill-in intent, merged into the template set
                // in update; any other value, or none, opens the timetable.
                val target = when (intent.getStringExtra("jump_to")) {
                    "jump_to_exam" -> ExamActivity::class.java
                    "jump_to_physics_experiment" -> PhysicsExperimentActivity::class.java
                    else -> TimetableActivity::class.java
                }
                // A broadcast receiver has no task of its own, so NEW_TASK is required to start an
                // activity from it.
                context.startActivity(
                    Intent(context, target).putExtra("from", "shortcut").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
            else -> super.onReceive(context, intent)
        }
    }

    private fun update(context: Context, manager: AppWidgetManager, id: Int) {
        val nextDay = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("next_day_$id", false)
        val day = Calendar.getInstance().apply { if (nextDay) add(Calendar.DATE, 1) }
        val views = RemoteViews(context.packageName, R.layout.appwidget_timetable)
        // Month and day without leading zeros, then the full weekday name, all in Chinese.
        views.setTextViewText(R.id.tv_date, SimpleDateFormat("M月d日 EEEE", Locale.CHINA).format(day.time))
        // The data tells the factory which day to list and keeps the two lists apart.
        val service = Intent(context, TimetableRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            .setData(Uri.fromParts("widget", if (nextDay) ACTION_NEXT_DAY else "today", id.toString()))
        // Remote adapter intents are compared without their extras, so only the data, which
        // differs by day and widget id, makes each list its own.
        views.setRemoteAdapter(R.id.lv_course, service)
        // The template must be mutable so each row's fill-in extras can be merged into it; the
        // request code id keeps each widget's template apart.
        views.setPendingIntentTemplate(
            R.id.lv_course,
            PendingIntent.getBroadcast(
                context, id, Intent(context, DranoTroProvider::class.java).setAction(ACTION_OPEN),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        )
        views.setOnClickPendingIntent(
            R.id.iv_next_day,
            PendingIntent.getBroadcast(
                context, id,
                Intent(context, DranoTroProvider::class.java).setAction(ACTION_NEXT_DAY)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        // notifyAppWidgetViewDataChanged makes the list's factory reload, so a flipped flag shows
        // the other day's entries and not a cached list.
        manager.updateAppWidget(id, views)
        manager.notifyAppWidgetViewDataChanged(id, R.id.lv_course)
    }

    companion object {
        const val ACTION_NEXT_DAY = "com.lorratix.myxdu.action.timetable.NEXT_DAY"
        private const val ACTION_OPEN = "com.lorratix.myxdu.action.timetable.OPEN"
        private const val PREFS = "appwidget_timetable"

        /** Redraws every timetable widget, e.g. after the timetable was loaded anew. */
        fun manualUpdateThisWidget(context: Context) {
            val manager = AppWidgetManager.getInstance(context)
            val ids = manager.getAppWidgetIds(ComponentName(context, DranoTroProvider::class.java))
            DranoTroProvider().onUpdate(context, manager, ids)
        }
    }
}
