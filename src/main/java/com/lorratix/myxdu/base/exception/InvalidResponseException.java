/*
 * Unchecked exception with a fixed message for a response that is not valid.
 */
package com.lorratix.myxdu.base.exception;

public final class InvalidResponseException extends RuntimeException {
    public InvalidResponseException() {
        super("Invalid response.");
    }
}
