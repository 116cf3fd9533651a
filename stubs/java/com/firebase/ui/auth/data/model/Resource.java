/*
 * Stand-in for FirebaseUI Auth's Resource (firebase-ui-auth can't be resolved here): the outcome
 * of a sign-in step, a value or an exception.
 */
package com.firebase.ui.auth.data.model;

public final class Resource<T> {

    private final T value;
    private final Exception exception;

    private Resource(T value, Exception exception) {
        this.value = value;
        this.exception = exception;
    }

    public static <T> Resource<T> forSuccess(T value) {
        return new Resource<>(value, null);
    }

    public static <T> Resource<T> forFailure(Exception exception) {
        return new Resource<>(null, exception);
    }

    public T getValue() {
        return value;
    }

    /** Null on success. */
    public Exception getException() {
        return exception;
    }
}
