/*
 * Unchecked exception; a null detail gives "Failed to login.", otherwise "Failed to login: "
 * followed by the detail.
 */
package com.lorratix.myxdu.base.exception;

public final class LoginFailedException extends RuntimeException {
    public LoginFailedException(String str) {
        super(str == null ? "Failed to login." : "Failed to login: ".concat(str));
    }
}
