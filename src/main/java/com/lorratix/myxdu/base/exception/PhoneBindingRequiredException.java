/*
 * Unchecked exception with a fixed message saying the account must bind a phone.
 */
package com.lorratix.myxdu.base.exception;

public final class PhoneBindingRequiredException extends RuntimeException {
    public PhoneBindingRequiredException() {
        super("The account is required to bind a phone.");
    }
}
