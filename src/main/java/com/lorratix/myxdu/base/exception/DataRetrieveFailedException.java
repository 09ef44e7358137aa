/*
 * Unchecked exception; a null message falls back to a fixed default text.
 */
package com.lorratix.myxdu.base.exception;

public final class DataRetrieveFailedException extends RuntimeException {
    public DataRetrieveFailedException(String str) {
        super(str == null ? "Failed to retrieve the data." : str);
    }
}
