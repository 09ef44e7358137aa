/*
 * Holds four non-null strings describing one entry, including a URI string.
 */
package app.course.model

data class OpenSourceItem(val name:String, val author:String, val description:String, val uri:String)
