/*
 * Shows a bottom sheet with a borrowed book's title and author and a QR code for subleasing it.
 * The book comes from the "book" argument. The request inside the code combines that book with the
 * login credentials held by the activity-scoped LibraryViewModel. The request is serialized to
 * JSON with MyXdu.jsonConverter and rendered at 160dp.
 */
package com.lorratix.myxdu.summary.component.library.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentLibraryBookQrCodeBinding
import com.lorratix.myxdu.model.network.BookSubleaseQrCode
import com.lorratix.myxdu.model.network.BorrowedBook
import app.course.model.Credential
import com.lorratix.myxdu.utils.ktx.dp
import kotlinx.serialization.encodeToString
import com.king.zxing.util.CodeUtils

class LibraryBookQrCodeFragment :
    BaseBottomSheetFragment<FragmentLibraryBookQrCodeBinding>(R.layout.fragment_library_book_qr_code, false) {

    override val viewBinding by viewBinding(FragmentLibraryBookQrCodeBinding::bind)
    /**
     * Scoped to the activity, so this sheet reads the login state that other screens of the same
     * activity stored.
     */
    val viewModel by activityViewModels<LibraryViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent or not a BorrowedBook, the method returns and the views stay
        // unfilled.
        val book = arguments?.getSerializable("book") as? BorrowedBook
            ?: return
        with(viewBinding) {
            bookName.text = book.bookName
            bookAuthor.text = book.author
            // Needs both the login result's data and idCredential to be set before the sheet
            // opens. The login username must also parse as an Int.
            val bookSubleaseQrCode = BookSubleaseQrCode(
                (viewModel.loginResultLive.value!! as Resource<Credential>).data!!.username!!.toInt(),
                viewModel.idCredential!!.username!!,
                book.barNumber,
                book.bookName,
                book.author
            )
            // The QR code carries the sublease request serialized as JSON
            bookQrCode.setImageBitmap(
                CodeUtils.createQRCode(
                    MyXdu.jsonConverter.encodeToString(bookSubleaseQrCode),
                    160.dp
                )
            )
        }
    }

    companion object

}
