/*
 * Show listener that, for fragments with expandOnShow, stretches the bottom sheet to the window
 * height minus the status bar and opens it fully expanded.
 */
package com.lorratix.myxdu.base.ui

import android.content.DialogInterface
import android.view.View
import androidx.window.layout.WindowMetricsCalculator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorratix.myxdu.R
import com.drake.statusbar.statusBarHeight

class BottomSheetShowListener(
    private val fragment: BaseBottomSheetFragment<*>,
    private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        with(fragment) {
            if (expandOnShow) {
                (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)?.run {
                    // For example, a 2400 px window with an 80 px status bar gives 2320 px for
                    // both the height and peekHeight.
                    layoutParams.height = WindowMetricsCalculator.getOrCreate()
                        .computeCurrentWindowMetrics(requireActivity())
                        .bounds.height() - requireActivity().statusBarHeight
                    // Reassigning layoutParams makes the view apply the new height.
                    layoutParams = layoutParams
                    with(this@BottomSheetShowListener.dialog.behavior) {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        // skipCollapsed stops the sheet from halting at the collapsed state when
                        // dragged down.
                        skipCollapsed = true
                        peekHeight =
                            WindowMetricsCalculator.getOrCreate()
                                .computeCurrentWindowMetrics(requireActivity())
                                .bounds.height() - requireActivity().statusBarHeight
                    }
                }
            }
        }
    }
}
