/*
 * Edits an AccountPreference in a dialog. On bind, it splits the stored value at a space and fills
 * in the username and decrypted password. On a positive close, it encrypts the password keyed by
 * the username, tells the change listener and persists the combined string. The preference is
 * found through the "key" argument and the target fragment that the showing fragment sets.
 */
package com.lorratix.myxdu.preference

import android.view.View
import android.widget.Toast
import androidx.preference.PreferenceDialogFragmentCompat
import com.google.android.material.textfield.TextInputEditText
import com.lorratix.myxdu.R
import crypto.PasswordEncryptor

class AccountPreferenceDialog : PreferenceDialogFragmentCompat() {
    private lateinit var mUsername: TextInputEditText
    private lateinit var mPassword: TextInputEditText


    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        mUsername = view.findViewById(R.id.et_username)
        mPassword = view.findViewById(R.id.et_password)

        // Fields stay empty when the preference is absent, of another type, or has no stored
        // value.
        val account = (preference as? AccountPreference)?.accountValue ?: return

        // Stored value is "<username> <encrypted password>"
        if (account.run {
                !contains(
                    " "
                )
            }) return
        val tmp = account.run {
            split(
                " "
            )
        }
        // Only the first two pieces are read: piece 0 is the username and piece 1 the ciphertext,
        // which decrypts with the username as key.
        val uname = tmp[0]
        try {
            val decrypted =
                PasswordEncryptor.decrypt(tmp[1], uname)
            mUsername.setText(uname)
            mPassword.setText(decrypted)
        } catch (e: Exception) {
            Toast.makeText(
                context, getString(R.string.read_data_error, e.message), Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        var tmp: String
        if (positiveResult) {
            try {
                // These checks only warn; saving still goes ahead below.
                if (mUsername.text!!.toString().isEmpty()) {
                    Toast.makeText(
                        context, getString(R.string.incomplete_info), Toast.LENGTH_SHORT
                    ).show()
                } else if (mPassword.text!!.toString().isEmpty()) {
                    Toast.makeText(
                        context, getString(R.string.incomplete_info), Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val uname = mUsername.text!!.toString()
            val pwd = mPassword.text!!.toString()
            try {
                // An empty username stores an empty string, clearing the account. "alice" with
                // "pw" stores "alice " followed by encrypt("pw", "alice").
                tmp = if (uname.isEmpty()) {
                    ""
                } else {
                    uname + " " + PasswordEncryptor.encrypt(
                        pwd, uname
                    )
                }
                val preference = this.preference
                if (preference is AccountPreference) {
                    preference.run {
                        // The listener sees the new value before it is set and persisted; its
                        // return value does not stop the save.
                        callChangeListener(tmp)
                        accountValue = tmp
                        persistString(accountValue)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    context, getString(R.string.save_data_error, e.message), Toast.LENGTH_SHORT
                ).show()

            }
        }
    }
}
