/*
 * Summary card that shows today's unfinished exam, or else how many exams fall tomorrow. Loading
 * waits for both a sticky ExploreRefreshEvent and a successful term summary. Both observers call
 * loadExams, so whichever input arrives last triggers getExams with a "year-term" string and the
 * event's restricted mode. The result observer merges examsSchool and examsBefore, parses each
 * exam's time text, and fills either the detail group or the tips group. The card starts hidden
 * and is made visible only when one of these cases matches.
 */
package com.lorratix.myxdu.summary.component.exam

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.listeners.MultiActionClickListener
import com.evnonix.eventbus.observeEvent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentExamBinding
import com.lorratix.myxdu.utils.ktx.isSameDay
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent
import event.ExploreRefreshEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ExamComponent : BaseComponent<SummaryComponentExamBinding>(R.layout.summary_component_exam) {
    private val viewBinding by viewBinding(SummaryComponentExamBinding::bind)

    private val examViewModel by viewModels<ExamViewModel>()
    private val summaryViewModel by parentViewModels<SummaryViewModel>()

    /**
     * Holds the latest event; it stays null until the first event arrives, and loadExams returns
     * early until then.
     */
    private var refreshEvent: ExploreRefreshEvent? = null

    private fun loadExams() {
        // Both inputs are required, so whichever of the two observers fires last actually starts
        // the query.
        val event = refreshEvent ?: return
        val state = summaryViewModel.termSummaryState.value ?: return
        if (state.status == Status.SUCCESS) {
            val term = state.data!!
            // For example, currentYear 2024 and currentTerm 1 give the query term "2024-1".
            val queryTerm = "${term.currentYear}-${term.currentTerm}"
            examViewModel.getExams(queryTerm, event.restrictedMode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        // The card is hidden until the result observer finds an exam for today or tomorrow.
        setComponentVisible("ExamComponent", false)
        rootCard.setOnClickListener(MultiActionClickListener(3, this@ExamComponent))
        summaryViewModel.termSummaryState.observe(viewLifecycleOwner) {
            loadExams()
        }
        // Sticky delivery means an event posted before this view subscribed still reaches it.
        observeEvent<ExploreRefreshEvent>(isSticky = true) { event ->
            refreshEvent = event
            loadExams()
        }
        examViewModel.examResult
            .observe(viewLifecycleOwner) { result ->
                if (result.status != Status.SUCCESS) {
                    return@observe
                }
                // When both lists are null or empty, the card keeps its hidden state.
                if (result.data?.examsBefore.isNullOrEmpty() &&
                    result.data?.examsSchool.isNullOrEmpty()
                ) {
                    return@observe
                }
                var hasComingExam = false
                val examData = result.data!!
                val exams = examData.examsSchool.plus(examData.examsBefore)
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                val current = Calendar.getInstance(Locale.CHINA)
                exams
                    .filter { exam ->
                        val dateTime = "${exam.time!!
                            .split(" ")[0]} ${"[0-9]+:[0-9]+".toRegex()
                            .findAll(exam.time!!.split(" ")[1]).elementAt(0).value}"
                        val date = formatter.parse(dateTime)!!
                        val comingDate = Calendar.getInstance(Locale.CHINA).apply { time = date }
                        // Group 2 is the end of the range, here "11:00".
                        val endTime = "([0-9]+:[0-9]+)-([0-9]+:[0-9]+)".toRegex()
                            .find(exam.time!!)?.groupValues?.get(2)
                        // When the text has no time range, the end time is null, ended stays
                        // false, and the exam is treated as not finished.
                        val ended = endTime != null && formatter
                            .parse("${exam.time!!.split(" ")[0]} $endTime")!!.before(current.time)
                        // The filter keeps exams that start today and have not ended, so an exam
                        // already in progress still qualifies.
                        comingDate.isSameDay(current) && !ended
                    }.sortedWith(ExamDateComparator(formatter))
                    .takeIf { it.isNotEmpty() }
                    ?.first()
                    ?.let { exam ->
                        val dateTime = "${exam.time!!
                            .split(" ")[0]} ${"[0-9]+:[0-9]+".toRegex()
                            .findAll(exam.time!!.split(" ")[1]).elementAt(0).value}"
                        val date = formatter.parse(dateTime)!!
                        // Determine title to use
                        val isCurrent = date.before(current.time)
                        componentTitle.setText(
                            if (isCurrent) R.string.exam_component_title_current
                            else R.string.exam_component_title_next
                        )
                        // Fill views
                        examName.text = exam.name
                        examTeacher.text = exam.teacher
                        examSeat.text = exam.seat
                        examPlace.text = exam.place
                        // Only the matched range, such as "09:00-11:00", is shown, without the
                        // date.
                        examTime.text =
                            "([0-9]+:[0-9]+)-([0-9]+:[0-9]+)".toRegex().find(exam.time!!)?.value
                        // Show upcoming exam info
                        groupExamInfo.visibility = View.VISIBLE
                        groupExamTips.visibility = View.GONE
                        hasComingExam = true
                    }

                // Check if there's any exam tomorrow
                if (!hasComingExam) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    val currentCal = Calendar.getInstance(Locale.CHINA)
                    exams
                        .filter {
                            val dateTime =
                                "${it.time!!.split(" ")[0]} ${"[0-9]+:[0-9]+".toRegex().findAll(it.time!!.split(" ")[1]).elementAt(0).value}"
                            val date = sdf.parse(dateTime)!!
                            val tomorrow = Calendar.getInstance(Locale.CHINA).apply {
                                time = date
                                // One day is subtracted from the exam's start; if the result is
                                // today, the exam is tomorrow. For example, an exam on the 21st
                                // minus one day gives the 20th, which matches a current date of
                                // the 20th.
                                add(Calendar.DAY_OF_YEAR, -1)
                            }
                            tomorrow.isSameDay(currentCal)
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.also {
                            // Shows the number of tomorrow's exams, hides the detail group and
                            // shows the tips group instead.
                            examCount.text = it.size.toString()
                            groupExamInfo.visibility = View.GONE
                            groupExamTips.visibility = View.VISIBLE
                            hasComingExam = true
                        }
                }
                // Nothing in this observer hides the card again once it has been shown.
                if (hasComingExam) {
                    setComponentVisible("ExamComponent", true)
                }
            }
    }

    companion object {
        val componentNameStringId = R.string.exam_component_name
    }
}
