/*
 * Explore entry that only launches ExamActivity from the given fragment. Unlike its sibling
 * entries it overrides no beforeEntry check, and its title and description strings are read once,
 * when the entry is constructed.
 */
package com.lorratix.myxdu.explore.entry.builtin

import android.content.Intent
import com.lorratix.myxdu.R
import com.lorratix.myxdu.activity.ExamActivity
import com.lorratix.myxdu.base.application.MyXdu
import com.lorratix.myxdu.explore.base.ExploreGroupFragment.Companion.DEFAULT_INDEX
import com.lorratix.myxdu.fragment.ExploreFragment
import explore.ExploreEntry

class ExamEntry : ExploreEntry(
    R.drawable.ic_exam,
    DEFAULT_INDEX,
    MyXdu.context.getString(R.string.exam_schedule_title),
    MyXdu.context.getString(R.string.exam_schedule_description),
) {
    override fun enter(fragment: ExploreFragment) {
        fragment.startActivity(Intent(fragment.context, ExamActivity::class.java))
    }
}
