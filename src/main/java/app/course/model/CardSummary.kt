/*
 * Groups the card balance, a pending-balance flag and the openId into one value.
 */
package app.course.model

data class CardSummary(val balance: Double, val hasPendingBalance: Boolean, val openId: String)
