/*
 * Unchecked exception with a fixed message saying the account must be active.
 */
package com.lorratix.myxdu.base.exception;

public final class InactiveAccountException extends RuntimeException {
    public InactiveAccountException() {
        super("The account needs to be active.");
    }
}
