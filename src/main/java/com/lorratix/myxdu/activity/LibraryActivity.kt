/*
 * Shows a library summary, taken from the launching intent, in tabbed pager pages and watches the
 * view model's library data. onCreate builds the pager adapter, turns off prefetch on the pager's
 * inner list, links the tabs, registers the data observer and finally re-sends loadTrigger's
 * value.
 */
package com.lorratix.myxdu.activity

import adapter.SummaryAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityLibraryBinding
import com.lorratix.myxdu.model.main.LibrarySummary
import handler.ActivityActionHandler
import observer.LibraryDataObserver
import viewmodel.LibraryViewModel

class LibraryActivity : BaseActivity<ActivityLibraryBinding>(
    isBackAsHomeEnabled = true,
    titleId = R.string.library
) {

    private val binding by lazy { ActivityLibraryBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ActivityLibraryBinding {
        return binding
    }

    private val viewModel: LibraryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Summary is null when the intent lacks the extra or the extra holds another type, and the
        // adapter then receives null.
        val summary = if (intent != null) intent.getSerializableExtra("summary") as? LibrarySummary else null
        binding.viewPager.adapter = SummaryAdapter(this, summary)
        val firstPage = binding.viewPager.getChildAt(0) as RecyclerView
        val layoutManager = firstPage.layoutManager
        // Turn off item prefetch on the pager's inner RecyclerView
        layoutManager?.isItemPrefetchEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager, ActivityActionHandler(this)).attach()
        viewModel.libraryData.observe(this, LibraryDataObserver(this))
        // Assigning the current value back dispatches it again to loadTrigger's observers even
        // though nothing changed.
        viewModel.loadTrigger.value = viewModel.loadTrigger.value
    }

    companion object {

        const val defaultIndex = 0
    }
}
