/*
 * Unchecked exception with a fixed message for an account with no valid role.
 */
package com.lorratix.myxdu.base.exception;

public final class RoleNotFoundException extends RuntimeException {
    public RoleNotFoundException() {
        super("No valid role found for specified account.");
    }
}
