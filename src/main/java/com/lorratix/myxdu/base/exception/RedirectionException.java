/*
 * Unchecked exception with a fixed message for a redirect that cannot be followed.
 */
package com.lorratix.myxdu.base.exception;

public final class RedirectionException extends RuntimeException {
    public RedirectionException() {
        super("Cannot redirect to destination.");
    }
}
