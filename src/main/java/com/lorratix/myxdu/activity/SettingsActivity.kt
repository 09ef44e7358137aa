/*
 * Hosts the settings screen by putting a PreferenceFragmentCustom into the window's content view.
 */
package com.lorratix.myxdu.activity

import android.os.Bundle
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.ui.BaseActivity
import com.lorratix.myxdu.databinding.ActivitySettingsBinding
import com.lorratix.myxdu.preference.PreferenceFragmentCustom

class SettingsActivity : BaseActivity<ActivitySettingsBinding>(true, R.string.settings) {

    override val viewBinding: ActivitySettingsBinding by lazy {
        ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy over the first.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    android.R.id.content,
                    PreferenceFragmentCustom()
                )
                .commit()
        }
    }
}
