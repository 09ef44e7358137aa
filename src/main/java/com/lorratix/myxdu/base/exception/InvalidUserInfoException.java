/*
 * Unchecked exception with a fixed message for invalid user information.
 */
package com.lorratix.myxdu.base.exception;

public final class InvalidUserInfoException extends RuntimeException {
    public InvalidUserInfoException() {
        super("The user information is invalid.");
    }
}
