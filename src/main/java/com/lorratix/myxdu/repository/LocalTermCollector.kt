/*
 * Works out the current teaching week from the stored term's start date, today's date and a user
 * offset, and emits the term with that week. It implements the suspend block type that flow()
 * accepts, so localTermFlow reruns it on every collection, and each collector sees a week computed
 * at that moment.
 */
package com.lorratix.myxdu.repository

import androidx.preference.PreferenceManager
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.utils.ktx.daysBetween
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.course.model.Term
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Emits exactly one value per collection: null when no current term is stored, otherwise the term
 * with its computed week and an out-of-range flag.
 */
class LocalTermCollector : suspend (FlowCollector<Term?>) -> Unit {

    override suspend fun invoke(downStreamCollector: FlowCollector<Term?>) {
        val termDao = MyXdu.database.termDao()
        val currentTerm = termDao.getCurrentTermFlow()
        if (currentTerm == null) {
            downStreamCollector.emit(null)
            return
        }
        // 应用本地的周数偏移量
        val context = MyXdu.context
        // A missing or non-numeric preference falls back to an offset of 0.
        val offset = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("term_week_offset", "0")?.toIntOrNull() ?: 0
        // 计算当前周数
        val todayDate = Calendar.getInstance().time
        // A startDate not in yyyy-MM-dd form makes parse throw ParseException, and nothing here
        // catches it.
        val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(currentTerm.startDate)!!
        // Days from the term's start date to today
        val deltaDays = daysBetween(startDate, todayDate)
        // Exact negative multiples of 7 days are counted one week later
        var adjust = 0
        // Example: deltaDays -7 gives (1+1)*-1+1 = -1, while -8 gives (1+1)*-1 = -2.
        if (deltaDays < 0 && abs(deltaDays) % 7 == 0) adjust = 1
        // Days 0 to 6 give week 1 and day 7 gives week 2, while days -1 to -7 all give -1, so the
        // dates alone never yield week 0.
        val signP = 1.takeIf { deltaDays >= 0 } ?: -1
        // + 1 for to make todayDate of first week returns a positive number
        val deltaWeeks = ((abs(deltaDays) / 7) + 1) * signP + adjust
        // The offset shifts the already rounded week: day 10 is week 2, and with offset -1 it
        // becomes week 1.
        val deltaWeeksWithOffset = deltaWeeks + offset
        // The flag is true outside 1..totalWeeks. With 18 weeks, weeks 0, -1 and 19 are all
        // flagged, and the week number is still passed on.
        val termResult =
            currentTerm.copyWith(deltaWeeksWithOffset, deltaWeeksWithOffset !in 1..currentTerm.totalWeeks)
        downStreamCollector.emit(termResult)
    }
}

/**
 * The stored current term with its week computed for today, or null when none is stored.
 */
internal fun localTermFlow(): Flow<Term?> = flow(LocalTermCollector())
