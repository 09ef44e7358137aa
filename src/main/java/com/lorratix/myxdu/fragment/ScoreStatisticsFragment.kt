/*
 * Shows a course score's details in three sections: a rank card, a list of score statistics, and a
 * bar chart of how students spread across grades. Each section sits in its own state layout. The
 * course and the query type come from the arguments that newInstance writes. onViewCreated sets up
 * the lists and error retries, then registers one observer per ViewModel stream, then starts the
 * three loads. A query type of "02" queries with "*" as class id plus the course id, and any other
 * type queries with the course's class id and no course id.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.text.SpannedString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.inSpans
import androidx.fragment.app.viewModels
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentScoreStatisticsBinding
import com.lorratix.myxdu.databinding.ItemScoreStatisticsBinding
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.ScoreStatisticsViewModel
import app.course.model.CourseScore
import app.course.model.ScoreStatistics
import span.CustomTypefaceSpan
import java.text.DecimalFormat

/**
 * Both arguments are read lazily with non-null assertions, so the fragment must be built through
 * newInstance or given a Bundle with the same two keys. A missing key throws on first access.
 */
class ScoreStatisticsFragment :
    BaseFragment<FragmentScoreStatisticsBinding>(R.layout.fragment_score_statistics) {
    override val viewBinding by viewBinding(FragmentScoreStatisticsBinding::bind)
    private val viewModel by viewModels<ScoreStatisticsViewModel>()
    /**
     * Only "01" and "02" are tested below. "01" picks the class rank label, and every other value
     * picks the grade label. "02" switches all queries to grade-wide scope, and every other value
     * keeps class scope.
     */
    private val queryType by lazy { requireArguments().getString("query_type")!! }
    private val courseScore by lazy { requireArguments().getParcelable<CourseScore>("course_score")!! }

    companion object {
        /**
         * The keys written here must match the ones the two lazy properties read back.
         */
        fun newInstance(score: CourseScore, queryType: String): ScoreStatisticsFragment {
            return ScoreStatisticsFragment().apply {
                arguments = Bundle().apply {
                    putString("query_type", queryType)
                    putParcelable("course_score", score)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayoutRank.run {
            setEmptyTips(R.string.no_rank)
            // Tapping the error view reruns only the rank query, so the other two sections keep
            // their state.
            onError {
                setOnClickListener(ScoreSearchClickListener())
            }
        }

        viewBinding.recRank.run {
            // Single-column list holding at most one item, the rank that the rankView observer
            // sets. It starts empty until that result arrives.
            grid(1).setup {
                addType<ScoreStatistics>(R.layout.item_score_statistics)
                onBind {
                    ItemScoreStatisticsBinding.bind(itemView).run {
                        val statistics = getModel<ScoreStatistics>()
                        val rank = getString(
                            if (queryType == "01") {
                                R.string.rank_in_class
                            } else {
                                R.string.rank_in_grade
                            }
                        )
                        itemName.run {
                            // The label comes from the query type rather than from the model's
                            // name, so the same item reads as class rank or grade rank.
                            text = rank
                            setTextColor(ContextCompat.getColor(this@onBind.context, R.color.colorPrimary))
                        }
                        itemScore.text = statistics.scoreOrRank
                    }
                }
            }.models = listOf()
        }

        viewBinding.stateLayoutStatistics.run {
            setEmptyTips(R.string.no_score_statistics)
            onError {
                setOnClickListener(ScoreFetchClickListener())
            }
        }

        viewBinding.recScoreStatistics.run {
            grid(1).setup {
                addType<ScoreStatistics>(R.layout.item_score_statistics)
                onBind {
                    ItemScoreStatisticsBinding.bind(itemView).run {
                        val statistics = getModel<ScoreStatistics>()
                        itemName.text = statistics.name
                        itemName.setTextColor(
                            when (statistics.name) {
                                // Names are matched against the localized resource text, so an
                                // item is colored only if its name equals that text exactly. For
                                // example, the lowest score is shown in red.
                                getString(R.string.lowest_score) -> {
                                    ContextCompat.getColor(context, R.color.appRedColor)
                                }
                                getString(R.string.avaerage_score) -> {
                                    ContextCompat.getColor(context, R.color.appYellowColor)
                                }
                                getString(R.string.highest_score) -> {
                                    ContextCompat.getColor(context, R.color.appGreenColor)
                                }
                                else -> {
                                    // Any other name keeps the color the view already has.
                                    itemName.currentTextColor
                                }
                            }
                        )
                        itemScore.text = SpannedString(SpannableStringBuilder().apply {
                            // Numeric scores get the score font and a unit, anything else is shown as is
                            val scoreStr = statistics.scoreOrRank.toBigDecimalOrNull()
                            if (scoreStr != null) {
                                inSpans(
                                    CustomTypefaceSpan(
                                        ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
                                    )
                                ) {
                                    // The "0.##" pattern drops trailing zeros and keeps at most
                                    // two decimals. For example, "85.50" becomes 85.5, "90.0"
                                    // becomes 90 and "88.456" becomes 88.46.
                                    append(DecimalFormat("0.##").format(scoreStr))
                                }
                                // The space separates number and unit, and the unit keeps the
                                // default font in the default text color.
                                append(" ")
                                inSpans(
                                    ForegroundColorSpan(
                                        ContextCompat.getColor(context, R.color.colorDefaultText)
                                    )
                                ) {
                                    append(getString(R.string.score_unit))
                                }
                            } else {
                                append(statistics.scoreOrRank)
                            }
                        })
                    }
                }
            }.models = listOf()
        }

        viewBinding.stateLayoutChart.run {
            setEmptyTips(R.string.no_score_distribution)
            onError {
                setOnClickListener(ScoreDownloadClickListener())
            }
        }

        // Each observer maps LOADING and ERROR straight onto its state layout. A successful result
        // with null data counts as no rank and shows the empty tips.
        viewModel.rankView.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    viewBinding.stateLayoutRank.showLoading()
                }
                Status.ERROR -> {
                    viewBinding.stateLayoutRank.showError()
                }
                Status.SUCCESS -> {
                    val rank = it.data
                    if (rank != null) {
                        viewBinding.recRank.models = listOf(rank)
                        viewBinding.stateLayoutRank.showContent()
                    } else {
                        viewBinding.stateLayoutRank.showEmpty()
                    }
                }
            }
        }

        // A null list and an empty list both end in the empty state. Only a non-empty list
        // replaces the models and shows content.
        viewModel.statisticsView.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    viewBinding.stateLayoutStatistics.showLoading()
                }
                Status.ERROR -> {
                    viewBinding.stateLayoutStatistics.showError()
                }
                Status.SUCCESS -> {
                    val data = it.data
                    if (!data.isNullOrEmpty()) {
                        viewBinding.recScoreStatistics.models = it.data
                        viewBinding.stateLayoutStatistics.showContent()
                    } else {
                        viewBinding.stateLayoutStatistics.showEmpty()
                    }
                }
            }
        }

        // The chart is rebuilt from scratch on every successful result, and an empty or null list
        // shows the empty tips instead.
        viewModel.distributionView.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    viewBinding.stateLayoutChart.showLoading()
                }
                Status.ERROR -> {
                    viewBinding.stateLayoutChart.showError()
                }
                Status.SUCCESS -> {
                    val list = it.data
                    if (!list.isNullOrEmpty()) {
                        // Shared by the bar values and the left axis
                        val formatter = IntegerAxisValueFormatter()
                        // Each bar sits at its list index on the x axis, with the student count as
                        // its height. For three grades with 4, 10 and 2 students, the entries are
                        // (0,4), (1,10) and (2,2). The set's label is empty and the legend is
                        // hidden further down.
                        val set = BarDataSet(
                            list.mapIndexed { index, scoreDistribution ->
                                BarEntry(
                                    index.toFloat(),
                                    scoreDistribution.studentCount.toFloat()
                                )
                            }, ""
                        ).apply {
                            // One color in the list means every bar gets the primary color.
                            colors = listOf(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                            valueTextSize = 12f
                            valueTextColor = ContextCompat.getColor(
                                requireContext(),
                                R.color.colorBlackText
                            )
                            valueFormatter = formatter
                        }

                        // Values are drawn on the bars using the shared formatter set above.
                        val data = BarData(set).apply {
                            setDrawValues(true)
                        }

                        viewBinding.chartScoreDistribution.run {
                            // The chart is display-only, so it ignores touches.
                            setTouchEnabled(false)
                            this.data = data
                            // This must follow the data assignment because bar width is a property
                            // of the chart data. At 0.2 each bar fills a fifth of the one-unit
                            // step between neighbouring indexes.
                            this.data.barWidth = 0.2f
                            description.isEnabled = false
                            legend.isEnabled = false
                            xAxis.apply {
                                position = XAxis.XAxisPosition.BOTTOM
                                setDrawGridLines(false)
                                textSize = 12f
                                labelCount = 5
                                // Granularity 1 keeps labels on whole indexes, so each label lines
                                // up with one bar. IndexAxisValueFormatter then uses the index to
                                // pick a gradeName. In the example above, index 1 shows the second
                                // grade's name.
                                granularity = 1f
                                valueFormatter = IndexAxisValueFormatter(list.map { sd ->
                                    sd.gradeName
                                })
                                textColor = ContextCompat.getColor(context, R.color.colorBlackText)
                            }
                            axisLeft.apply {
                                setDrawGridLines(false)
                                textSize = 12f
                                labelCount = 5
                                // Counts start at zero so bar heights compare from a common base.
                                setAxisMinimum(0f)
                                textColor = ContextCompat.getColor(context, R.color.colorBlackText)
                                valueFormatter = formatter
                            }
                            axisRight.isEnabled = false
                            setExtraBottomOffset(10f)
                            // Redraws the chart with the new data and settings.
                            invalidate()
                        }
                        viewBinding.stateLayoutChart.showContent()
                    } else {
                        viewBinding.stateLayoutChart.showEmpty()
                    }
                }
            }
        }

        // Loads start only after all three observers are attached, so each state layout follows
        // its own stream from the first update. Only the rank query also needs the student id.
        viewModel.loadScoreRank(
            courseScore.studentId,
            if (queryType == "02") "*" else courseScore.classId,
            courseScore.term,
            if (queryType == "02") courseScore.courseId else null,
            queryType
        )

        viewModel.loadScoreStatistics(
            if (queryType == "02") "*" else courseScore.classId,
            courseScore.term,
            if (queryType == "02") courseScore.courseId else null,
            queryType
        )

        viewModel.loadScoreDistribution(
            if (queryType == "02") "*" else courseScore.classId,
            courseScore.term,
            if (queryType == "02") courseScore.courseId else null,
            queryType
        )
    }

    /**
     * Each retry listener rebuilds the same arguments as the matching first load in onViewCreated.
     * Any change to the scope rules has to be made in both places.
     */
    inner class ScoreFetchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.loadScoreStatistics(
                if (queryType == "02") "*" else courseScore.classId,
                courseScore.term,
                if (queryType == "02") courseScore.courseId else null,
                queryType
            )
        }
    }

    /**
     * Retries the distribution query with the same scope as the first load.
     */
    inner class ScoreDownloadClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.loadScoreDistribution(
                if (queryType == "02") "*" else courseScore.classId,
                courseScore.term,
                if (queryType == "02") courseScore.courseId else null,
                queryType
            )
        }
    }

    /**
     * Retries the rank query, including the student id, with the same scope as the first load.
     */
    inner class ScoreSearchClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            viewModel.loadScoreRank(
                courseScore.studentId,
                if (queryType == "02") "*" else courseScore.classId,
                courseScore.term,
                if (queryType == "02") courseScore.courseId else null,
                queryType
            )
        }
    }
}
