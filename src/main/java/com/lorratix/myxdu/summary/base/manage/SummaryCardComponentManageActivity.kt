/*
 * Lets the user split card components into a showed list and a hidden list, each shown in its own
 * linear RecyclerView inside a state layout that switches between empty tips and content. On first
 * entry both lists come from the intent's list, split by each entry's hidden flag. On later
 * entries the view model loads the saved showed components, and every intent entry whose tag is
 * not among them goes to the hidden list. Saving sends only the showed list, in its current
 * adapter order, to the view model. When saveResult fires, the activity records that
 * initialization is done and leaves.
 */
package com.lorratix.myxdu.summary.base.manage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.edit
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivitySummaryCardComponentManageBinding
import com.lorratix.myxdu.databinding.ItemCardComponentBinding
import app.course.model.CardComponentInfo
import com.lorratix.myxdu.summary.base.SummaryComponentContainer.CardComponentSize
import com.lorratix.myxdu.utils.ktx.setEmptyTips

/**
 * 卡片组件维护界面
 * 在该界面，您可以对组件进行显示，隐藏，排序
 *
 * 需要为创建该界面的 Intent 提供一个由所有卡片组件组成的列表，
 *
 * 若您是第一次进入该页面进行组件维护，则按该列表中各组件的隐藏标记分为显示与隐藏两组，
 * 否则从已保存的信息中读取显示的组件。
 *
 * 在保存后，会在 sp 中记录已不再是第一次初始化
 *
 * @see CardComponentInfo
 * @see CardComponentSize
 */
class SummaryCardComponentManageActivity :
    BaseActivity<ActivitySummaryCardComponentManageBinding>(
        true,
        R.string.summary_card_component_manage_activity_title
    ) {

    override val viewBinding by lazy {
        ActivitySummaryCardComponentManageBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<SummaryCardComponentManageViewModel>()

    private val cardComponentList: List<CardComponentInfo> by lazy {
        // Falls back to an empty list when the intent or the extra is missing, so both derived
        // lists are then empty.
        intent?.getParcelableArrayListExtra("card_component_list") ?: listOf()
    }

    private val showedComponentList: List<CardComponentInfo> by lazy {
        // onEach mutates the same objects held by cardComponentList, so showed entries carry
        // spanCount 3 and hidden ones NO_FLAGS from then on.
        cardComponentList.filterNot { it.hidden }.onEach { it.spanCount = 3 }
    }

    private val hiddenComponentList: List<CardComponentInfo> by lazy {
        cardComponentList.filter { it.hidden }.onEach { it.spanCount = NO_FLAGS }
    }

    /**
     * Defaults to true until the saveResult observer has written false under the same file and
     * key.
     */
    private val isFirstTimeInitialization by lazy {
        getSharedPreferences("card_component_info", Context.MODE_PRIVATE)
            .getBoolean("isFirstTimeInitialization", true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.saveResult.observe(this) {
            Toast.makeText(this, R.string.card_component_save_successfully, Toast.LENGTH_SHORT)
                .show()
            // With commit = false the edit is applied asynchronously, so the flag may not be on
            // disk yet when the activity closes.
            getSharedPreferences("card_component_info", Context.MODE_PRIVATE).edit(commit = false) {
                putBoolean("isFirstTimeInitialization", false)
            }
            onBackPressed()
        }

        viewModel.componentsResult.observe(this) {

            // A null result yields an empty showed list. Each saved entry takes its size from the
            // intent entry with the same tag, or SMALL when no tag matches: a saved tag absent
            // from the intent is shown as small.
            val defaultComponents = it.data
                ?.onEach { info -> info.spanCount = 3 }
                ?.map { componentInfo ->
                    val defaultSize = cardComponentList.find { item ->
                        item.tag == componentInfo.tag
                    }?.size ?: CardComponentSize.SMALL
                    componentInfo.copy(size = defaultSize)
                } ?: listOf()

            // Hidden entries are the intent entries whose tag is not among the saved ones. For
            // intent tags A, B, C with only A saved, hidden becomes B and C.
            val restComponents = cardComponentList.filter {
                defaultComponents.none { item -> it.tag == item.tag }
            }.map { componentInfo ->
                val defaultSize = cardComponentList.find { item ->
                    item.tag == componentInfo.tag
                }?.size ?: CardComponentSize.SMALL
                componentInfo.copy(size = defaultSize)
            }.onEach { info -> info.spanCount = NO_FLAGS }

            viewBinding.recViewShowedCardComponent.models = defaultComponents
            viewBinding.recViewHiddenCardComponent.models = restComponents

            // Each state layout is switched separately, so one list can show its empty tip while
            // the other shows content.
            if (defaultComponents.isEmpty()) {
                viewBinding.stateLayoutShowedCardComponent.showEmpty()
            } else {
                viewBinding.stateLayoutShowedCardComponent.showContent()
            }

            if (restComponents.isEmpty()) {
                viewBinding.stateLayoutHiddenCardComponent.showEmpty()
            } else {
                viewBinding.stateLayoutHiddenCardComponent.showContent()
            }
        }

        viewBinding.stateLayoutShowedCardComponent.setEmptyTips(R.string.no_showed_card_component)

        viewBinding.stateLayoutHiddenCardComponent.setEmptyTips(R.string.no_hidden_card_component)

        viewBinding.recViewShowedCardComponent.apply {
            linear()
            setup {
                addType<CardComponentInfo>(R.layout.item_card_component)
                onBind {
                    val binding = ItemCardComponentBinding.bind(itemView)
                    val data = getModel<CardComponentInfo>()

                    // The whole row and the sort handle both get touch listeners. The sort
                    // listener also receives the adapter and this holder.
                    binding.root.setOnTouchListener(CardComponentTouchListener(data))

                    binding.sortImage.setOnTouchListener(SortTouchListener(data, this@setup, this))

                    binding.componentName.text = data.name
                    binding.componentType.text = when (data.size) {
                        CardComponentSize.SMALL -> getString(R.string.small_card_component)
                        CardComponentSize.LARGE -> getString(R.string.large_card_component)
                    }

                    // The remove button's listener gets the activity, the holder and the adapter
                    // of the showed list.
                    binding.removeImage.setOnClickListener(
                        ShowedCardClickListener(
                            this@SummaryCardComponentManageActivity,
                            this,
                            this@setup
                        )
                    )
                }
            }
        }

        viewBinding.recViewHiddenCardComponent.apply {
            linear()
            setup {
                addType<CardComponentInfo>(R.layout.item_card_component)
                onBind {
                    val binding = ItemCardComponentBinding.bind(itemView)
                    val data = getModel<CardComponentInfo>()

                    // The sort handle is removed from hidden rows, so only showed rows get a
                    // SortTouchListener.
                    binding.sortImage.visibility = View.GONE
                    binding.componentName.text = data.name
                    binding.componentType.text = when (data.size) {
                        CardComponentSize.SMALL -> getString(R.string.small_card_component)
                        CardComponentSize.LARGE -> getString(R.string.large_card_component)
                    }

                    binding.removeImage.setOnClickListener(
                        HiddenCardClickListener(
                            this@SummaryCardComponentManageActivity,
                            this,
                            this@setup
                        )
                    )
                }
            }
        }

        // This runs after both adapters are set up, so models assigned here or by the observers
        // bind through the onBind blocks above.
        if (isFirstTimeInitialization) {
            viewBinding.recViewShowedCardComponent.models = showedComponentList
            if (showedComponentList.isEmpty()) {
                viewBinding.stateLayoutShowedCardComponent.showEmpty()
            } else {
                viewBinding.stateLayoutShowedCardComponent.showContent()
            }

            viewBinding.recViewHiddenCardComponent.models = hiddenComponentList
            if (hiddenComponentList.isEmpty()) {
                viewBinding.stateLayoutHiddenCardComponent.showEmpty()
            } else {
                viewBinding.stateLayoutHiddenCardComponent.showContent()
            }
        } else {
            viewModel.getAllShowedCardComponents()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.card_component_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_save_card_component_info -> {
                // Shadows the property and reads the adapter's current models, so rows reordered
                // or moved since loading are what get saved.
                val cardComponentList =
                    ((viewBinding.recViewShowedCardComponent.bindingAdapter.models ?: listOf())
                            as List<CardComponentInfo>)
                        .toMutableList()

                // Overwrites each entry's index with its row position, e.g. the third showed row
                // is saved with index 2.
                cardComponentList.forEachIndexed { index, _ ->
                    cardComponentList[index] = cardComponentList[index].copy(index = index)
                }

                viewModel.saveComponentsInfo(cardComponentList)
            }

            android.R.id.home -> finishWithAnimation()

            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the event as consumed; other items are passed to the
        // superclass.
        return true
    }

    companion object {
        /**
         * Used as the spanCount of hidden entries, against 3 for showed ones.
         */
        const val NO_FLAGS = 0
    }
}
