/*
 * Adapts one owner object to several callback interfaces, casting it to the concrete type each
 * callback needs; a wrong owner type fails with ClassCastException. The future-resolver callback
 * queues a release task on the camera's executor and returns a numbered label. The activity-result
 * callback hands the owner to a static method on its class. The edit-text callback styles a
 * preference dialog's input for signed whole numbers.
 */
package app.tasks

import android.content.Context
import android.content.res.Resources
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import com.lorratix.myxdu.R
import com.lorratix.myxdu.preference.PreferenceFragmentCustom
import com.lorratix.myxdu.utils.ktx.dp

class BindingCallback(val owner: Any) : CallbackToFutureAdapter.b_2,
    u6.a_2.a_3,
    EditTextPreference.a_2,
    androidx.activity.result.b_2,
    okhttp3.l_2.b_2 {
    /**
     * The completer is passed into the task built from the camera and kind 1, and only that task
     * sees it; the returned string is the resolver's debug label, numbered by getAndIncrement so
     * successive calls read 0, 1 and so on.
     */
    override fun e(a: CallbackToFutureAdapter.a_2): String {
        val camera = owner as Camera2CameraImpl
        val releaseTask = androidx.camera.camera2.internal.a_2(camera, 1, a)
        camera.f.execute(releaseTask)
        return "Release[request=" + camera.p.getAndIncrement() + "]"
    }

    override fun b(o: Any?) {
        val permissionBuilder = owner as com.permissionx.guolindev.request.g_2
        com.permissionx.guolindev.request.g_2.c0(permissionBuilder)
    }

    /**
     * Signed-number input lets a leading minus sign be typed.
     */
    override fun a(editText: EditText) {
        val issuerNumberOffsetPreferenceFragment: Fragment = owner as PreferenceFragmentCustom
        editText.setHint(issuerNumberOffsetPreferenceFragment.s(R.string.time_offset))
        editText.inputType = InputType.TYPE_CLASS_NUMBER or
            InputType.TYPE_NUMBER_FLAG_SIGNED
        val resources: Resources = issuerNumberOffsetPreferenceFragment.W().resources
        // o() may be null, in which case a null theme is passed to the drawable lookup.
        val context: Context? = issuerNumberOffsetPreferenceFragment.o()
        val theme: Resources.Theme? = context?.theme
        editText.setBackground(u0.f_2.a_2.a(resources, R.drawable.rounded_small_radius_text_box, theme))
        // This cast throws if the field's parent does not supply LinearLayout.LayoutParams.
        val layoutParams: LinearLayout.LayoutParams = editText.layoutParams as LinearLayout.LayoutParams
        layoutParams.setMargins(0, 12.dp, 0, 0)
        editText.setPadding(
            12.dp,
            editText.paddingTop,
            12.dp,
            editText.paddingBottom
        )
    }
}
