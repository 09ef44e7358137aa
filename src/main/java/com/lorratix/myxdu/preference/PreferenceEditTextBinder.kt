/*
 * Attached as an EditTextPreference bind listener, so it restyles the dialog's field each time the
 * dialog binds it.
 */
package com.lorratix.myxdu.preference

import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import com.lorratix.myxdu.R
import com.lorratix.myxdu.utils.ktx.dp

/**
 * Dresses the field of a settings text dialog: [hint], a rounded box 12 dp below the message with
 * 12 dp side padding, and for [signedNumber] whole numbers that may be negative (the offsets).
 */
class PreferenceEditTextBinder(
    private val fragment: Fragment,
    private val hint: Int,
    private val signedNumber: Boolean
) : EditTextPreference.OnBindEditTextListener {
    override fun onBindEditText(editText: EditText) {
        editText.hint = fragment.getString(hint)
        // When signedNumber is false the input type stays as the preference set it; the signed
        // flag admits a leading minus but no decimal point.
        if (signedNumber) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        // The theme lets the drawable resolve theme attributes.
        editText.background = ResourcesCompat.getDrawable(
            fragment.resources, R.drawable.rounded_small_radius_text_box, fragment.context?.theme
        )
        // The field sits in the dialog's LinearLayout.
        (editText.layoutParams as LinearLayout.LayoutParams).setMargins(0, 12.dp, 0, 0)
        // Padding is set after the background, because assigning a background can replace the
        // view's padding with the drawable's.
        editText.setPadding(12.dp, editText.paddingTop, 12.dp, editText.paddingBottom)
    }
}
