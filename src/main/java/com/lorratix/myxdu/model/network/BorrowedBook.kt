/*
 * Holds one borrowed book both as a kotlinx serializable model and as a java.io.Serializable
 * object.
 */
package com.lorratix.myxdu.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class BorrowedBook(
    val bookName: String,
    val author: String,
    val publishingHouse: String,
    val isbn: String,
    val lendDay: Int?,
    @SerialName("loan_date")
    val loanDay: String,
    @SerialName("loan_time")
    val loanTime: String,
    @SerialName("due_date")
    val dueDay: String,
    @SerialName("due_time")
    val dueTime: String,
    val barNumber: String?,
    val searchCode: String,
    val docNumber: String,
    val libraryCode: String?
): JavaSerializable
