/*
 * Tests the library card and LibraryActivity against the server's library data. libraryCard waits
 * until the card counts two held books, and libraryScreen opens the activity from it and waits for
 * the library sign-in. The tab helper moves the pager and returns the page fragment by its
 * "f"+position tag. Paged lists are counted through the first adapter of their ConcatAdapter. The
 * tests cover search paging and refusal, holdings, renewing, lending on by QR code, and borrowing
 * after a scan.
 */
package com.lorratix.myxdu.summary.component.library

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.king.zxing.CaptureActivity
import com.lorratix.myxdu.AppTestSupport
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.databinding.FragmentLibraryBookBorrowDetailsBinding
import com.lorratix.myxdu.databinding.SummaryComponentLibraryBinding
import com.lorratix.myxdu.summary.component.CampusTest
import com.lorratix.myxdu.summary.component.homeCard
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity
import com.lorratix.myxdu.summary.component.library.details.LibraryBookDetailsFragment
import com.lorratix.myxdu.summary.component.library.details.LibraryBookQrCodeFragment
import com.lorratix.myxdu.summary.component.library.details.LibraryBorrowedBooksFragment
import com.lorratix.myxdu.summary.component.library.details.LibrarySearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The library card, search and holdings, borrowed books with renewing and lending on, scan to borrow. */
@RunWith(RobolectricTestRunner::class)
class LibraryTest : CampusTest() {
    /** The home tab's library card once it shows the two loans of the data file. */
    private fun libraryCard(): Pair<LibraryComponent, SummaryComponentLibraryBinding> {
        val card = homeCard(LibraryComponent::class.java).second
        val binding = SummaryComponentLibraryBinding.bind(card.requireView())
        // The count is compared as text; two is the number of loans in the data.
        AppTestSupport.idleUntil { binding.tvBooksHold.text.toString() == "2" }
        return card to binding
    }

    /** The library screen as a tap on the card opens it, once it has signed in to the library. */
    private fun libraryScreen(): LibraryActivity {
        val (card, binding) = libraryCard()
        binding.rootCard.performClick()
        // The card's own activity is passed, since the library screen is started from it.
        val library = AppTestSupport.next(card.requireActivity()) as LibraryActivity
        AppTestSupport.idleUntil { library.viewModel.loginResultLive.value?.status == Status.SUCCESS }
        return library
    }

    /** The screen's tab at [position] once its page is up. */
    private fun <T : Fragment> LibraryActivity.tab(position: Int): T {
        viewBinding.viewPagerLibrary.currentItem = position
        // A page's fragment exists only once the pager has laid it out, so the tag lookup is
        // retried until the fragment has a view.
        AppTestSupport.idleUntil { supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        @Suppress("UNCHECKED_CAST")
        return supportFragmentManager.findFragmentByTag("f$position") as T
    }

    /**
     * The first adapter of the ConcatAdapter holds the loaded items, and any later adapters are
     * not counted.
     */
    private fun RecyclerView.pagedCount() = (adapter as ConcatAdapter).adapters[0].itemCount

    /**
     * Null while the row is off screen or not yet bound.
     */
    private fun RecyclerView.row(position: Int): View? = findViewHolderForAdapterPosition(position)?.itemView

    private fun search(library: LibraryActivity, words: String): LibrarySearchFragment = library.tab<LibrarySearchFragment>(2).apply {
        viewBinding.searchNameInput.setText(words)
        // The search is started the way the keyboard's search key starts it, after the text is
        // set.
        viewBinding.searchNameInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun borrowedBooks(library: LibraryActivity): RecyclerView =
        library.tab<LibraryBorrowedBooksFragment>(1).viewBinding.borrowedBooksList.also { list ->
            AppTestSupport.idleUntil { list.pagedCount() >= 2 && list.row(0) != null }
        }

    private fun remainingDays(list: RecyclerView, position: Int) =
        list.row(position)!!.findViewById<TextView>(R.id.book_remain_days).text.toString()

    @Test
    fun theLibraryCardShowsTheBooksHeldAndTheOverdueOnes() {
        val (card, binding) = libraryCard()
        // One overdue book is formatted into the books_expired string.
        assertEquals(card.getString(R.string.books_expired, 1), binding.tvBooksHoldTips.text.toString())
        assertTrue("the count is laid out", binding.tvBooksHold.height > 0)
    }

    @Test
    fun aSearchFindsTheMatchingBooksPageByPage() {
        val results = search(libraryScreen(), "算法").viewBinding.searchResultList
        // the catalogue holds 12 of them, ten a page: the second page follows as the list shows the first
        AppTestSupport.idleUntil { results.pagedCount() == 12 }
    }

    @Test
    fun anEmptySearchIsRefused() {
        val results = search(libraryScreen(), "  ").viewBinding.searchResultList
        assertEquals(results.context.getString(R.string.search_empty_keywords_tips), ShadowToast.getTextOfLatestToast())
        // Input made only of spaces counts as empty, and nothing is loaded.
        assertEquals(0, results.pagedCount())
    }

    @Test
    fun aBookShowsItsHoldings() {
        val library = libraryScreen()
        val results = search(library, "算法导论").viewBinding.searchResultList
        AppTestSupport.idleUntil { results.row(0) != null }
        results.row(0)!!.performClick()
        var details: LibraryBookDetailsFragment? = null
        AppTestSupport.idleUntil {
            details = library.supportFragmentManager.findFragmentByTag("library_book_details_fragment") as LibraryBookDetailsFragment?
            details?.view != null && details!!.viewBinding.bookCountRecycler.row(1) != null
        }
        val holding = details!!.viewBinding.bookCountRecycler.row(0)!!
        assertEquals("南校区图书馆三楼自然科学书库", holding.findViewById<TextView>(R.id.book_location).text.toString())
        assertEquals(library.getString(R.string.book_available), holding.findViewById<TextView>(R.id.book_status).text.toString())
    }

    @Test
    fun theBorrowedBooksListAndRenewingMovesTheDueDate() {
        val list = borrowedBooks(libraryScreen())
        val unit = list.context.getString(R.string.day_unit)
        // Before the renewal the first loan has 2 days left; afterwards it shows 32, so the due
        // date moved 30 days on.
        assertEquals("2 $unit", remainingDays(list, 0))
        list.row(0)!!.findViewById<View>(R.id.renew_book).performClick()
        // the renewed book comes back as a new row above the one the list keeps in view: scroll up to it
        AppTestSupport.idleUntil { list.scrollToPosition(0); list.row(0) != null && remainingDays(list, 0) == "32 $unit" }
    }

    @Test
    fun aBorrowedBookShowsTheQrCodeToLendItOn() {
        val library = libraryScreen()
        borrowedBooks(library).row(0)!!.findViewById<View>(R.id.sublease_book).performClick()
        var qr: LibraryBookQrCodeFragment? = null
        AppTestSupport.idleUntil {
            qr = library.supportFragmentManager.findFragmentByTag("LibraryBookQrCodeFragment") as LibraryBookQrCodeFragment?
            qr?.view != null
        }
        // The QR sheet names the book of the first borrowed row that was tapped.
        assertEquals("信号与系统", qr!!.viewBinding.bookName.text.toString())
        assertNotNull(qr!!.viewBinding.bookQrCode.drawable)
    }

    @Test
    fun aScannedBarcodeLeadsToTheBookAndBorrowingAddsALoan() {
        val library = libraryScreen()
        // The camera permission is granted first so the menu item goes on to start the scanner.
        shadowOf(library.application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(library).clickMenuItem(R.id.action_scan_book_barcode)
        // This takes the activity the screen started for a result, which must be the ZXing capture
        // screen.
        val scanner = shadowOf(library).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scanner.intent.component!!.className)
        // the camera is the device's: the scanner's answer comes back as the activity result
        shadowOf(library).receiveResult(scanner.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "B0001"))
        var sheet: Fragment? = null
        AppTestSupport.idleUntil {
            sheet = library.supportFragmentManager.findFragmentByTag("LibraryBookBorrowDetailsFragment")
            sheet?.view != null
        }
        val book = FragmentLibraryBookBorrowDetailsBinding.bind(sheet!!.requireView())
        assertEquals("算法导论", book.bookName.text.toString())
        book.borrowButton.performClick()
        val list = borrowedBooks(library)
        // Borrowing adds a third loan to the two in the data.
        AppTestSupport.idleUntil { list.pagedCount() == 3 }
    }
}
