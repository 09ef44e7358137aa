package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.evnonix.eventbus.observeEvent
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentExamBinding
import com.lorratix.myxdu.databinding.ItemExamBinding
import com.lorratix.myxdu.model.main.Exam
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.ExamViewModel
import app.course.model.Term
import event.ExploreRefreshEvent

class ExamFragment : BaseFragment<FragmentExamBinding>(R.layout.fragment_exam) {
    companion object {
        /**
         * Exam type and term go into the arguments bundle, because examType and term read them
         * lazily from there. A fragment made without these keys fails on first access.
         */
        fun newInstance(examType: Int, term: Term): ExamFragment = ExamFragment().apply {
            arguments = bundleOf(
                "exam_type" to examType,
                "term" to term
            )
        }
    }

    override val viewBinding: FragmentExamBinding by viewBinding(FragmentExamBinding::bind)
    /**
     * The view model is scoped to the activity, so every ExamFragment in it observes the same
     * exams data and picks its own list by examType.
     */
    val viewModel: ExamViewModel by activityViewModels()
    private val examType: Int by lazy { requireArguments().getInt("exam_type") }

    @Suppress("DEPRECATION")
    val term: Term by lazy { requireArguments().getParcelable<Term>("term")!! }
    var refreshing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.root.apply {
            setEmptyTips(R.string.no_exam)
            // Retry runs the same handler as the query click and hands it the fragment's root
            // view.
            onRetry { ExamQueryClickListener(this@ExamFragment).onClick(view) }
        }

        viewBinding.examRecyclerView.apply {
            linear()
            setup {
                // Exam is the only registered model type. Each row copies six text fields of its
                // Exam into item_exam.
                addType<Exam>(R.layout.item_exam)
                onBind {
                    val binding = ItemExamBinding.bind(itemView)
                    val exam = getModel<Exam>()
                    binding.name.text = exam.name
                    binding.type.text = exam.type
                    binding.time.text = exam.time
                    binding.place.text = exam.place
                    binding.seat.text = exam.seat
                    binding.teacher.text = exam.teacher
                }
            }.models = emptyList()
        }

        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.exams.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    // Type 0 sorts examsBefore, 1 sorts examsAfter and any other value sorts
                    // examsSchool, each with its own comparator. If data is null, the models
                    // become null.
                    viewBinding.examRecyclerView.models = resource.data?.let {
                        when (examType) {
                            0 -> it.examsBefore.sortedWith(ExamOrderComparator<Exam>())
                            1 -> it.examsAfter.sortedWith(ExamListComparator<Exam>())
                            else -> it.examsSchool.sortedWith(ExamSequenceComparator<Exam>())
                        }
                    }
                    // This checks the adapter after assignment, so null data and an empty list
                    // both show the empty state.
                    if (viewBinding.examRecyclerView.bindingAdapter.models.isNullOrEmpty()) {
                        viewBinding.root.showEmpty()
                    } else {
                        viewBinding.root.showContent()
                    }
                }
                Status.ERROR -> viewBinding.root.showError()
                Status.LOADING -> viewBinding.root.showLoading()
            }
        }
        // Because the subscription is sticky, it also receives the last event posted before it
        // subscribed.
        observeEvent<ExploreRefreshEvent>(isSticky = true) {
            refreshing = it.restrictedMode
        }
    }
}
