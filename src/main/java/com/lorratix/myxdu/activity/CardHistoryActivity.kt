/*
 * Lists card transactions for one month in a sectioned RecyclerView and shows a four-category pie
 * chart. The section and CardHistoryObserver share one list, and the observer also gets the
 * section and adapter, so historyResult updates reach the screen through them. The month goes
 * through CardHistoryViewModel.selectMonth: once here with the current month, then from the date
 * picker listener when the user taps the month label. Both places build the key as "year-MM".
 */
package com.lorratix.myxdu.activity

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import c7.BaseActivity
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ActivityCardHistoryBinding
import com.lorratix.myxdu.model.network.CardHistoryDetail
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import n7.CardHistorySection
import t7.CardHistoryViewModel
import u.CardHistoryFailedClickListener
import w6.CardHistoryObserver
import w6.DatePickerClickListener
import java.util.Calendar

class CardHistoryActivity : BaseActivity<ActivityCardHistoryBinding>(true, R.string.card_history) {

    override val viewBinding: ActivityCardHistoryBinding by lazy {
        ActivityCardHistoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(CardHistoryViewModel::class.java)
        val sectionAdapter = SectionedRecyclerViewAdapter()

        // The same list object is passed to the section and to the observer below.
        val data = mutableListOf<CardHistoryDetail>()
        val cardHistorySection = CardHistorySection(data).apply {
            emptyTip = getString(R.string.no_history)
            onFailedViewClickListener = CardHistoryFailedClickListener(viewModel, this@CardHistoryActivity)
        }
        sectionAdapter.addSection(cardHistorySection)

        viewModel.historyResult.observe(
            this,
            CardHistoryObserver(cardHistorySection, sectionAdapter, data, this)
        )

        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@CardHistoryActivity, LinearLayoutManager.VERTICAL, false
            )
            adapter = sectionAdapter
        }

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so it is raised by one for both the key and the label;
        // March gives month 2 and key "<year>-03".
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val selectedMonth = "$year-${String.format("%02d", month + 1)}"
        viewModel.selectMonth(selectedMonth)
        viewBinding.selectedMonth.text = getString(R.string.selected_month, year, month + 1)
        // Today's day of month is handed to the picker listener along with the view model.
        viewBinding.selectedMonth.setOnClickListener(
            DatePickerClickListener(this, day, viewModel)
        )

        // Each category has weight 1, so as built here the chart shows four equal slices; values
        // are hidden by setDrawValues(false) below.
        val pieEntries = listOf(
            PieEntry(1f, getString(R.string.card_history_consume)),
            PieEntry(1f, getString(R.string.card_history_charge)),
            PieEntry(1f, getString(R.string.card_history_allowance)),
            PieEntry(1f, getString(R.string.card_history_transaction)),
        )
        val dataSet = PieDataSet(pieEntries, "").apply {
            // Colors apply to entries in list order: consume, charge, allowance, transaction.
            colors = listOf(
                Color.rgb(233, 106, 97),
                Color.rgb(70, 199, 158),
                Color.rgb(70, 190, 237),
                Color.rgb(251, 217, 108)
            )
            valueTextSize = 12f
        }
        val pieData = PieData(dataSet)
        pieData.setDrawValues(false)
        viewBinding.pieChart.apply {
            setHoleColor(Color.TRANSPARENT)
            description.isEnabled = false
            // 图例样式
            legend.textSize = 14f
            legend.textColor = getColor(R.color.colorBlackText)
            // entry 上的标签
            setDrawEntryLabels(false)
            this.data = pieData
            // render
            invalidate()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
