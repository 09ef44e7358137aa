/*
 * Unchecked exception; a null detail gives "Invalid json.", while a detail "x" gives "Invalid
 * json: x".
 */
package com.lorratix.myxdu.base.exception;

public final class InvalidJsonException extends RuntimeException {
    public InvalidJsonException(String str) {
        super(str == null ? "Invalid json." : "Invalid json: ".concat(str));
    }
}
