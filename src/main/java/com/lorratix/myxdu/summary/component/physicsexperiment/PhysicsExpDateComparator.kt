/*
 * Comparator for sorting physics experiments chronologically.
 */
package com.lorratix.myxdu.summary.component.physicsexperiment

import com.lorratix.myxdu.model.main.PhysicsExp
import java.text.SimpleDateFormat

// Orders experiments by their date and start time
class PhysicsExpDateComparator(val dateFormat: SimpleDateFormat) : Comparator<PhysicsExp> {
    /**
     * dateFormat must fit the joined "date startTime" text. It is shared, so sort on one thread at
     * a time.
     */
    override fun compare(o1: PhysicsExp, o2: PhysicsExp): Int =
        compareValues(dateFormat.parse("${o1.date} ${o1.startTime}"), dateFormat.parse("${o2.date} ${o2.startTime}"))
}
