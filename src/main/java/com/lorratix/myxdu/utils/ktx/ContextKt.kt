/*
 * Helpers that hide the soft keyboard for a text field and report whether the context's
 * configuration is in night mode.
 */
package com.lorratix.myxdu.utils.ktx

import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText

fun hideKeyboard(context: Context, inputLayout: TextInputEditText) {
    // Clearing focus first stops the field from staying active after the keyboard closes.
    inputLayout.clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(inputLayout.windowToken, 0)
}

/**
 * Only the night bits of uiMode are compared, so an undefined night mode counts as light.
 */
fun Context.isDarkMode() =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
