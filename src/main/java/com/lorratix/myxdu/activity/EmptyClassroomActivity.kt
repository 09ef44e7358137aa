/*
 * Shows which classrooms in a building are free in five time slots. Loading runs as a chain:
 * loadCurrentTerm fills term, a successful term triggers loadBuildings, and a non-empty building
 * list triggers loadClassrooms for the first building. The classrooms result then drives the state
 * layout and the list. Retry from the error state restarts the whole chain at the term step. The
 * chosen date lives in int refs handed to the date picker listener, and keyword search is
 * delegated to an editor action listener given this activity.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityEmptyClassroomBinding
import com.lorratix.myxdu.databinding.ItemEmptyClassroomBinding
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuilding
import com.lorratix.myxdu.utils.ktx.onRetry
import com.lorratix.myxdu.utils.ktx.setEmptyTips
import com.lorratix.myxdu.viewmodel.EmptyClassroomViewModel
import java.util.Calendar
import kotlin.jvm.internal.Ref
import app.course.model.EmptyClassroom

class EmptyClassroomActivity : BaseActivity<ActivityEmptyClassroomBinding>(
    hasToolbar = true,
    titleResId = R.string.empty_classroom_title
) {

    /**
     * Built once on first access, so viewBinding and every later use share one view tree.
     */
    private val binding by lazy { ActivityEmptyClassroomBinding.inflate(layoutInflater) }
    override val viewBinding get() = binding

    val viewModel: EmptyClassroomViewModel by viewModels()

    /**
     * Emptied and refilled only when a building load succeeds with a non-empty list; failures
     * leave the previous contents in place.
     */
    val buildings = ArrayList<EmptyClassroomBuilding>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.stateLayout.apply {
            setEmptyTips(R.string.no_empty_classroom)
            onRetry {
                viewModel.loadCurrentTerm()
            }
        }

        binding.recViewEmptyClassroom.linear().setup {
            addType<EmptyClassroom>(R.layout.item_empty_classroom)

            onBind {
                val binding = ItemEmptyClassroomBinding.bind(itemView)
                val classroom = getModel<EmptyClassroom>()
                binding.classroomName.text = classroom.name
                // Five slots map index i to view id image_course_(i+1) and to schedule[i]; for
                // example, i = 2 checks schedule[2] and sets image_course_3.
                for (i in 0..4) {
                    val resId = binding.root.resources.getIdentifier(
                        "image_course_${i + 1}",
                        "id",
                        context.packageName
                    )
                    // Rows are recycled, so a flag left from an earlier bind must be cleared
                    // before the current classroom's schedule is applied.
                    itemView.findViewById<ImageView>(resId).setImageDrawable(null)
                    if (classroom.schedule[i]) {
                        itemView.findViewById<ImageView>(resId)
                            .setImageResource(R.drawable.ic_flag)
                    }
                }
            }
        }

        // A term error only shows a toast; the state layout stays as it was and buildings are not
        // requested.
        viewModel.term.observe(this) {
            if (it.status == Status.SUCCESS) {
                viewModel.loadBuildings()
            } else if (it.status == Status.ERROR) {
                Toast.makeText(
                    this,
                    getString(R.string.get_current_term_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Each successful non-empty result resets the selection to the first building and reloads
        // its classrooms.
        viewModel.buildings.observe(this) { resource ->
            if (resource.status == Status.SUCCESS && !resource.data.isNullOrEmpty()) {
                buildings.clear()
                resource.data?.let { data ->
                    buildings.addAll(data)
                }
                binding.currentBuilding.apply {
                    // Only reached with a non-empty list; null or empty data leaves the cache as it was.
                    text = resource.data!![0].buildingName
                    setOnClickListener(
                        MultiActionClickListener(
                            this@EmptyClassroomActivity,
                            0,
                            resource
                        )
                    )
                }
                // Uses the first building's id, so classrooms shown after a building load always
                // belong to the building named in currentBuilding.
                viewModel.loadClassrooms(resource.data!![0].buildingId, "null-null")
            } else if (resource.status == Status.ERROR) {
                Toast.makeText(
                    this,
                    getString(R.string.get_building_list_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        viewModel.classrooms.observe(this) { resource ->
            binding.stateLayout.apply {
                when (resource.status) {
                    Status.SUCCESS -> {
                        // Success with null or empty data shows the empty state, using the
                        // no_empty_classroom tip set above.
                        if (resource.data.isNullOrEmpty()) {
                            showEmpty()
                        } else {
                            binding.recViewEmptyClassroom.models = resource.data
                            showContent()
                        }
                    }
                    Status.ERROR -> showError()
                    Status.LOADING -> showLoading()
                }
            }
        }

        val calendar = Calendar.getInstance()
        // Held in refs shared with the date picker listener
        val year = Ref.IntRef()
        year.element = calendar.get(Calendar.YEAR)
        val month = Ref.IntRef()
        // Calendar.MONTH counts from zero, which is why the label adds 1; March is stored as 2 and
        // shown as 3.
        month.element = calendar.get(Calendar.MONTH)
        val day = Ref.IntRef()
        day.element = calendar.get(Calendar.DAY_OF_MONTH)

        binding.currentDate.text =
            getString(R.string.yyyyMMdd, year.element, month.element + 1, day.element)
        binding.currentDate.setOnClickListener(DatePickerOpenListener(this, year, month, day))

        binding.classroomSearchKeywords.setOnEditorActionListener(
            ClassroomSearchEditorActionListener(this)
        )

        // Called only after every observer is registered, and it starts the term, buildings and
        // classrooms chain.
        viewModel.loadCurrentTerm()
    }
}
