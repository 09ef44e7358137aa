/*
 * Shows one library book in a bottom sheet. The book passed under the "book" argument fills the
 * cover, title, author, publisher and ISBN fields, and a paged list below shows details from the
 * activity-scoped LibraryViewModel. onViewCreated wires the list, its retry footer and its
 * observer, and only then writes the book into selectedBookISBN. onCreateDialog builds the dialog
 * in the custom style. On every sheet state change, it replaces the sheet background with a new
 * drawable built from the custom shape appearance, copying the fill, tint, elevation and stroke
 * from the current background.
 */
package com.lorratix.myxdu.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.lorratix.myxdu.R
import adapter.BookDetailsAdapter
import adapter.RetryFooterAdapter
import base.BaseBindingBottomSheetFragment
import com.lorratix.myxdu.databinding.FragmentLibraryBookDetailsBinding
import listener.BookDetailsClickListener
import com.lorratix.myxdu.model.network.BookSearchItem
import observer.BookResultObserver
import viewmodel.LibraryViewModel
import coil.load

class LibraryBookDetailsFragment : BaseBindingBottomSheetFragment() {

    companion object

    /**
     * activityViewModels scopes the instance to the host activity, so the same LibraryViewModel is
     * shared with other fragments of that activity.
     */
    private val viewModel: LibraryViewModel by activityViewModels()
    /**
     * Read once, on first access; it is null when there are no arguments or no "book" entry.
     */
    private val book: BookSearchItem? by lazy { arguments?.getParcelable("book") }

    override fun providerTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentLibraryBookDetailsBinding.bind(
            inflater.inflate(
                R.layout.fragment_library_book_details,
                container,
                false
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding as FragmentLibraryBookDetailsBinding) {
            bookCover.load(
                "https://zs.xianmaigu.com/xidian_book/api/bookCover/getBookCover.html?isbn=${book?.coverIsbn}"
            )
            bookTitle.text = book?.title
            bookAuthor.text = book?.author
            bookPublisher.text = book?.publisher
            bookISBN.text = book?.isbn
            copyISBN.setOnClickListener(BookDetailsClickListener(this@LibraryBookDetailsFragment))
            val adapter = BookDetailsAdapter()
            bookDetailsList.layoutManager = LinearLayoutManager(view.context)
            // withLoadStateFooter returns a ConcatAdapter that puts the footer after the items;
            // the footer's retry action calls retry on the paging adapter.
            bookDetailsList.adapter = adapter.withLoadStateFooter(footer =
            RetryFooterAdapter { adapter.retry() })
            // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed, even
            // if the fragment lives on.
            viewModel.bookDetailsResult.observe(
                viewLifecycleOwner,
                BookResultObserver(adapter, this@LibraryBookDetailsFragment)
            )
            // This is set after the observer is attached; the !! throws a NullPointerException if
            // the "book" argument was missing.
            viewModel.selectedBookISBN.value = book!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialog)
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // This runs on every state change. After the first change, the background is the
            // drawable set by the previous call, so the copied values carry forward from it.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val shapeAppearanceModel = ShapeAppearanceModel.builder(
                    requireContext(),
                    0,
                    R.style.CustomShapeAppearanceBottomSheetDialog
                ).build()
                // The cast throws a ClassCastException if the sheet's background is not a
                // MaterialShapeDrawable.
                val originMaterialShapeDrawable = bottomSheet.background as MaterialShapeDrawable
                val newMaterialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
                // The overlay is initialised before the elevation is copied, so the copied
                // elevation can apply the theme's elevation overlay to the fill.
                newMaterialShapeDrawable.initializeElevationOverlay(requireContext())
                newMaterialShapeDrawable.fillColor = originMaterialShapeDrawable.fillColor
                newMaterialShapeDrawable.tintList = originMaterialShapeDrawable.tintList
                newMaterialShapeDrawable.elevation = originMaterialShapeDrawable.elevation
                newMaterialShapeDrawable.strokeWidth = originMaterialShapeDrawable.strokeWidth
                newMaterialShapeDrawable.strokeColor = originMaterialShapeDrawable.strokeColor
                bottomSheet.background = newMaterialShapeDrawable
            }
        })
        return dialog
    }
}
