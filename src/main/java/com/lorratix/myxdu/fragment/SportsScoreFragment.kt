/*
 * Shows physical test results by year. loadTerms builds the chip row, its success calls
 * loadTotalScores, and the totals' success either binds the first summary or checks chip 0. Chip 0
 * and termScores[0] both stand for the four-year total, so its card and list come straight from
 * termScores, while other years get their items through examineScores. Chips are matched to
 * summaries by text, and flings and chip taps all act on the one ChipGroup check state that
 * getCheckedTermPair reads back.
 */
package com.lorratix.myxdu.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.course.model.SportsScore
import app.course.model.SportsTerm
import app.course.model.SportsTermSummary
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSportsScoreBinding
import com.lorratix.myxdu.databinding.ItemSportsScoreBinding
import com.lorratix.myxdu.viewmodel.SportsScoreViewModel
import kotlin.math.abs

/**
 * 体测成绩: a chip per year (the four-year total first); the card shows the total of the checked
 * year and the list its test items, or the yearly totals under the four-year total.
 */
class SportsScoreFragment :
    BaseFragment<FragmentSportsScoreBinding>(R.layout.fragment_sports_score) {

    override val viewBinding by viewBinding(FragmentSportsScoreBinding::bind)
    val viewModel by viewModels<SportsScoreViewModel>()

    /**
     * Replaced on each terms success, and the chips are built from it in the same order.
     */
    var terms: List<SportsTerm> = emptyList()
    /**
     * Replaced on each totals success; index 0 is the four-year total and the rest are yearly
     * totals found by name.
     */
    var termScores: List<SportsTermSummary> = emptyList()

    /** A horizontal fling over the card or the list checks the next or the previous year. */
    val gHandler by lazy {
        // Built on first use, so requireContext needs the fragment attached when gHandler is first
        // read.
        GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Claiming every down event keeps the detector tracking the gesture, and onFling is
            // not reported without it.
            override fun onDown(e: MotionEvent) = true

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val start = e1 ?: return false
                val dx = e2.x - start.x
                // The move must be mostly horizontal and at least 100 px wide: dx -150 with dy 40
                // passes, but dx -80, or dx -150 with dy 200, does not.
                if (abs(dx) < abs(e2.y - start.y) || abs(dx) < 100) return false
                val index = getCheckedTermPair()?.first ?: return false
                // A leftward fling checks the next chip and a rightward one the previous; from
                // chip 0 a rightward fling asks for index -1, getChildAt returns null and nothing
                // changes.
                val next = if (dx < 0) index + 1 else index - 1
                (viewBinding.chipGroupTerm.getChildAt(next) as? Chip)?.isChecked = true
                return true
            }
        })
    }

    /**
     * getInt yields 0 when the bundle lacks user_id, and requireArguments throws when there is no
     * bundle.
     */
    fun getUserId() = requireArguments().getInt("user_id")

    /** The position and the name of the checked year chip, or null when none is checked. */
    fun getCheckedTermPair(): Pair<Int, String>? {
        val chips = viewBinding.chipGroupTerm.children.toList()
        // With nothing checked, checkedChipId is View.NO_ID, which no generated id equals, so
        // index stays -1.
        val index = chips.indexOfFirst { it.id == viewBinding.chipGroupTerm.checkedChipId }
        return if (index < 0) null else index to (chips[index] as Chip).text.toString()
    }

    /**
     * Called after totals load and after a year's items load, and it rewrites the list only while
     * the four-year chip is checked.
     */
    fun bindTermSummary(summary: SportsTermSummary) {
        viewBinding.termName.text = summary.name
        viewBinding.termGrade.text = summary.grade
        viewBinding.score.text = summary.score.toString()
        viewBinding.description.text = summary.description.orEmpty()
        viewBinding.description.visibility = if (summary.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // under the four-year total the list holds the totals of the years
        if (getCheckedTermPair()?.first == 0) {
            showScores(termScores.drop(1))
        }
    }

    /**
     * Takes List<Any> because it gets either SportsScore items or SportsTermSummary yearly totals;
     * an empty list shows the empty state and leaves the models untouched.
     */
    private fun showScores(scores: List<Any>) {
        if (scores.isEmpty()) {
            viewBinding.stateLayout.showEmpty()
        } else {
            viewBinding.recViewSportsScore.models = scores
            viewBinding.stateLayout.showContent()
        }
    }

    private fun createChip(text: String) = Chip(requireContext()).apply {
        isCheckable = true
        setChipDrawable(ChipDrawable.createFromAttributes(context, null, 0, R.style.MyXdu_Chip_SportsScore))
        setTextColor(ContextCompat.getColorStateList(context, R.color.sports_chip_text_color))
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        this.text = text
        // A unique id is needed because ChipGroup tracks the checked chip by id and
        // getCheckedTermPair matches on it.
        id = View.generateViewId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.stateLayout.onError {
            setOnClickListener(SportsScoreFilterClickListener(this@SportsScoreFragment))
        }
        viewBinding.cardTermSummary.setOnTouchListener(SportsScoreTouchListener(this))
        viewBinding.recViewSportsScore.setOnTouchListener(SportsScoreTouchForwarder(this))
        viewBinding.recViewSportsScore.linear().setup {
            addType<SportsScore>(R.layout.item_sports_score)
            addType<SportsTermSummary>(R.layout.item_sports_score)
            onBind {
                val binding = ItemSportsScoreBinding.bind(itemView)
                when (val item = getModel<Any>()) {
                    is SportsScore -> {
                        binding.itemName.text = item.name
                        binding.itemData.text = item.result.orEmpty()
                        binding.itemUnit.text = item.unit.orEmpty()
                        binding.itemScore.text = item.score.toString()
                        binding.itemGrade.text = item.evaluation.orEmpty()
                    }
                    is SportsTermSummary -> {
                        binding.itemName.text = item.name
                        // Rows are reused across both types, so the unused columns are cleared or
                        // a former SportsScore row's text would stay.
                        binding.itemData.text = ""
                        binding.itemUnit.text = ""
                        binding.itemScore.text = item.score.toString()
                        binding.itemGrade.text = item.grade
                    }
                }
            }
        }

        viewModel.terms.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    terms = it.data.orEmpty()
                    with(viewBinding.chipGroupTerm) {
                        // Clearing first keeps a repeated success from adding a second set of
                        // chips.
                        removeAllViews()
                        isSingleSelection = true
                        // Once a chip is checked, it cannot be unchecked, so getCheckedTermPair
                        // keeps returning a value.
                        isSelectionRequired = true
                        terms.forEach { term -> addView(createChip(term.name)) }
                        setOnCheckedStateChangeListener(SportsScoreChipListener(this@SportsScoreFragment))
                    }
                    // Totals are requested only after the chips exist, so the totals observer can
                    // find chip 0.
                    viewModel.loadTotalScores(getUserId())
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        viewModel.totalScores.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    termScores = it.data.orEmpty()
                    val first = viewBinding.chipGroupTerm.getChildAt(0) as? Chip
                    // Checking an already checked chip would signal no change, so the four-year
                    // total is bound directly here, as it is when there are no chips. Otherwise
                    // checking chip 0 leaves the rest to the chip listener.
                    when {
                        termScores.isEmpty() -> viewBinding.stateLayout.showEmpty()
                        first == null || first.isChecked -> bindTermSummary(termScores[0])
                        else -> first.isChecked = true
                    }
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        viewModel.examineScores.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    // The summary is found by the chip's text, so a year with no total of that
                    // name leaves the card as it was.
                    val name = getCheckedTermPair()?.second
                    termScores.find { summary -> summary.name == name }?.let { summary -> bindTermSummary(summary) }
                    // Runs after bindTermSummary, so the year's items replace any yearly totals it
                    // put in the list.
                    showScores(it.data.orEmpty())
                }
                Status.ERROR -> viewBinding.stateLayout.showError()
                Status.LOADING -> viewBinding.stateLayout.showLoading()
            }
        }

        // Loading starts only after all three observers are registered.
        viewModel.loadTerms(getUserId())
    }
}
