package app.course.model

import entry.Weighted

/**
 * Reports a fixed weight of 4 for every instance, regardless of name.
 */
data class HiddenDynamicEntry(val name:String):Weighted{
    override val weight: Int
        get() = 4
}
