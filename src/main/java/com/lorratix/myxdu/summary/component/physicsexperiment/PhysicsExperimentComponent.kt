/*
 * Shows a physics-experiment summary card that stays hidden until it has something to show. When
 * the view model reports a successful, non-empty list, the experiments are sorted and scanned for
 * one that ends later today, and that one's details fill the info group. If none matches, it
 * counts the experiments whose start falls one day after today and shows that count in the tips
 * group. The card becomes visible only when one of these two branches filled it.
 */
package com.lorratix.myxdu.summary.component.physicsexperiment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentPhysicsExperimentBinding
import com.lorratix.myxdu.model.main.PhysicsExp
import com.lorratix.myxdu.utils.ktx.isSameDay
import com.lorratix.myxdu.viewmodel.PhysicsExperimentViewModel
import component.BaseComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PhysicsExperimentComponent :
    BaseComponent<SummaryComponentPhysicsExperimentBinding>(R.layout.summary_component_physics_experiment) {
    private val viewBinding by viewBinding(SummaryComponentPhysicsExperimentBinding::bind)
    private val viewModel by viewModels<PhysicsExperimentViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Hidden first so that a loading, failed or empty result never leaves a blank card; only
        // the check at the end of the observer reveals it.
        setComponentVisible("PhysicsExperimentComponent", false)
        viewModel.getExperiments(true)
        viewModel.experiments.observe(viewLifecycleOwner, Observer {
            if (it.status == Status.SUCCESS && !it.data.isNullOrEmpty()) {
                viewBinding.root.setOnClickListener(PhysicsExperimentClickListener(this@PhysicsExperimentComponent))
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                // The loop below stops at its first match, so the sort order decides which
                // qualifying experiment is shown.
                val sortedExperiments = it.data.sortedWith(PhysicsExpDateComparator(sdf))
                var isDisplayed = false

                val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                val currentCalendar = Calendar.getInstance(Locale.CHINA)

                /**
                 * If there is a upcoming experiment, or an ongoing one, display it on the card.
                 */
                for (exp in sortedExperiments) {
                    val endTimeCalendar = Calendar.getInstance(Locale.CHINA).apply {
                        // The non-null assertion throws if date and endTime don't together parse
                        // as "yyyy-MM-dd HH:mm".
                        time = format.parse("${exp.date} ${exp.endTime}")!!
                    }
                    // Both running and not-yet-started experiments pass. For example, at 14:00 one
                    // ending at 15:30 on the same day qualifies, but one that ended at 13:00 does
                    // not.
                    if (endTimeCalendar.isSameDay(currentCalendar) && currentCalendar.before(endTimeCalendar)) {
                        isDisplayed = true
                        viewBinding.run {
                            groupTips.visibility = View.GONE
                            groupInfo.visibility = View.VISIBLE
                            physicsExperimentName.text = exp.name
                            physicsExperimentTeacher.text = exp.teacher
                            physicsExperimentPlace.text = exp.place
                            physicsExperimentTime.text = getString(
                                R.string.physics_experiment_time_span,
                                exp.startTime, exp.endTime
                            )
                        }
                        break
                    }
                }
                /**
                 * No upcoming exps to display, just give a simple tip.
                 */
                if (!isDisplayed) {
                    val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    val now = Calendar.getInstance(Locale.CHINA)
                    val experiments = mutableListOf<PhysicsExp>()
                    sortedExperiments.forEach { exp ->
                        val c = Calendar.getInstance(Locale.CHINA).apply {
                            time = fmt.parse("${exp.date} ${exp.startTime}")!!
                            // Moving the start back one day makes the isSameDay(now) check select
                            // experiments that start tomorrow.
                            add(Calendar.DAY_OF_YEAR, -1)
                        }
                        if (c.isSameDay(now)) {
                            experiments.add(exp)
                        }
                    }
                    if (experiments.isNotEmpty()) {
                        isDisplayed = true
                        viewBinding.run {
                            groupTips.visibility = View.VISIBLE
                            groupInfo.visibility = View.GONE
                            // Only the number of tomorrow's experiments is shown, not their
                            // details.
                            physicsExperimentCount.text = experiments.size.toString()
                        }
                    }
                }
                // The card is revealed only if one branch filled it, so an otherwise empty view
                // stays hidden.
                if (isDisplayed) setComponentVisible("PhysicsExperimentComponent", true)
            }
        })
    }

    companion object {
        /**
         * Lets callers get the component's display-name resource without creating an instance.
         */
        val componentNameStringId = R.string.physics_experiment_component_name
    }
}
