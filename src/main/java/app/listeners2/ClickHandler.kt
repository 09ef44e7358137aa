/*
 * Routes a click to one of eight owner-specific actions chosen by type, casting owner to the class
 * each branch needs. The branches run an action host and report the marquee's displayed item to
 * its notice listener. They also open the card-management and campus-network screens, open a
 * notice's link, and handle a confirm dialog's positive button. Two branches call fragment methods
 * directly. As in ActionClickListener, the only state is the fixed type and owner, so each
 * instance always performs one action.
 */
package app.listeners2

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import app.course.model.CardComponentInfo
import com.lorratix.marqueeview.MarqueeView
import com.lorratix.myxdu.summary.base.SummaryComponentContainer
import com.lorratix.myxdu.summary.base.manage.SummaryCardComponentManageActivity
import com.lorratix.myxdu.summary.component.card.paymentcode.CardPaymentCodeFragment
import com.lorratix.myxdu.summary.component.library.details.LibraryBookBorrowDetailsFragment
import com.lorratix.myxdu.summary.component.network.NetworkComponent
import com.lorratix.myxdu.summary.component.network.details.NetworkActivity
import com.lorratix.myxdu.summary.component.notice.NoticeItemClickListener
import com.lorratix.myxdu.summary.component.notice.details.NoticeDetailsFragment
import com.lorratix.myxdu.summary.component.notice.details.NoticeDetailsViewModel
import com.lorratix.myxdu.widget.ConfirmDialogFragment
import java.io.Serializable
import java.util.ArrayList

class ClickHandler(val type: Int, val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                (owner as ActionHost).run { performAction() }
            
            }
            1 -> {
                (owner as MarqueeView<*, *>).run {
                // With no item click listener set, the click is ignored.
                val onClickListener = onItemClickListener
                if (onClickListener != null) {
                    val noticeList = factory?.items
                    // A missing or empty item list, or a view with no children, reports position
                    // -1 instead of an index, so the listener must accept -1.
                    if (noticeList.isNullOrEmpty() || childCount == 0) {
                        (onClickListener as NoticeItemClickListener).onItemClick(-1)
                        return@run
                    }
                    // displayedChild, the index of the child currently shown, is used as the item
                    // position.
                    val position = displayedChild
                    factory!!.items[position]
                    (onClickListener as NoticeItemClickListener).onItemClick(position)
                }
            }
            
            
            
            
            }
            2 -> {
                (owner as SummaryComponentContainer<*>).run {
                // Each card becomes a CardComponentInfo whose third argument is true when the card
                // has no component. The list is wrapped in an ArrayList so it can be put in the
                // intent as a Serializable extra.
                val intent = Intent(requireContext(), SummaryCardComponentManageActivity::class.java).putExtra(
                    "card_component_list",
                    ArrayList(cardComponentList.map { CardComponentInfo(it.tag, it.name, it.component == null, it.size, it.order) })
                )
                startActivity(intent)
            }
            
            
            }
            3 -> {
                (owner as CardPaymentCodeFragment).run {
                c0(false, false)
            }
            
            
            }
            4 -> {
                LibraryBookBorrowDetailsFragment.m0(owner as LibraryBookBorrowDetailsFragment)
            }
            5 -> {
                (owner as NetworkComponent).run {
                val intent = Intent(context,
                    NetworkActivity::class.java).putExtra("campus_network_summary", null as Serializable?)
                startActivity(intent)
            }
            
            
            }
            6 -> {
                (owner as NoticeDetailsFragment).run {
                val url = getNotice()?.target
                // A null or blank target does nothing; the view model is told only after openLink
                // has been called.
                if (!url.isNullOrBlank()) {
                    openLink(url)
                    (mViewModel.value as NoticeDetailsViewModel).onLinkOpened()
                }
            }
            
            
            
            }
            else -> {
                (owner as ConfirmDialogFragment).run {
                // The listener, if set, gets the positive-button code with m0 as its dialog
                // argument. c0(false, false) runs afterwards whether or not a listener exists.
                onDialogButtonClickListener?.onClick(m0, DialogInterface.BUTTON_POSITIVE)
                c0(false, false)
            }
            
            
            }
        }
    }
}
