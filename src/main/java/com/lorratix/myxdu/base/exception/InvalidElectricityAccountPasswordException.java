/*
 * Subclass of IllegalArgumentException, so handlers catching IllegalArgumentException also catch
 * this fixed-message error.
 */
package com.lorratix.myxdu.base.exception;

public final class InvalidElectricityAccountPasswordException extends IllegalArgumentException {
    public InvalidElectricityAccountPasswordException() {
        super("The password of electricity account is invalid.");
    }
}
