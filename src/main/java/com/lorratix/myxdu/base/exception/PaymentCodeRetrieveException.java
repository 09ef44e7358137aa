/*
 * Unchecked exception with a fixed message for a failed payment code fetch.
 */
package com.lorratix.myxdu.base.exception;

public final class PaymentCodeRetrieveException extends RuntimeException {
    public PaymentCodeRetrieveException() {
        super("Failed to retrieve payment code.");
    }
}
