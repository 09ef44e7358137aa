/*
 * Unchecked exception with a fixed message for data found to be empty.
 */
package com.lorratix.myxdu.base.exception;

public final class EmptyDataException extends RuntimeException {
    public EmptyDataException() {
        super("The data is empty.");
    }
}
