/*
 * Pairs an optional key with an optional value; either may be null.
 */
package app.course.model

data class NetworkItem(val key:String?, val value:String?)
