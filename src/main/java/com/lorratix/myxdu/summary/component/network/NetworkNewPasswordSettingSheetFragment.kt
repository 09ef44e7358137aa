/*
 * Bottom sheet with a single text field, reusing the dialog_single_text_filed layout to take the
 * new network system password. The field's done action either warns about a blank entry or saves
 * the text and closes the sheet.
 */
package com.lorratix.myxdu.summary.component.network

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseBottomSheetFragment
import com.lorratix.myxdu.base.ui.viewBinding
import com.lorratix.myxdu.databinding.DialogSingleTextFiledBinding

/**
 * Asks for the password of the new campus network system and keeps it as the preference
 * password_campus_network, which the network card reads.
 */
class NetworkNewPasswordSettingSheetFragment :
    BaseBottomSheetFragment<DialogSingleTextFiledBinding>(R.layout.dialog_single_text_filed, false) {

    override val viewBinding by viewBinding(DialogSingleTextFiledBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextInputLayout>(R.id.layout_input).hint = getString(R.string.network_new_system_tips)
        view.findViewById<EditText>(R.id.et_input).run {
            // The done key makes the keyboard send an editor action, which the listener below
            // handles.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { input, _, _ ->
                // A blank password is refused; a saved one serves the card from its next start.
                if (input.text.isNullOrBlank()) {
                    Toast.makeText(requireContext(), R.string.empty_password, Toast.LENGTH_SHORT).show()
                } else {
                    // edit applies the change without waiting for it to be written to disk.
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit {
                        putString("password_campus_network", input.text.toString())
                    }
                    dismiss()
                }
                // Returning true consumes the action, so the keyboard's default done handling does
                // not run and a blank entry leaves the sheet open.
                true
            }
        }
    }
}
