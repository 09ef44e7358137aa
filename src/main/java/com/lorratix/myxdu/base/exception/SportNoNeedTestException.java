/*
 * Unchecked exception with no message or cause, so only its type carries meaning.
 */
package com.lorratix.myxdu.base.exception;

public final class SportNoNeedTestException extends RuntimeException {
}
