/*
 * Fills the punch widget off the main thread. onUpdate keeps the broadcast alive with goAsync and
 * reads the stored ids credential's username. It then fetches the valid and the full record lists
 * and writes their counts and the last record. Every update also wires the refresh button to
 * resend the update with its ids.
 */
package com.lorratix.myxdu.appwidget.sportspunch

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.repository.XiaoweiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home-screen widget of the sports punches of the term: the valid and the total count and the
 * latest punch, with a refresh button. The punch list sends it APPWIDGET_UPDATE after each load.
 */
class SportsPunchWidgetProvider : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        // the punch list sends the update without widget ids: all of this provider's widgets
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE &&
            !intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)
        ) {
            val manager = AppWidgetManager.getInstance(context)
            onUpdate(context, manager, manager.getAppWidgetIds(ComponentName(context, javaClass)))
        } else {
            // A refresh tap carries the ids extra and lands here, where the base class calls
            // onUpdate with those ids.
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Nothing to draw: return before goAsync, which would otherwise need a matching finish.
        if (appWidgetIds.isEmpty()) return
        // goAsync keeps the receiver alive past onReceive; finish at the end releases it once the
        // views are sent.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            val views = RemoteViews(context.packageName, R.layout.appwidget_sports_punch)
            val refresh = Intent(context, SportsPunchWidgetProvider::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            views.setOnClickPendingIntent(
                R.id.iv_refresh_punch_record,
                PendingIntent.getBroadcast(context, 0, refresh, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            try {
                val username = MyXdu.database.credentialDao().findByType("ids")?.username
                // Without a stored username the counts and texts stay as the layout has them; only
                // the refresh button is set.
                if (username != null) {
                    val valid = XiaoweiRepository.getValidPunchRecordsRaw(12, username)
                    val all = XiaoweiRepository.getAllPunchRecordsRaw(12, username)
                    // first is the record count of each list.
                    views.setTextViewText(R.id.valid_punch_count, valid.first.toString())
                    views.setTextViewText(R.id.total_punch_count, all.first.toString())
                    // records come oldest first
                    val latest = all.second.lastOrNull()
                    views.setTextViewText(R.id.punch_place, latest?.place.orEmpty())
                    views.setTextViewText(R.id.punch_time, latest?.time.orEmpty())
                }
            } catch (e: Exception) {
                // A failed fetch still reaches the update below, so the widget keeps a working
                // refresh button.
                e.printStackTrace()
            }
            appWidgetManager.updateAppWidget(appWidgetIds, views)
            pending.finish()
        }
    }
}
