package com.lorratix.myxdu.preference

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.preference.EditTextPreference
import com.lorratix.myxdu.R
import com.lorratix.myxdu.utils.ktx.dp

/**
 * Dresses the edit text of a settings dialog: the [hint], the rounded text box with a 12 dp top
 * margin and 12 dp side padding, and for the offsets ([signedNumber]) signed whole numbers only.
 */
class PreferenceEditTextBinder(
    private val fragment: PreferenceFragmentCustom,
    @StringRes private val hint: Int,
    private val signedNumber: Boolean
) : EditTextPreference.OnBindEditTextListener {
    override fun onBindEditText(editText: EditText) {
        editText.hint = fragment.getString(hint)
        if (signedNumber) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        editText.background = ResourcesCompat.getDrawable(
            fragment.requireContext().resources, R.drawable.rounded_small_radius_text_box, fragment.context?.theme
        )
        (editText.layoutParams as LinearLayout.LayoutParams).setMargins(0, 12.dp, 0, 0)
        editText.setPadding(12.dp, editText.paddingTop, 12.dp, editText.paddingBottom)
    }
}
