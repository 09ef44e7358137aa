/*
 * Unchecked exception with a fixed message for data that could not be parsed.
 */
package com.lorratix.myxdu.base.exception;

public final class DataParsingException extends RuntimeException {
    public DataParsingException() {
        super("Parse data failed.");
    }
}
