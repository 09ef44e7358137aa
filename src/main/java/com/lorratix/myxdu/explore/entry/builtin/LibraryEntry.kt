/*
 * An explore entry in the DEFAULT_INDEX group that opens LibraryActivity. Its strings come from
 * MyXdu.context at construction, so MyXdu.onCreate must have run.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Intent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import com.lorratix.myxdu.summary.component.library.details.LibraryActivity
import explore.ExploreEntry

/**
 * Opens the library; no gate, the library screen signs in and reports its own failures.
 */
class LibraryEntry : ExploreEntry(
    R.drawable.ic_library,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.library),
    MyXdu.context.getString(R.string.library_entry_description),
) {
    override fun enter(fragment: ExploreFragment) {
        // No extras are passed; the library screen gets nothing from the entry.
        fragment.startActivity(Intent(fragment.context, LibraryActivity::class.java))
    }
}
