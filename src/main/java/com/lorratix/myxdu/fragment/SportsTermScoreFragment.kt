/*
 * Shows a sports term score as a summary total above a list of per-item scores, loaded in two
 * steps. On view creation loadTermScores(userId) runs. When termScores succeeds, the summary is
 * drawn, the content is shown, and loadTermScoresDetails is called with the summary's termId.
 * termScoresDetails then fills the list. The stateLayout mirrors the summary request through
 * loading, empty, error and content, and clicking the error view restarts the whole chain.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.EmptyDataException
import com.lorratix.myxdu.base.exception.EvaluationRequiredException
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSportsTermScoreBinding
import com.lorratix.myxdu.databinding.ItemSportsTermScoreBinding
import com.lorratix.myxdu.viewmodel.SportsTermScoreViewModel
import app.course.model.SportsTermScore
import span.CustomTypefaceSpan
import java.text.DecimalFormat
import kotlin.text.toDoubleOrNull

class SportsTermScoreFragment :
    BaseFragment<FragmentSportsTermScoreBinding>(R.layout.fragment_sports_term_score) {

    override val viewBinding by viewBinding(FragmentSportsTermScoreBinding::bind)
    private val viewModel by viewModels<SportsTermScoreViewModel>()

    companion object {
        private const val USER_ID = "user_id"
    }

    /**
     * Lazy, so requireArguments is only called after the fragment has its arguments; Bundle.getInt
     * yields 0 when the key is absent.
     */
    private val userId by lazy {
        requireArguments().getInt(USER_ID)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.apply {
            // A retry reloads the summary rather than the details, because only a successful
            // summary triggers the detail load.
            onError {
                setOnClickListener {
                    viewModel.loadTermScores(userId)
                }
            }
            // The argument is the tag given to showEmpty: null (from EmptyDataException) shows the
            // no-score text and EvaluationRequiredException shows the evaluation-required text.
            // Any other value leaves the text as it is.
            onEmpty {
                when (it) {
                    null -> findViewById<TextView>(R.id.tv_empty).setText(R.string.no_sports_term_score)
                    is EvaluationRequiredException -> findViewById<TextView>(R.id.tv_empty).setText(R.string.evaluation_required)
                }
            }
        }

        viewBinding.recViewSportsTermScore.linear()
        viewBinding.recViewSportsTermScore.setup {
            addType<SportsTermScore>(R.layout.item_sports_term_score)
            onBind {
                val binding = ItemSportsTermScoreBinding.bind(itemView)
                val item = getModel<SportsTermScore>()
                binding.itemName.text = item.name
                // The "%" pattern multiplies by 100 and keeps up to two decimals, e.g. 0.3 gives
                // "30%" and 0.1234 gives "12.34%".
                item.proportion?.run {
                    binding.itemProportion.text =
                        DecimalFormat("0.##%").format((this.toDouble()))
                }
                // The raw grade is set first so non-numeric grades still show as plain text (blank
                // when null). Numeric ones are replaced below.
                val itemScore = item.grade ?: ""
                binding.itemScore.text = itemScore
                // Numeric grades keep at most one decimal: 85.0 gives "85" and 92.46 gives "92.5".
                // The font and color spans cover only those digits.
                item.grade?.toDoubleOrNull()?.let {
                    val builder = SpannableStringBuilder()
                    val flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    val spans = arrayOf(
                        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.dinmedium)),
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.colorBlackText)
                        )
                    )
                    // start is captured before appending, so the spans run from the number's first
                    // char to its last. The unit appended afterwards stays unstyled.
                    val start = builder.length
                    builder.append(DecimalFormat("0.#").format(it))
                    spans.forEach { span ->
                        builder.setSpan(
                            span,
                            start,
                            builder.length,
                            flags
                        )
                    }
                    builder.append(getString(R.string.score_unit_with_space))
                    // Wraps the builder in an immutable SpannedString before handing it to the
                    // TextView.
                    binding.itemScore.text = SpannedString(builder)
                }
            }
        }.models = listOf()

        // For details, a SUCCESS with null data flips the whole layout to error. A failure only
        // shows a toast and keeps the summary on screen, and LOADING is ignored.
        viewModel.termScoresDetails.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    if (data == null) {
                        viewBinding.stateLayout.showError()
                    } else {
                        viewBinding.recViewSportsTermScore.models = data
                        viewBinding.stateLayout.showContent()
                    }
                }
                Status.ERROR -> Toast.makeText(activity, it.error?.message, Toast.LENGTH_SHORT)
                    .show()
                else -> {
                }
            }
        }

        viewModel.termScores.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    if (data == null) {
                        viewBinding.stateLayout.showError()
                    } else {
                        // When the score is missing or not numeric, totalItemScore is left
                        // untouched. Otherwise it uses the same number-plus-unit formatting as the
                        // list items.
                        val summary = data.summary
                        viewBinding.totalItemName.text = summary.name
                        summary.score?.let { score ->
                            score.toDoubleOrNull()?.let {
                                val builder = SpannableStringBuilder()
                                val flags = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                val spans = arrayOf(
                                    CustomTypefaceSpan(
                                        ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
                                    ),
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(requireContext(), R.color.colorBlackText)
                                    )
                                )
                                val start = builder.length
                                builder.append(DecimalFormat("0.#").format(it))
                                spans.forEach { span ->
                                    builder.setSpan(
                                        span,
                                        start,
                                        builder.length,
                                        flags
                                    )
                                }
                                builder.append(getString(R.string.score_unit_with_space))
                                viewBinding.totalItemScore.text = SpannedString(builder)
                            }
                        }
                        // Content is shown before the details load finishes, so the summary
                        // appears while the list is still empty.
                        viewBinding.stateLayout.showContent()
                        // The summary carries the id needed to load the item list
                        viewModel.loadTermScoresDetails(data.termId)
                    }
                }
                Status.ERROR -> {
                    // The error type picks the state: no data shows the plain empty view, a
                    // required evaluation passes the exception to onEmpty for its message, and
                    // anything else shows the retryable error view.
                    when (val error = it.error) {
                        is EmptyDataException -> viewBinding.stateLayout.showEmpty()
                        is EvaluationRequiredException -> viewBinding.stateLayout.showEmpty(error)
                        else -> viewBinding.stateLayout.showError()
                    }
                }
                // LOADING is only reported by the summary request, so the spinner covers the first
                // step alone.
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        // Starts the chain; observers are registered above so the first emission is not missed.
        viewModel.loadTermScores(userId)
    }
}
