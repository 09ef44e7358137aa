/*
 * Unchecked exception passing its description to RuntimeException as the message.
 */
package com.lorratix.myxdu.base.exception

class BookRenewException(description: String) : RuntimeException(description)
