/*
 * Click handler that opens the card history screen from the card component and passes the open id
 * under the "system_open_id" extra.
 */
package com.lorratix.myxdu.summary.component.card

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.summary.component.card.history.CardHistoryActivity

class HistoryClickListener(
    private val cardComponent: CardComponent,
    private val openId: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        val i = Intent(cardComponent.requireContext(), CardHistoryActivity::class.java)
            .putExtra("system_open_id", openId)
        cardComponent.startActivity(i)
    }
}
