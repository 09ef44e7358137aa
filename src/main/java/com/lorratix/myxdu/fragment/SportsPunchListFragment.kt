/*
 * Shows one user's sports punch records for one term as a numbered list, either only the valid
 * records or all of them, depending on a boolean argument. newInstance stores the arguments, and
 * lazy properties read them back. The page layout's refresh callback starts the matching ViewModel
 * load. The matching LiveData observer then fills the total-count card and the list, and switches
 * the page to its content, empty or error state. Only the all-records path also broadcasts an
 * update to the sports punch widget.
 */
package com.lorratix.myxdu.fragment

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.appwidget.sportspunch.SportsPunchWidgetProvider
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.FragmentSportsPunchListBinding
import com.lorratix.myxdu.databinding.ItemSportsPunchBinding
import com.lorratix.myxdu.model.main.SportsPunch
import com.lorratix.myxdu.viewmodel.SportsPunchListViewModel

class SportsPunchListFragment :
    BaseFragment<FragmentSportsPunchListBinding>(R.layout.fragment_sports_punch_list) {

    override val viewBinding by viewBinding(FragmentSportsPunchListBinding::bind)

    private val viewModel: SportsPunchListViewModel by viewModels()

    private val username by lazy {
        // The !! throws if the "username" argument is missing, so this fragment should be created
        // through newInstance.
        requireArguments().getString("username")!!
    }
    private val sysTermId by lazy {
        // getInt falls back to 0 when the key is absent, and that 0 would then be sent to the
        // loader as the term id.
        requireArguments().getInt("sys_term_id")
    }
    private val isValid by lazy {
        requireArguments().getBoolean("is_valid")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.page.apply {
            // isValid chooses which load runs, so only one of the two observers below ever
            // receives data for this fragment.
            onRefresh {
                if (isValid) {
                    viewModel.loadValidPunchRecords(username, sysTermId)
                } else {
                    viewModel.loadAllPunchRecords(username, sysTermId)
                }
            }
            onContent {
                viewBinding.cardPunch.isVisible = true
            }
            // The empty text is chosen once, so the empty view says which kind of record list is
            // empty.
            val emptyTextRes =
                if (isValid) R.string.no_valid_punch_data else R.string.no_all_punch_data
            onEmpty {
                if (emptyTextRes != 0) {
                    findViewById<TextView>(R.id.tv_empty).setText(emptyTextRes)
                }
                viewBinding.cardPunch.isVisible = true
            }
            onError {
                // Tapping the error view retries loading
                setOnClickListener {
                    viewBinding.page.showLoading()
                }
            }
            autoRefresh()
        }

        viewBinding.recViewPunch.linear().setup {
            addType<SportsPunch>(R.layout.item_sports_punch)
            onBind {
                val itemBinding = ItemSportsPunchBinding.bind(itemView)
                val sportsPunch = getModel<SportsPunch>()
                // Records are numbered in descending order
                val number = models!!.size - modelPosition
                itemBinding.signNumber.text = number.toString()
                itemBinding.signWeek.text = context.getString(R.string.week, sportsPunch.week)
                itemBinding.signPlace.text = sportsPunch.place
                itemBinding.signTime.text = sportsPunch.time
            }
        }

        viewModel.allPunchRecords.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val punchData = it.data
                    // The Pair's first value is the total count and its second is the record list;
                    // the card is hidden when there is no count.
                    viewBinding.cardPunch.isVisible = punchData?.first != null
                    if (punchData?.first != null) {
                        viewBinding.totalCount.text = punchData.first.toString()
                    }
                    // A null or empty list leads to the empty state; otherwise the models are
                    // assigned before showContent so the list is filled when it appears.
                    if (punchData?.second.isNullOrEmpty()) {
                        viewBinding.page.showEmpty()
                    } else {
                        viewBinding.recViewPunch.models = punchData?.second
                        viewBinding.page.showContent()
                    }
                    // need to update the widget after loading data
                    val applicationContext = requireContext().applicationContext
                    val intent = Intent(applicationContext, SportsPunchWidgetProvider::class.java)
                    intent.action = "android.appwidget.action.APPWIDGET_UPDATE"
                    // Setting the component explicitly delivers this update broadcast only to
                    // SportsPunchWidgetProvider.
                    intent.component =
                        ComponentName(applicationContext, SportsPunchWidgetProvider::class.java)
                    applicationContext.sendBroadcast(intent)
                }
                Status.ERROR -> viewBinding.page.showError()
                else -> {}
            }
        }

        // Handles results the same way as the all-records observer, but sends no widget update.
        viewModel.validPunchRecords.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    val punchData = it.data
                    viewBinding.cardPunch.isVisible = punchData?.first != null
                    if (punchData?.first != null) {
                        viewBinding.totalCount.text = punchData.first.toString()
                    }
                    if (punchData?.second.isNullOrEmpty()) {
                        viewBinding.page.showEmpty()
                    } else {
                        viewBinding.recViewPunch.models = punchData?.second
                        viewBinding.page.showContent()
                    }
                }
                Status.ERROR -> viewBinding.page.showError()
                else -> {}
            }
        }
    }

    companion object {
        /**
         * The bundle keys here must match the ones the lazy properties read, or those reads fail
         * or fall back to defaults.
         */
        fun newInstance(
            username: String,
            sysTermId: Int,
            isValid: Boolean
        ) = SportsPunchListFragment().apply {
            arguments = bundleOf(
                "username" to username,
                "sys_term_id" to sysTermId,
                "is_valid" to isValid
            )
        }
    }
}
