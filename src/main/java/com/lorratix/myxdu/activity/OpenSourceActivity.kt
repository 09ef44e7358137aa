/*
 * Shows the open-source item list in a RecyclerView. The row adapter is set up first, then the
 * activity observes the view model's list and asks it to load, so each successful result replaces
 * all rows with a sorted copy.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.course.model.OpenSourceItem
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Status
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivityOpenSourceBinding
import com.lorratix.myxdu.databinding.ItemOpenSourceBinding
import com.lorratix.myxdu.viewmodel.OpenSourceViewModel

class OpenSourceActivity : BaseActivity<ActivityOpenSourceBinding>(true, R.string.open_source_related) {
    /**
     * Inflated once, on first access, and reused for every later read.
     */
    override val viewBinding by lazy { ActivityOpenSourceBinding.inflate(layoutInflater) }
    private val viewModel: OpenSourceViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.recViewOpenSource.linear().setup {
            addType<OpenSourceItem>(R.layout.item_open_source)
            onBind {
                ItemOpenSourceBinding.bind(itemView).apply {
                    val item = getModel<OpenSourceItem>()
                    libraryName.text = item.name
                    libraryAuthor.text = item.author
                    libraryDescription.text = item.description

                    // Rows are recycled, so each bind replaces the previous click listener with
                    // one for the current item.
                    rootView.setOnClickListener(
                        OpenLinkListener(this@OpenSourceActivity, item, 0)
                    )
                }
            }
        }

        viewModel.openSourceList.observe(this) {
            // Results with any other status are skipped and leave the current rows in place; on
            // success, data must be non-null.
            if (it.status == Status.SUCCESS) {
                // Rows are shown by name, ignoring case.
                viewBinding.recViewOpenSource.models = it.data!!.sortedWith(OpenSourceItemComparator<OpenSourceItem>())
            }
        }

        // Called only after the observer and adapter exist.
        viewModel.getAll()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
