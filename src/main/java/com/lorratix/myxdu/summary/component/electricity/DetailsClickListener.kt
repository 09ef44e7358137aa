/*
 * On click, stores a screenshot passed through BitmapHelper.blur in the component's view model,
 * then shows the details fragment through the component's child fragment manager.
 */
package com.lorratix.myxdu.summary.component.electricity

import android.view.View
import com.lorratix.myxdu.summary.component.electricity.details.ElectricityDetailsFragment
import com.lorratix.myxdu.utils.ktx.takeScreenshot
import helper.BitmapHelper

class DetailsClickListener(private val component: ElectricityComponent) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(component) {
            // Capture the current screen and keep the processed copy for the details dialog
            viewModel.screenshot = activity?.let { it.takeScreenshot() }?.let { BitmapHelper.blur(it) }
        }

        // Runs after the screenshot assignment above; if the component has no activity, the
        // screenshot is set to null.
        ElectricityDetailsFragment().show(
            component.childFragmentManager,
            "ElectricityDetailsFragment"
        )
    }
}
