/*
 * Opens AccountBindingActivity from the Me screen through the fragment's
 * startActivityWithTransition, building the Intent from the fragment's context.
 */
package com.lorratix.myxdu.fragment

import android.content.Intent
import android.view.View
import com.lorratix.myxdu.activity.AccountBindingActivity

class MeAccountBindingClickListener(
    private val fragment: MeFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            startActivityWithTransition(
                Intent(context, AccountBindingActivity::class.java)
            )
        }
    }
}
