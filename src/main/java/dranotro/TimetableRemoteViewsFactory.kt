/*
 * Supplies the rows of a home-screen widget list that shows one day's timetable. onDataSetChanged
 * picks today, or tomorrow when the intent data names the next-day action. It works out the
 * teaching week and weekday, then fills the shared courses list with that day's courses, exams and
 * physics experiments, sorted by start section. getCount and getViewAt only read that list, so it
 * must be refreshed before views are built. When nothing is scheduled, one placeholder entry plus
 * the idle flag makes getViewAt show a no-course row.
 */
package dranotro

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.course.model.Course
import app.course.model.TimePair
import helper.CourseColorHelper
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.summary.component.course.details.TimetableActivity
import com.lorratix.myxdu.utils.ktx.daysBetween
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.timetableview.utils.data.CourseUtils
import com.lorratix.timetableview.utils.data.endSection
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import timetable.SectionTimes

class TimetableRemoteViewsFactory(context: Context, private val intent: Intent) :
    RemoteViewsService.RemoteViewsFactory {
    private val context: Context = context
    /**
     * Holds the rows for the chosen day. It is rebuilt in onDataSetChanged and read by index in
     * getViewAt, so its order is the display order.
     */
    private val courses: ArrayList<Course> = ArrayList()
    /**
     * True when the day had no entries and the list holds only the placeholder course.
     */
    private var idle = false

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // Tomorrow is shown only when the intent carries data whose scheme-specific part equals
        // the next-day action string; missing data means today.
        val isDateToday =
            (intent.data == null
                    || ("com.lorratix.myxdu.action.timetable.NEXT_DAY" != intent.data?.schemeSpecificPart))

        // Without a current term or a parsable start date the method returns early, leaving the
        // list from the previous refresh in place.
        val term = MyXdu.database.termDao().getCurrentTermSync() ?: return
        val startDate: Date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            .parse(term.startDate) ?: return

        //在需要显示明天的课的时候，将采用明天的日期来计算周数
        val compoundCalendar = Calendar.getInstance()
        if (!isDateToday) {
            compoundCalendar.time = Date()
            compoundCalendar.add(Calendar.DATE, 1)
        }
        // 合成后的Calendar将用于计算周数
        val compoundDate = compoundCalendar.time

        val context = MyXdu.application
        // A missing or non-numeric term_week_offset falls back to an offset of 0 weeks.
        val offset = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
            .getString("term_week_offset", "0")
            ?.toIntOrNull() ?: 0
        val diffDays = daysBetween(startDate, compoundDate)
        // Weeks count from 1 on the start date, e.g. diffDays 0 gives 1 and 9 gives 2, each plus
        // offset. Before the start, -3 gives -1, -7 also gives -1 because of the trailing
        // correction, and -8 gives -2, so no week 0 is produced.
        val week = offset + (if (diffDays >= 0) 1 else -1) * (abs(diffDays) / 7 + 1) + (if (diffDays < 0 && abs(diffDays) % 7 == 0) 1 else 0)

        //Calendar的一周是从周日开始的，因此周日等于1
        //而我们是从周一开始，所以周日先设为8，减1后变成7
        var weekday = compoundCalendar.get(Calendar.DAY_OF_WEEK)
        if (weekday == Calendar.SUNDAY) weekday = 8
        weekday -= 1 //周一就1了，周日就7了

        val allCourses: List<Course> = CourseUtils.getCoursesOnDay(
            week,
            weekday,
            MyXdu.database.dynamicEntryDao().getAllSync()
        ).map {
            // Any entry that is not a Course makes require throw IllegalArgumentException, which
            // aborts the refresh.
            require(it is Course) { "Not ${Course::class.simpleName}." }
            it
        }
        //当天的考试
        val allEvents: MutableList<Course> = MyXdu.database.examDao()
            .getAllSync()
            .mapNotNull { it.toEvent(startDate) }
            .filter {
                // Exams are matched only on the first week in their week list and on the computed
                // weekday; experiments are filtered the same way below.
                it.weekList[0] == week && it.weekday == weekday
            }.toMutableList()

        val allExperiment: MutableList<Course> = MyXdu.database.physicsExpDao()
            .getAllSync()
            .map { it.toEvent(startDate) }
            .filter { it.weekList[0] == week && it.weekday == weekday }
            .toMutableList()

        // Cleared before refilling so a refresh replaces rather than appends; until sorted,
        // courses come first, then exams, then experiments.
        this.courses.clear()
        this.courses.addAll(allCourses)
        this.courses.addAll(allEvents)
        this.courses.addAll(allExperiment)
        idle = this.courses.isEmpty()
        if (idle) {
            // The placeholder keeps getCount at 1 so the list still has a row for the no-course
            // layout.
            this.courses.add(
                Course(
                    "idle",
                    null,
                    null,
                    null,
                    listOf(),
                    0,
                    0,
                    0,
                    false,
                    "",
                    null,
                    null,
                )
            )
        } else {
            if (this.courses.size > 1) {
                // The sort is stable, so entries with equal sectionStart keep their course, exam,
                // experiment order.
                this.courses.sortWith(CourseStartTimeComparator())
            }
        }
    }

    override fun onDestroy() {
        courses.clear()
    }

    override fun getCount(): Int {
        return courses.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // In idle mode row 0 is the placeholder; tapping it fills in an intent that opens
        // TimetableActivity with from set to shortcut.
        if (position == 0) {
            if (idle) {
                return RemoteViews(
                    context.packageName,
                    R.layout.item_appwidget_no_course
                ).apply {
                    setOnClickFillInIntent(
                        R.id.rl_no_course,
                        Intent(context, TimetableActivity::class.java)
                            .putExtra("from", "shortcut")
                    )
                }
            }
        }
        val course = courses[position]
        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.item_appwidget_timetable
        )
        // Set view
        val id = course.id
        // The section column has two lines: start and end section for a course, or fixed labels
        // for an exam or experiment, chosen by the id prefix.
        val sectionText = buildString {
            append(
                    if (id.startsWith("exam-"))
                        context.getString(R.string.appwidget_exam_1)
                    else if (id.startsWith("physicsExperiment"))
                        context.getString(R.string.appwidget_experiment_1)
                    else
                        course.sectionStart
            )
            appendLine()
            append(
                    if (id.startsWith("exam-"))
                        context.getString(R.string.appwidget_exam_2)
                    else if (id.startsWith("physicsExperiment"))
                        context.getString(R.string.appwidget_experiment_2)
                    else
                        course.endSection
            )
        }
        remoteViews.setTextViewText(R.id.tv_course_section, sectionText)

        // Exams and experiments carry their clock times in a TimePair attachment; regular courses
        // look the times up by section number.
        val startTime =
            if (id.startsWith("exam-") || id.startsWith("physicsExperiment")) (course.attachment as TimePair).startTime
            else SectionTimes.getStartTime(course.sectionStart, 0)
        val endTime =
            if (id.startsWith("exam-") || id.startsWith("physicsExperiment")) (course.attachment as TimePair).endTime
            else SectionTimes.getEndTime(course.endSection, 0)
        remoteViews.setTextViewText(R.id.tv_course_time, "$startTime\n$endTime")
        remoteViews.setTextViewText(R.id.tv_course_name, course.name)
        // A missing location or teacher is replaced by a placeholder string before formatting.
        remoteViews.setTextViewText(R.id.tv_course_classroom_teacher, context.getString(
                R.string.appwidget_classroom_teacher,
                course.location ?: context.getString(R.string.no_classroom),
                course.teacher ?: context.getString(R.string.no_teacher)
            )
        )

        val color = CourseColorHelper.parseColor(course, true)
        // Set indicator color
        val indicatorSizeInPixel = 40
        val indicatorWidthInPixel = 4
        // The indicator is a 4 by 40 dp bitmap, filled with the course colour as a rounded
        // rectangle with 16 dp corner radii.
        val bitmap = Bitmap.createBitmap(
            indicatorWidthInPixel.dp,
            indicatorSizeInPixel.dp, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = color
        paint.isAntiAlias = true
        val rectf = RectF(
            0f, 0f, indicatorWidthInPixel.dp.toFloat(),
            indicatorSizeInPixel.dp.toFloat()
        )
        canvas.drawRoundRect(
            rectf,
            (indicatorWidthInPixel * 4).dp.toFloat(),
            (indicatorWidthInPixel * 4).dp.toFloat(), paint
        )
        remoteViews.setImageViewBitmap(R.id.iv_course_indicator, bitmap)

        // Setup intent
        val i = Intent()
        val extras = Bundle()
        // The jump_to extra tells the click target which screen to open, chosen by the same id
        // prefixes as the labels.
        extras.putString(
            "jump_to",
            if (id.startsWith("exam-"))
                "jump_to_exam"
            else if (id.startsWith("physicsExperiment"))
                "jump_to_physics_experiment"
            else
                "jump_to_timetable"
        )
        i.putExtras(extras)
        // The fill-in intent is merged with the pending intent template set on the widget's
        // collection view.
        remoteViews.setOnClickFillInIntent(R.id.rl_course_item, i)
        return remoteViews
    }

    override fun getLoadingView(): RemoteViews? {
        // Returning null lets the widget host use its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions and hasStableIds is false, so rows are not tracked across
        // refreshes.
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    private class CourseStartTimeComparator : Comparator<Course> {
        override fun compare(o1: Course, o2: Course): Int {
            // Orders entries by ascending sectionStart.
            return compareValues(o1.sectionStart, o2.sectionStart)
        }
    }

    init {
        intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
    }
}
