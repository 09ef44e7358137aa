/*
 * Hosts a paged summary whose pages come from a SummaryAdapter bound to this fragment, and pairs
 * it with b through TabLayoutMediator. An ActivityActionHandler serves as the mediator's tab
 * configuration strategy.
 */
package com.lorratix.myxdu.fragment

import android.os.Bundle
import android.view.View
import handler.ActivityActionHandler
import ui.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.FragmentViewBindingDelegate
import com.lorratix.myxdu.databinding.FragmentSportsPunchBinding
import adapter.SummaryAdapter

class SportsSignFragment : BaseFragment<FragmentSportsPunchBinding>(R.layout.fragment_sports_punch) {
    private val viewBindingDelegate: FragmentViewBindingDelegate = createViewBindingDelegate(this, FragmentSportsPunchBinding::bind)

    private val viewBinding: FragmentSportsPunchBinding by viewBindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.c.adapter = SummaryAdapter(this)
        // A limit of 1 keeps one page on each side of the current one built while off screen.
        viewBinding.c.offscreenPageLimit = 1
        TabLayoutMediator(
            viewBinding.b, viewBinding.c,
            ActivityActionHandler(this@SportsSignFragment)
        ).a()
    }


}
