/*
 * Turns the destination id into SportsActivity's initial_fragment extra: R.id.nav_punch gives 2
 * and any other id gives 0. The activity starts from the clicked view's context.
 */
package com.lorratix.myxdu.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.SportsActivity

/**
 * Opens, from a summary card of type [T], the sports screen on the page of [destination]:
 * R.id.nav_punch is the punch records, anything else the first page.
 */
class FragmentClickListener<T : Fragment>(private val destination: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val page = if (destination == R.id.nav_punch) 2 else 0
        v.context.startActivity(Intent(v.context, SportsActivity::class.java).putExtra("initial_fragment", page))
    }
}
