/*
 * Orders open source items by name, ignoring case, by lowercasing both names under Chinese-locale
 * rules before a plain string comparison.
 */
package com.lorratix.myxdu.activity

import java.util.Comparator
import java.util.Locale
import app.course.model.OpenSourceItem

class OpenSourceItemComparator<T> constructor() : Comparator<OpenSourceItem> {
    override fun compare(p0: OpenSourceItem, p1: OpenSourceItem): Int =
        p0.name.lowercase(Locale.CHINA).compareTo(p1.name.lowercase(Locale.CHINA))
}
