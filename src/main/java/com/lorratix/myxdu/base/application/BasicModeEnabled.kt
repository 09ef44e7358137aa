/*
 * Reads the basic_mode_enabled flag from the app's default shared preferences and returns false
 * when it has never been set.
 */
package com.lorratix.myxdu.base.application

import androidx.preference.PreferenceManager
import com.lorratix.myxdu.activity.AppContext

object BasicModeEnabled : () -> Boolean? {
    override fun invoke(): Boolean? {
        val context = AppContext.context()
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("basic_mode_enabled", false)
    }
}
