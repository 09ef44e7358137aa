/*
 * Hosts the library screen: a tabbed pager of library pages, a login started on creation, and two
 * scan lookups, by bar number and by QR code, whose results are observed from LibraryViewModel.
 * Each lookup observer shows a shared loading dialog while it runs, then dismisses it and shows
 * either a toast or a LibraryBookBorrowDetailsFragment carrying the result. Scanning starts from
 * the options menu: camera permission is requested through PermissionX, and a LibraryScanCallback
 * receives the grant result. All observers are attached in onCreate before viewModel.login() is
 * called.
 */
package com.lorratix.myxdu.summary.component.library.details

import adapter.LibraryPagerAdapter
import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import cache.BaseCache
import callback.CameraPermissionSettingsCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.exception.InactiveAccountException
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityLibraryBinding
import com.lorratix.myxdu.model.network.BookBarNumberSearchResult
import com.lorratix.myxdu.widget.MessageDialog
import com.permissionx.guolindev.PermissionX
import permission.CameraPermissionExplainCallback
import app.course.model.BookBorrowedCount
import tab.TabConfigurationStrategy

class LibraryActivity : BaseActivity<ActivityLibraryBinding>(true, R.string.library) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val viewBinding by lazy { ActivityLibraryBinding.inflate(layoutInflater) }
    val viewModel: LibraryViewModel by viewModels()

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so it is
     * registered in a property initializer, which runs during construction.
     */
    val barcodeScanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), LibraryScanCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast gives null when the extra is missing or is not a BookBorrowedCount, and
        // the adapter then receives null.
        val borrowedBooksCount =
            intent?.getParcelableExtra<Parcelable>("borrowed_books_count") as? BookBorrowedCount

        viewBinding.viewPagerLibrary.adapter = LibraryPagerAdapter(this, borrowedBooksCount)
        (viewBinding.viewPagerLibrary.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled = false
        // attach() needs the adapter already set, which is why the adapter is assigned first; tab
        // labels come from TabConfigurationStrategy.
        TabLayoutMediator(
            viewBinding.tabLibrary,
            viewBinding.viewPagerLibrary,
            TabConfigurationStrategy(this)
        ).attach()
        // Only InactiveAccountException errors are acted on here; other login outcomes produce no
        // UI from this observer.
        viewModel.loginResultLive.observe(this) { resource ->
            if (resource.error is InactiveAccountException) {
                val inactiveAccountMessage = getString(R.string.inactive_account)
                val okText = getString(R.string.ok)
                // The dialog has a single OK button and cannot be cancelled, so the user must tap
                // OK to dismiss it.
                MessageDialog().apply {
                    title = inactiveAccountMessage
                    message = null
                    negativeButtonText = okText
                    positiveButtonText = null
                    positiveListener = null
                    negativeListener = null
                    isCancelable = false
                    cancelListener = null
                }.show(supportFragmentManager, null)
            }
        }
        // LOADING shows the shared loading dialog, and both ERROR and SUCCESS dismiss it, so every
        // lookup that finishes closes the dialog.
        viewModel.barNumBookResultLive.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> BaseCache.showLoadingDialog(this)
                Status.ERROR -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(this, R.string.library_scan_failed, Toast.LENGTH_SHORT).show()
                }
                Status.SUCCESS -> {
                    BaseCache.dismissLoadingDialog()

                    // A successful lookup with null data means no book matched the bar number.
                    if (resource.data == null) {
                        Toast.makeText(
                            this,
                            R.string.library_scan_book_not_found,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val bookBarNumberSearchResult =
                            resource.data as BookBarNumberSearchResult
                        // Both lookup paths use the same fragment tag but different argument keys:
                        // "book_details" here and "book_subtenancy_info" for QR results.
                        LibraryBookBorrowDetailsFragment().apply {
                            arguments = bundleOf(
                                "book_details" to bookBarNumberSearchResult
                            )
                        }.show(supportFragmentManager, "LibraryBookBorrowDetailsFragment")
                    }
                }
            }
        }
        viewModel.qrBookResult.observe(this) { resource ->
            when (resource.status) {
                Status.LOADING -> BaseCache.showLoadingDialog(this)
                Status.ERROR -> {
                    BaseCache.dismissLoadingDialog()
                    Toast.makeText(this, R.string.library_scan_failed, Toast.LENGTH_SHORT).show()
                }
                Status.SUCCESS -> {
                    BaseCache.dismissLoadingDialog()
                    // Null data here means the scanned code was not accepted as a valid QR or bar
                    // code, as opposed to a book not being found.
                    if (resource.data == null) {
                        Toast.makeText(
                            this,
                            R.string.library_invalid_qr_bar_code,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val pair = resource.data as Pair<*, *>
                        // Non-null data is a Pair; a null second value means the code was read but
                        // no book matched it.
                        if (pair.second == null) {
                            Toast.makeText(
                                this,
                                R.string.library_scan_book_not_found,
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            LibraryBookBorrowDetailsFragment().apply {
                                arguments = bundleOf(
                                    "book_subtenancy_info" to pair
                                )
                            }.show(supportFragmentManager, "LibraryBookBorrowDetailsFragment")
                        }
                    }
                }
            }
        }
        // Login starts only after every observer is in place.
        viewModel.login()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.library_activity_menu, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_scan_book_barcode -> {
                val permissions = listOf(Manifest.permission.CAMERA)
                // The reason is explained before the system prompt; if the user refuses for good,
                // the settings callback takes over; LibraryScanCallback receives the final result.
                PermissionX.init(this)
                    .permissions(permissions)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(CameraPermissionExplainCallback(this, permissions))
                    .onForwardToSettings(CameraPermissionSettingsCallback(permissions, this))
                    .request(LibraryScanCallback(this))
                true
            }
            // The toolbar's home button is handled here instead of being passed to super.
            android.R.id.home -> {
                finishWithAnimation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
