package com.lorratix.myxdu.base;

/**
 * Container for representing application's internal state (loading, success or error).
 */
public final class Result<T> {

    /**
     * States of an operation.
     */
    public enum State {
        LOADING,
        SUCCESS,
        FAILURE
    }

    public State state;
    public T data;
    public Throwable error;

    /**
     * Each set bit of {@code defaults} replaces the matching argument with its default:
     * 1 for the state ({@link State#LOADING}), 2 for the data and 4 for the error (both null).
     */
    @SuppressWarnings("unchecked")
    public Result(State state, Object data, Throwable error, int defaults) {
        State resolvedState = (defaults & 1) != 0 ? State.LOADING : state;
        Object resolvedData = (defaults & 2) != 0 ? null : data;
        Throwable resolvedError = (defaults & 4) != 0 ? null : error;
        this.state = resolvedState;
        this.data = (T) resolvedData;
        this.error = resolvedError;
    }

    /**
     * Companion object for [Result] class similar to util class
     */
    public static final Factory Companion = new Factory();

    /**
     * Util class for creating [Result].
     */
    public static final class Factory {
        /**
         * All three bits are set, so state becomes LOADING and data and error both become null
         * whatever is passed.
         */
        public final <T> Result<T> loading() {
            return new Result<>(null, null, null, 7);
        }

        public final <T> Result<T> success(T data) {
            // Bit 4 forces the error to null, so a success never carries an error even if one is
            // passed.
            return new Result<>(State.SUCCESS, data, null, 4);
        }

        public final <T> Result<T> failure(Throwable error) {
            // Bit 2 forces the data to null, so a failure carries only the error.
            return new Result<>(State.FAILURE, null, error, 2);
        }
    }

    /**
     * Returns null both when there is no error and when the error itself has no message.
     */
    public final String getErrorMessage() {
        Throwable error = this.error;
        if (error == null) {
            return null;
        } else {
            return error.getMessage();
        }
    }
}
