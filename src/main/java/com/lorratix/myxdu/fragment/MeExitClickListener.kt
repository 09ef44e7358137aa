/*
 * After the exit dialog is confirmed, this shows a loading dialog with an exiting tip and then
 * asks the viewModel to log out. The dialog is stored in the shared BaseCache.mAlertDialog field
 * rather than a local, so code outside this listener can reach it after logout starts.
 */
package com.lorratix.myxdu.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import cache.BaseCache
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lorratix.myxdu.R

class MeExitClickListener(
    private val fragment: MeFragment
) : DialogInterface.OnClickListener {
    @SuppressLint("InflateParams")
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        with(fragment) {
            val context = requireContext()
            with(context) {
                BaseCache.mAlertDialog = MaterialAlertDialogBuilder(context).apply {
                    val loadingView = View
                        .inflate(context, R.layout.dialog_loading, null)

                    loadingView.findViewById<TextView>(R.id.tv_loading_tip)
                        .setText(getString(R.string.exiting))
                    setView(loadingView)
                    // The dialog is non-cancelable so back presses or outside taps cannot close it
                    // while logout is in progress.
                    setCancelable(false)
                }.create()

                // Shown before logout() so the loading state is visible for the whole call.
                BaseCache.mAlertDialog?.show()

                viewModel.logout()
            }
        }
    }
}
