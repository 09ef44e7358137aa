/*
 * Unchecked exception that only passes its message string on to RuntimeException.
 */
package com.lorratix.myxdu.base.exception

class BookFailedLoanException(msg: String) : RuntimeException(msg)
