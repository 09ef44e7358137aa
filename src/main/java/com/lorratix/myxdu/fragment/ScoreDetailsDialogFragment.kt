/*
 * Shows one course score in a bottom sheet with three tabbed pages: a personal details page and
 * two statistics pages built from the same score with the codes "01" and "02". The score is read
 * from the fragment arguments under KEY_SCORE, so whoever creates the dialog must put a parcelable
 * CourseScore there before the view is created. When a sticky AccountResult event is delivered, it
 * styles the bound watermark view and writes the account name and id, plus a fixed affiliation
 * string, into that view and into a separately inflated one. It then reads both views' stored
 * texts back through reflection and calls rebirth on the application if any entry does not match.
 */
package com.lorratix.myxdu.fragment

import adapter.FragmentListAdapter
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.evnonix.eventbus.observeEvent
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentScoreDetailsDialogBinding
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.myxdu.utils.ktx.getRecyclerView
import com.lorratix.myxdu.utils.ktx.sp
import me.aurelion.x.ui.view.watermark.WaterMarkView
import app.course.model.AccountResult
import app.course.model.CourseScore

class ScoreDetailsDialogFragment :
    BaseBottomSheetFragment<FragmentScoreDetailsDialogBinding>(R.layout.fragment_score_details_dialog, true) {

    companion object {
        private const val KEY_SCORE = "course_score"
    }

    /**
     * Lazy, so the argument is first read in onViewCreated; if it is missing or is not a
     * CourseScore, the cast throws at that point.
     */
    private val courseScore by lazy {
        requireArguments().getParcelable(KEY_SCORE) as CourseScore
    }

    /**
     * The order must match the fragments list in onViewCreated, because the tab mediator looks
     * titles up by page position.
     */
    private val tabTitles by lazy {
        listOf(
            getString(R.string.personal_score_details),
            getString(R.string.class_score_details),
            getString(R.string.grade_score_details)
        )
    }

    override val viewBinding: FragmentScoreDetailsDialogBinding by viewBinding(FragmentScoreDetailsDialogBinding::bind)

    /**
     * Holds an inflated watermark view that is never attached to the layout; each event delivery
     * replaces it.
     */
    private var waterMarkView: WaterMarkView? = null

    override fun hasWaterMark(): Boolean {
        return true
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.title.text = courseScore.name
        viewBinding.courseType.text = courseScore.type

        val fragments = listOf(
            PersonalScoreDetailsFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same literal key as KEY_SCORE.
                    putParcelable("course_score", courseScore)
                }
            },
            ScoreStatisticsFragment.newInstance(courseScore, "01"),
            ScoreStatisticsFragment.newInstance(courseScore, "02")
        )

        viewBinding.viewPager.adapter = FragmentListAdapter(this@ScoreDetailsDialogFragment, fragments)
        val layoutManager = viewBinding.viewPager.getRecyclerView().layoutManager
        layoutManager?.isItemPrefetchEnabled = false
        viewBinding.viewPager.getRecyclerView().isNestedScrollingEnabled = false
        TabLayoutMediator(viewBinding.tabDetails, viewBinding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Because the event is sticky, an AccountResult posted before this dialog opened is still
        // delivered, so the watermark is filled in right away.
        observeEvent<AccountResult>(isSticky = true) { result ->
            MyXdu.application.prepareWaterMarkCheck()
            waterMarkView = LayoutInflater.from(requireActivity())
                .inflate(R.layout.view_water_mark, null) as WaterMarkView
            if (waterMarkView == null) {
                MyXdu.application.rebirth()
            }
            viewBinding.waterMarkView.apply {
                setDegrees(-15)
                setTextSize(14.sp)
                setTextColor(requireContext().getColor(R.color.waterMarkColor2))
                setDx(36.dp)
                setDy(12.dp)
                setAlign(Paint.Align.CENTER)
            }

            // A null result gives the text "null null".
            val watermark = "${result?.name} ${result?.id}"
            val affiliation = getString(R.string.score_watermark)
            waterMarkView?.setText(watermark, affiliation)
            viewBinding.waterMarkView.setText(watermark, affiliation)

            // Read back the texts held by both watermark views to detect tampering
            val textField1 = waterMarkView!!.javaClass.getDeclaredField("mText")
            val textField2 = viewBinding.waterMarkView.javaClass.getDeclaredField("mText")
            textField1.isAccessible = true
            textField2.isAccessible = true
            val texts1 = textField1.get(null) as? Array<String>
            val texts2 = textField2.get(null) as? Array<String>

            // An entry counts as untampered only if it is non-blank and equals either the
            // watermark or the affiliation text.
            val isTampered: (String) -> Boolean = { item ->
                !(item.isNotBlank()
                        && (item == watermark
                        || item == affiliation))
            }

            // A null view, unreadable texts or any tampered entry all lead to the same rebirth
            // call.
            if (waterMarkView == null
                || texts1 == null || texts1.any(isTampered)
                || texts2 == null || texts2.any(isTampered)
            ) {
                MyXdu.application.rebirth()
            }
        }
    }

}
