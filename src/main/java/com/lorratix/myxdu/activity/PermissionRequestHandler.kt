/*
 * One class serves three screens, and data is read differently by each member. It is a permission
 * list for the water screen's camera settings prompt and for the web view's location reason
 * prompt. It is a building-list resource for the empty classroom picker. Each member casts
 * application to its screen, so a mismatch throws.
 */
package com.lorratix.myxdu.activity

import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuilding
import com.lorratix.myxdu.widget.MessageSelectListener
import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope

/**
 * Permission and list-selection callbacks. [application] is the activity the
 * invoked member works on and [data] is the value it needs from there.
 */
class PermissionRequestHandler(
    val data: Any,
    val application: BaseActivity<*>,
) : MessageSelectListener, ForwardToSettingsCallback, ExplainReasonCallback {
    override fun onForwardToSettings(scope: ForwardScope, deniedList: List<String>) {
        // The dialog lists the permissions in data, not deniedList. Its message puts
        // water_scan_error above water_permission_manually, which is filled with a fixed
        // permission label.
        val permissions = data as List<String>
        val activity = application as WaterActivity
        val s = "${activity.getString(R.string.water_scan_error)}\n${
            activity.getString(R.string.water_permission_manually, "相机")
        }"
        scope.showForwardToSettingsDialog(
            permissions,
            s,
            activity.getString(R.string.ok),
            activity.getString(R.string.cancel)
        )
    }

    override fun onExplainReason(scope: ExplainScope, deniedList: List<String>) {
        val permissions = data as List<String>
        val activity = application as WebViewActivity
        val s = "${activity.getString(R.string.require_location)}才能获取位置信息。"
        scope.showRequestReasonDialog(permissions, s, activity.getString(R.string.ok), activity.getString(R.string.cancel))
    }

    override fun onSelected(index: Int, string: CharSequence?) {
        // data!! throws when the resource holds no data, an empty list does nothing, and index
        // must fall within the list. The chosen building's classrooms load for the date shown in
        // currentDate, and the label then takes the chosen name.
        val resource = data as Resource<List<EmptyClassroomBuilding>>
        val activity = application as EmptyClassroomActivity
        if (resource.data!!.isNotEmpty()) {
            val building = resource.data[index]
            activity.viewModel.loadWeekClassrooms(
                building.buildingId, activity.viewBinding.currentDate.text.toString(),
                null
            )
            activity.viewBinding.currentBuilding.text = string
        }
    }
}
