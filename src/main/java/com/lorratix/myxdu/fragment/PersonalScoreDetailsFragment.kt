/*
 * Shows one course's score breakdown: a header with credit, GPA and total score taken from the
 * CourseScore in the fragment arguments, plus a list of score components loaded through the view
 * model. onViewCreated sets up the state layout and the list binder, fills the header, subscribes
 * to two LiveData streams and then calls loadScores. loadScores chooses one of two view model
 * requests. Both streams drive the same list and state layout, so whichever emits last decides
 * what is shown.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.course.model.CourseScore
import app.course.model.ScoreComponent
import com.lorratix.myxdu.base.Status
import span.CustomTypefaceSpan as TypefaceSpan
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentPersonalScoreDetailsBinding
import com.lorratix.myxdu.databinding.ItemScoreDetailsBinding
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.PersonalScoreDetailsViewModel
import java.text.DecimalFormat

class PersonalScoreDetailsFragment :
    BaseFragment<FragmentPersonalScoreDetailsBinding>(R.layout.fragment_personal_score_details) {

    override val viewBinding by viewBinding(FragmentPersonalScoreDetailsBinding::bind)

    companion object {}

    /**
     * Read on first access. It throws if the fragment has no arguments or no parcelable under
     * "course_score", so callers must supply it before the view is created.
     */
    private val courseScore: CourseScore by lazy { requireArguments().getParcelable("course_score")!! }

    private val viewModel: PersonalScoreDetailsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.setEmptyTips(R.string.score_no_details)
        // Retrying reruns loadScores, and the observers registered below turn the new result into
        // loading, content, empty or error states.
        viewBinding.stateLayout.onRetry {
            loadScores()
        }

        // Starting with an empty model list lets the state layout own the screen until a result
        // arrives.
        viewBinding.scoreDetailsList.linear().setup {
            addType<ScoreComponent>(R.layout.item_score_details)
            onBind {
                val viewBinding = ItemScoreDetailsBinding.bind(itemView)
                val scoreComponent = getModel<ScoreComponent>()
                viewBinding.componentName.text = scoreComponent.name
                viewBinding.componentName.isSelected = true
                val percentFormat = DecimalFormat("0.##%")
                // Percentages above 1 are given as whole numbers rather than fractions
                viewBinding.componentPercent.text =
                    percentFormat.format(
                        scoreComponent.percent / if (scoreComponent.percent > 1) {
                            // Worked cases: 30 is divided by 100 and shows as 30%, 0.3 is divided
                            // by 1 and also shows 30%, and exactly 1 counts as a fraction and
                            // shows 100%.
                            100
                        } else {
                            1
                        }
                    )
                val scoreFormat = DecimalFormat("0.##")
                val typeface = ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
                viewBinding.componentScore.text = buildSpannedString {
                    // The score is text. When it parses as a number it is trimmed to two decimals,
                    // set in the medium font and followed by a space and the unit, so "85.50"
                    // renders as "85.5" plus the unit. Any other text is shown unchanged with no
                    // unit.
                    val decimal = scoreComponent.score.toBigDecimalOrNull()
                    if (decimal != null) {
                        inSpans(TypefaceSpan(typeface)) {
                            append(scoreFormat.format(decimal))
                        }
                        append(" ")
                        inSpans(
                            ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.colorDefaultText)
                            )
                        ) {
                            append(getString(R.string.score_unit))
                        }
                    } else {
                        append(scoreComponent.score)
                    }
                }
            }
        }.models = emptyList()

        viewBinding.courseCreditText.text = buildSpannedString {
            val typefaceMedium = ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
            inSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.default_textview_color)
                )
            ) {
                append(getString(R.string.credit))
            }
            inSpans(TypefaceSpan(typefaceMedium)) {
                // A credit of -1.0 means no credit and leaves the value blank. Other values get
                // one decimal place, so 3 shows as "3.0".
                append(if (courseScore.credit == -1.0) "" else "${"%.1f".format(courseScore.credit)}")
            }
        }
        viewBinding.courseGpaText.text = buildSpannedString {
            val typefaceMedium = ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
            inSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.default_textview_color)
                )
            ) {
                append(getString(R.string.course_gpa))
            }
            inSpans(TypefaceSpan(typefaceMedium)) {
                // The GPA string is shown as given, with no parsing or formatting.
                append(courseScore.gpa)
            }
        }
        viewBinding.courseScoreText.text = buildSpannedString {
            val typefaceMedium = ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
            inSpans(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.default_textview_color)
                )
            ) {
                append(getString(R.string.total_score))
            }
            inSpans(TypefaceSpan(typefaceMedium)) {
                val score = courseScore.score
                append(
                    if (score.isEmpty()) {
                        getString(R.string.item_no_score)
                    } else {
                        score
                    }
                )
            }
        }

        // A successful result with null or empty data shows the empty view rather than an empty
        // list. Only non-empty data replaces the list models.
        viewModel.scoreDetails.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> viewBinding.stateLayout.showLoading()
                Status.SUCCESS -> {
                    if (it.data.isNullOrEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.scoreDetailsList.models = it.data
                        viewBinding.stateLayout.showContent()
                    }
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
            }
        })

        // Handles the first-term component request the same way the score details stream is
        // handled.
        viewModel.firstTermScoreComponents.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> viewBinding.stateLayout.showLoading()
                Status.SUCCESS -> {
                    if (it.data.isNullOrEmpty()) {
                        viewBinding.stateLayout.showEmpty()
                    } else {
                        viewBinding.scoreDetailsList.models = it.data
                        viewBinding.stateLayout.showContent()
                    }
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
            }
        })

        loadScores()
    }

    fun loadScores() {
        // Worked case: a student id starting with "21" gives the expected term "2021-2022-1". The
        // id must start with two digits, or substring or toInt throws.
        val courseTerm = courseScore.term
        // The first term of the enrollment year, derived from the student id prefix,
        // uses the score details carried by the course score itself
        val isFirstTerm = if (courseTerm == "20${courseScore.studentId.substring(0, 2)}-20${
                courseScore.studentId
                    .substring(0, 2)
                    .toInt() + 1
            }-1") {
            // A matching term still falls back to the regular request when the course score
            // carries no details. The `!!` on scoreDetails below depends on this check.
            courseScore.scoreDetails != null
        } else {
            false
        }
        if (isFirstTerm) {
            viewModel.getScoreComponentsForFirstTerm(
                courseScore.classId,
                courseScore.scoreDetails!!
            )
        } else {
            // Every other case requests details from the view model by class id, student id and
            // term.
            viewModel.getScoreDetails(
                courseScore.classId,
                courseScore.studentId,
                courseScore.term
            )
        }
    }

}
