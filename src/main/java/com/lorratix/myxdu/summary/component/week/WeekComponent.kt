/*
 * Shows the current teaching week, or a vacation notice, as the text of a summary card's root
 * view. It observes the term-summary state of SummaryViewModel with the view lifecycle owner, so
 * updates stop once the fragment's view is destroyed. Only successful states change the text. The
 * week line joins two localized string parts set in sans-serif-medium around the number, which
 * uses the bundled dinmedium font.
 */
package com.lorratix.myxdu.summary.component.week

import android.os.Bundle
import android.text.style.TypefaceSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.SummaryComponentWeekBinding
import com.lorratix.myxdu.viewmodel.SummaryViewModel
import component.BaseComponent
import span.CustomTypefaceSpan

class WeekComponent : BaseComponent<SummaryComponentWeekBinding>(R.layout.summary_component_week) {

    private val viewBinding by viewBinding(SummaryComponentWeekBinding::bind)
    private val summaryViewModel: SummaryViewModel by parentViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading and error states are skipped, so the last successful text stays on screen.
        summaryViewModel.termSummaryState.observe(viewLifecycleOwner) { state ->
            if (state.status == Status.SUCCESS) {
                val termSummary = state.data
                // If data is null the week falls back to 1, so the card reads as week 1.
                val week = termSummary?.currentWeek ?: 1
                // Vacation wins over the week number even when currentWeek is set.
                if (termSummary != null && termSummary.isOnVacation) {
                    viewBinding.root.text = getString(R.string.on_vacation)
                } else {
                    viewBinding.root.text = buildSpannedString {
                        inSpans(TypefaceSpan("sans-serif-medium")) {
                            append(getString(R.string.week_part_1))
                        }
                        // Only the number gets the custom font, so it stands out from the
                        // surrounding text.
                        inSpans(
                            CustomTypefaceSpan(
                                ResourcesCompat.getFont(
                                    requireContext(),
                                    R.font.dinmedium
                                )
                            )
                        ) {
                            append(week.toString())
                        }
                        inSpans(TypefaceSpan("sans-serif-medium")) {
                            append(getString(R.string.week_part_2))
                        }
                    }
                }
            }

        }
    }
}
