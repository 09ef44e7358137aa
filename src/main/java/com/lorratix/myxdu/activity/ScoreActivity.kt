/*
 * Shows the course scores of one term, driven by LiveData from the activity's ScoreViewModel. A
 * sticky AccountEvent starts the chain: it sets the view model's currentTerm and asks for the term
 * info and the term list. A successful term-info result then requests the scores for a "year-term"
 * string, and the scores observer fills the list and switches the state layout between loading,
 * empty, content and error. The filtered term list becomes a click listener on the term label, and
 * the summaryData and loadState results each open the same details dialog or toast.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import com.evnonix.eventbus.observeEvent
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityScoreBinding
import com.lorratix.myxdu.databinding.ItemScoreBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.ScoreViewModel
import com.lorratix.myxdu.widget.MessageDialog
import event.AccountEvent
import app.course.model.CourseScore
import span.CustomTypefaceSpan

class ScoreActivity : BaseActivity<ActivityScoreBinding>(true, R.string.score_title) {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and outlives configuration
     * changes.
     */
    val viewModel: ScoreViewModel by viewModels()

    override val viewBinding: ActivityScoreBinding by lazy {
        ActivityScoreBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewBinding.stateLayout) {
            setEmptyTips(R.string.score_no_item)
            // Only the error state gets this listener, so a tap there hands control to
            // ScoreQueryClickListener with this activity.
            onError {
                setOnClickListener(ScoreQueryClickListener(this@ScoreActivity))
            }
        }

        with(viewBinding.recViewScore) {
            linear()
            // The adapter starts with an empty model list so it exists before any score arrives;
            // the scores observer replaces the models later.
            setup {
                addType<CourseScore>(R.layout.item_score)
                onBind {
                    val itemBinding = ItemScoreBinding.bind(itemView)
                    val courseScore = getModel<CourseScore>()

                    itemBinding.courseName.text = courseScore.name
                    itemBinding.courseType.text = courseScore.type
                    // Each value line is a label in the default text colour followed by the value
                    // in the DIN medium typeface.
                    itemBinding.courseCredit.text = buildSpannedString {
                        color(ContextCompat.getColor(context, R.color.default_textview_color)) {
                            append(getString(R.string.credit))
                        }
                        inSpans(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.dinmedium))) {
                            // A credit of -1.0 shows no number after the label; any other credit
                            // gets one decimal in the default locale, so 3 becomes "3.0".
                            append(
                                if (courseScore.credit == -1.0) {
                                    ""
                                } else {
                                    String.format("%.1f", courseScore.credit)
                                }
                            )
                        }
                    }
                    itemBinding.courseGpa.text = buildSpannedString {
                        color(ContextCompat.getColor(context, R.color.default_textview_color)) {
                            append(getString(R.string.course_gpa))
                        }
                        inSpans(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.dinmedium))) {
                            append(courseScore.gpa)
                        }
                    }
                    itemBinding.courseScore.text = buildSpannedString {
                        color(ContextCompat.getColor(context, R.color.default_textview_color)) {
                            append(getString(R.string.total_score))
                        }
                        inSpans(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.dinmedium))) {
                            // An empty score string falls back to the item_no_score text rather
                            // than leaving the value blank.
                            append(courseScore.score.ifEmpty { getString(R.string.item_no_score) })
                        }
                    }
                    // The whole row is clickable and hands this score and the activity to
                    // MultiActionClickListener.
                    itemBinding.rootView.setOnClickListener(
                        MultiActionClickListener(
                            courseScore,
                            1,
                            this@ScoreActivity
                        )
                    )
                }
            }.models = emptyList()
        }

        // Any status other than SUCCESS, LOADING included, shows the error layout here.
        viewModel.termInfo.observe(this) {
            if (it.status == Status.SUCCESS) {
                val term = it.data
                // Year and term are joined with a dash, so year 2023 and term 1 request scores for
                // "2023-1" and show that text on the label.
                val currentTerm = "${term?.currentYear}-${term?.currentTerm}"
                viewModel.getScores(currentTerm)
                viewBinding.currentTerm.text = currentTerm
            } else {
                viewBinding.stateLayout.showError()
            }
        }

        viewModel.scores.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    // Models are assigned before the empty check, so an empty or null result also
                    // clears the rows of an earlier term.
                    viewBinding.recViewScore.bindingAdapter.models = it.data
                    if (it.data.isNullOrEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.stateLayout.showContent()
                    }
                }

                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        // Keeps only terms that compare, as strings, at or after the first term of the year in
        // currentTerm's first two characters; with "21…" the bound is "2021-2022-1", so
        // "2020-2021-2" is dropped and "2021-2022-1" kept. currentTerm needs at least two leading
        // digits or substring and toInt throw.
        viewModel.terms.observe(this) { response ->
            if (response.status == Status.SUCCESS) {
                (response.data?.map { item ->
                    item.currentYearTerm
                }?.filter { termString ->
                    termString >= "20${
                        viewModel.currentTerm.substring(
                            0,
                            2
                        )
                    }-20${
                        viewModel.currentTerm.substring(
                            0,
                            2
                        ).toInt() + 1
                    }-1"
                } ?: emptyList()).let { terms ->
                    viewBinding.currentTerm.setOnClickListener(TermsDialogClickListener(this, terms))
                }
            }
        }

        // A successful result without data gets a toast instead of a dialog; the title is filled
        // with the course name and components.
        viewModel.summaryData.observe(this) {
            if (it.status == Status.SUCCESS) {
                val data = it.data

                if (data == null) {
                    Toast.makeText(this, getString(R.string.score_no_details), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    MessageDialog.Builder(this).also { builder ->
                        with(data) {
                            builder.message = details
                            builder.title =
                                getString(R.string.score_details, courseName, components)
                        }
                    }.show()
                }
            } else if (it.status == Status.ERROR) {
                Toast.makeText(this, getString(R.string.score_details_error), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Handled exactly like summaryData, so either source opens the same details dialog or
        // toast.
        viewModel.loadState.observe(this) {
            if (it.status == Status.SUCCESS) {
                val data = it.data
                if (data == null) {
                    Toast.makeText(this, getString(R.string.score_no_details), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    MessageDialog.Builder(this).also { builder ->
                        with(data) {
                            builder.message = details
                            builder.title =
                                getString(R.string.score_details, courseName, components)
                        }
                    }.show()
                }
            } else if (it.status == Status.ERROR) {
                Toast.makeText(this, getString(R.string.score_details_error), Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // Sticky event: a newly chosen term reloads the term info and the term list
        observeEvent<AccountEvent>(isSticky = true) {
            viewModel.apply {
                // The event's studentId is stored as currentTerm, which the term-list filter later
                // reads as a two-digit year prefix.
                currentTerm = it.studentId
                getTerm()
                getAllTerms()
            }
        }
    }
}
