/*
 * Routes a click by its integer type: type 0 sends the extra Course to the adapter's delete
 * handler, and any other type closes a permission rationale dialog and finishes its chain task.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.view.View
import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.dialog.RationaleDialog as PermissionDialog
import app.course.model.Course

class ActionClickListener(val target: Any, val type: Int, val extra: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        // type 0: course delete callback; otherwise: close the dialog and continue the chain task
        when (type) {
            // The casts are unchecked until a click, so a target or extra that does not match the
            // type throws ClassCastException only then.
            0 -> (target as CourseDetailsAdapter).onDeleteClick(extra as Course)
            else -> {
                (target as PermissionDialog).dismiss()
                (extra as ChainTask).finish()
            }
        }
    }
}
