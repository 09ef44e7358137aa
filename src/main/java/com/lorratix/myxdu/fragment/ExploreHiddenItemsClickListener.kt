/*
 * Opens the hidden-items screen from the explore list and sets its slide animation.
 */
package com.lorratix.myxdu.fragment

import android.content.Intent
import android.view.View
import com.drake.brv.BindingAdapter
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ExploreHiddenItemsActivity
import com.lorratix.myxdu.base.ui.BaseActivity

class ExploreHiddenItemsClickListener(
    val fragment: ExploreFragment,
    val viewHolder: BindingAdapter.BindingViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val exploreHiddenItemsIntent =
            Intent(viewHolder.context, ExploreHiddenItemsActivity::class.java)
        // Launching through the fragment's launcher lets the fragment receive the screen's result.
        // The view holder supplies the context.
        fragment.hideShowItemLauncher.launch(exploreHiddenItemsIntent)
        val baseActivity = fragment.activity as BaseActivity<*>
        // This must run right after the launch to replace the transition. The host activity must
        // be a BaseActivity, and the fragment must be attached.
        baseActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
