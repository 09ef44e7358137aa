/*
 * Unchecked exception with a fixed message saying an evaluation is required.
 */
package com.lorratix.myxdu.base.exception;

public final class EvaluationRequiredException extends RuntimeException {
    public EvaluationRequiredException() {
        super("Evaluation is required.");
    }
}
