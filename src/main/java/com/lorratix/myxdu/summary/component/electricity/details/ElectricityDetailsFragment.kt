/*
 * Shows the electricity balance in a full-screen dialog laid over a screenshot that the parent's
 * ElectricityViewModel holds. In onStart the dialog is made non-cancelable and its window gets
 * that screenshot as its backdrop. In onViewCreated the queried name and the balance are filled
 * in, and a tap on the root view closes the dialog.
 */
package com.lorratix.myxdu.summary.component.electricity.details

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseBindingFragment
import com.lorratix.myxdu.base.ui.parentViewModels
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentElectricityDetailsBinding
import com.lorratix.myxdu.summary.component.electricity.ElectricityViewModel
import span.CustomTypefaceSpan

class ElectricityDetailsFragment : BaseBindingFragment<FragmentElectricityDetailsBinding>(R.layout.fragment_electricity_details) {
    private val viewBinding by viewBinding(FragmentElectricityDetailsBinding::bind)

    /**
     * Resolved against the parent, so the screenshot, last query and summary read here are the
     * ones the parent already stored.
     */
    val viewModel by parentViewModels<ElectricityViewModel>()

    override fun getTheme(): Int = R.style.MyXdu_FullScreenTransparentDialog

    override fun onStart() {
        super.onStart()
        // With cancel turned off, back presses and outside touches do nothing, so the root view's
        // click listener below is the only way to close the dialog.
        dialog?.let { it.setCancelable(false) }
        val window = dialog?.window
        // This is done in onStart because the dialog's window exists by then; drawing the
        // screenshot on the decor view makes the dialog look laid over the captured screen.
        window?.decorView
            ?.setBackground(BitmapDrawable(resources, viewModel.screenshot))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(viewBinding) {
        usernameText.text = viewModel.lastQuery
        usernameText.setOnClickListener {
            val clipboard = (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
            // The text copied is whatever the label currently shows, which is the last query set
            // above.
            clipboard?.setPrimaryClip(ClipData.newPlainText("myxdu_electricity", usernameText.text))
            Toast.makeText(context, R.string.success_copy, Toast.LENGTH_SHORT).show()
        }
        balanceText.text = buildSpannedString {
            val dinmedium = ResourcesCompat.getFont(requireContext(), R.font.dinmedium)
            // Only the number gets the dinmedium font; the space and unit are appended outside the
            // span and keep the default typeface.
            inSpans(CustomTypefaceSpan(dinmedium)) {
                val electricityBalance = viewModel.electricitySummary.value?.data
                // %.1f rounds to one decimal place, so a balance of 12.36 shows as 12.4.
                append(String.format("%.1f", electricityBalance))
            }
            append(" ")
            append(getString(R.string.electricity_unit))
        }
        rootView.setOnClickListener { dismiss() }
    }

    companion object
}
