/*
 * A settings screen built from pref_settings with invisible dividers. It shows AccountPreference
 * through AccountPreferenceDialog, leaves other dialogs to the library, and handles the clicks
 * that clear the cache and cookies. The summary provider and edit-text binders for theme, term and
 * course-offset entries are attached inside onDisplayPreferenceDialog. So they are set only once a
 * preference dialog has been requested, and set again on each request.
 */
package com.lorratix.myxdu.preference

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import coil.imageLoader
import com.lorratix.httputils.HttpUtils
import com.lorratix.myxdu.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PreferenceFragmentCustom : PreferenceFragmentCompat() {
    override fun getCallbackFragment(): Fragment {
        return this
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A transparent divider of height DEFAULT_FLAG (0) leaves no visible line between rows.
        val color = ColorDrawable(Color.TRANSPARENT)
        setDivider(color)
        setDividerHeight(DEFAULT_FLAG)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_settings)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Only AccountPreference gets the custom dialog; PreferenceDialogFragmentCompat reads the
        // "key" argument to look up its preference.
        val fragment = if (preference is AccountPreference) {
            val key = preference.key
            AccountPreferenceDialog().apply { arguments = Bundle(1).apply { putString("key", key) } }
        } else null
        if (fragment != null) {
            // The dialog resolves its preference through the target fragment, so this must be set
            // before showing.
            @Suppress("DEPRECATION")
            fragment.setTargetFragment(this, 0)
            // The tag is the one the library uses for its own preference dialogs.
            fragment.show(parentFragmentManager, "androidx.preference.Preference.PreferenceFragment.DIALOG")
        } else {
            super.onDisplayPreferenceDialog(preference)
        }

        // Each lookup is null-safe, so a key missing from the XML just skips its setup.
        findPreference<ListPreference>("theme")?.run { summaryProvider = ListPreference.SimpleSummaryProvider.getInstance() }
        // Each binder gets a title resource and a flag; the offset entries pass true and the
        // specified term passes false.
        findPreference<EditTextPreference>("term_week_offset")?.run {
            setOnBindEditTextListener(
                PreferenceEditTextBinder(
                    this@PreferenceFragmentCustom, R.string.week_offset, true
                )
            )
        }
        findPreference<EditTextPreference>("term_specified")?.run {
            setOnBindEditTextListener(
                PreferenceEditTextBinder(
                    this@PreferenceFragmentCustom, R.string.term_specified, false
                )
            )
        }

        findPreference<EditTextPreference>("course_time_offset_morning")?.run {
            setOnBindEditTextListener(
                PreferenceEditTextBinder(
                    this@PreferenceFragmentCustom, R.string.time_offset, true
                )
            )
        }
        findPreference<EditTextPreference>("course_time_offset_afternoon")?.run {
            setOnBindEditTextListener(
                PreferenceEditTextBinder(
                    this@PreferenceFragmentCustom, R.string.time_offset, true
                )
            )
        }
        findPreference<EditTextPreference>("course_time_offset_night")?.run {
            setOnBindEditTextListener(PreferenceEditTextBinder(this@PreferenceFragmentCustom, R.string.time_offset, true))
        }

    }


    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        when (key) {
            "clear_cache" -> {
                // A throwaway WebView exists only to clear the WebView cache, disk files included
                // (true).
                WebView(
                    requireContext()
                ).run {
                    clearCache(true)
                }
                // The context's Coil memory and disk caches are cleared too; each step is skipped
                // when its object is null.
                context?.run {
                    imageLoader?.run {
                        memoryCache?.run {
                            clear()
                        }
                        diskCache?.run {
                            clear()
                        }
                    }
                }
                Toast.makeText(
                    context, getString(R.string.cache_cleared), Toast.LENGTH_SHORT
                ).show()
            }

            "clear_cookies" -> {
                Toast.makeText(
                    context, getString(R.string.cookies_clearing), Toast.LENGTH_SHORT
                ).show()
                // Cookies are cleared at once. After 2000 ms the activity and those below it in
                // the task finish, and lifecycleScope drops this if the fragment is destroyed
                // first.
                HttpUtils.instance.clearCookies()
                // Give the toast time to show before closing the app
                lifecycleScope.launch {
                    delay(2000)
                    activity?.run {
                        finishAffinity()
                    }
                }
            }
        }
        // Every click, handled above or not, still goes on to the default handling.
        return super.onPreferenceTreeClick(preference)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
