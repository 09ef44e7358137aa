/*
 * Routes a click by the selector i: 0 casts view to DefaultErrorActivity and action to CaocConfig
 * and restarts the application; any other value hands action, as a BorrowedBook, to the
 * PagingAdapter's renewListener.
 */
package app.listeners

import app.library.ui.PagingAdapter
import android.view.View
import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.lorratix.myxdu.model.network.BorrowedBook
import java.io.Serializable

class ActionClickListener(
    val view: Any,
    val action: Serializable,
    private val i : Int,
): View.OnClickListener {

    override fun onClick(v: View) {
        when (i) {
            0 -> CustomActivityOnCrash.restartApplication(view as DefaultErrorActivity, action as CaocConfig)
            else -> (view as PagingAdapter).renewListener(action as BorrowedBook)
        }
    }
}
