/*
 * Unchecked exception with a fixed message for empty user information.
 */
package com.lorratix.myxdu.base.exception;

public final class EmptyUserInfoException extends RuntimeException {
    public EmptyUserInfoException() {
        super("The user information is empty.");
    }
}
