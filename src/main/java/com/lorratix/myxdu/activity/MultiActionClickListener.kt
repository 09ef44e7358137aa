/*
 * Dispatches one click by kind, with first and second carrying a different pair for each kind.
 * KIND_CLASSROOM takes an EmptyClassroomActivity and a Resource of buildings; KIND_SCORE a
 * CourseScore and a ScoreActivity; KIND_WATER a WaterActivity and a WaterDevice. Any other code
 * takes a LoginActivity and a BooleanRef. Each branch casts both values, so a mismatched pair
 * throws ClassCastException.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.Resource
import com.lorratix.myxdu.fragment.ScoreDetailsDialogFragment
import com.lorratix.myxdu.model.main.WaterDevice
import com.lorratix.myxdu.model.network.ehall.EmptyClassroomBuilding
import com.lorratix.myxdu.widget.MessageDialog
import java.util.Date
import kotlin.jvm.internal.Ref
import app.course.model.CourseScore

class MultiActionClickListener(
    private val first: Any,
    private val kind: Int,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            KIND_CLASSROOM -> {
                (first as EmptyClassroomActivity).run {
                    val resource = second as Resource<*>
                    @Suppress("UNCHECKED_CAST")
                    val buildings =
                        (resource.data as Iterable<EmptyClassroomBuilding>)
                            .map { it.buildingName }
                    val handler = PermissionRequestHandler(resource, this)
                    MessageDialog().run {
                        isCancelable = true
                        items = buildings
                        itemListener = handler
                        show(supportFragmentManager, null)
                    }
                }
            }
            KIND_SCORE -> {
                (first as CourseScore).run {
                    val scoreActivity = second as ScoreActivity
                    val details = ScoreDetailsDialogFragment()
                    details.arguments = Bundle().apply {
                        // this@run is the CourseScore, stored as a Parcelable under course_score
                        // in the fragment's arguments.
                        putParcelable("course_score", this@run)
                    }
                    details.show(scoreActivity.supportFragmentManager, "ScoreDetailsDialogFragment")
                }
            }
            KIND_WATER -> {
                (first as WaterActivity).run {
                    val wdevice = second as WaterDevice
                    // wdevice.id!! throws NullPointerException when the device has no id, before
                    // any request is made.
                    viewModel.getDeviceInfo(
                        wdevice.id!!,
                        accountToken,
                        accountId
                    )
                }
            }
            else -> {
                (first as LoginActivity).run {
                    second as Ref.BooleanRef
                    val number = viewBinding.studentId.text!!.toString()
                    val password = viewBinding.password.text!!.toString()
                    // The student id must contain a non-whitespace character, while the password
                    // only has to be non-empty.
                    if (number.isNotBlank() && password.isNotEmpty())
                        // A visible verification group means a captcha is already required, and it
                        // must be filled in before login parameters are fetched. Otherwise the
                        // flag in second is set and a captcha check starts, using the current time
                        // in milliseconds and the student id.
                        if (viewBinding.verificationGroup.visibility == View.VISIBLE)
                            if (viewBinding.captcha.text.toString().isBlank())
                                Toast.makeText(
                                    this,
                                    getString(R.string.missing_captcha),
                                    Toast.LENGTH_SHORT
                                ).show()
                            else
                                viewModel.getLoginParams()
                        else {
                            second.element = true
                            viewModel.checkIfCaptchaNeeded(
                                Date().time, number
                            )
                        }
                    else
                        Toast.makeText(
                            this,
                            getString(R.string.missing_login_info),
                            Toast.LENGTH_SHORT
                        ).show()
                }
            }
        }
    }

    companion object {
        const val KIND_CLASSROOM = 0
        const val KIND_SCORE = 1
        const val KIND_WATER = 2
    }
}
