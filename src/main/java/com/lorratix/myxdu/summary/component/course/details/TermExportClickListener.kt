/*
 * Handles a dialog click, whichever button fired it, by launching the activity's exportLauncher
 * with an .ics file name built as currentYear-currentTerm.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.content.DialogInterface
import app.course.model.Term

class TermExportClickListener(private val activity: TimetableActivity, private val term: Term) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.exportLauncher.launch("${term.currentYear}-${term.currentTerm}.ics")
    }
}
