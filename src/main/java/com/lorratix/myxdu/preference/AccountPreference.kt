/*
 * A dialog preference whose value is one account string, persisted as a plain string; its start
 * value comes from storage or the XML default, and its dialog always uses the
 * pref_account_preference layout.
 */
package com.lorratix.myxdu.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.DialogPreference
import com.lorratix.myxdu.R

class AccountPreference(context: Context, attrs: AttributeSet) : DialogPreference(
    context, attrs, R.attr.dialogPreferenceStyle, R.attr.dialogPreferenceStyle
) {
    val layoutResId = R.layout.pref_account_preference
    var accountValue: String? = null


    override fun onSetInitialValue(obj: Any?) {
        // A stored string wins. With nothing stored, getPersistedString returns accountValue (null
        // on first load), so the XML default from onGetDefaultValue is taken and then persisted.
        val result = if (getPersistedString(accountValue) != null) getPersistedString(accountValue) else obj as String?
        accountValue = result
        persistString(accountValue)
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getString(index)
    }

    override fun getDialogLayoutResource(): Int {
        return layoutResId
    }

    /**
     * Open to the dialog, which stores the value it builds.
     */
    public override fun persistString(value: String?) = super.persistString(value)
}
