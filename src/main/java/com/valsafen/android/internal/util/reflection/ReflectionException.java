/*
 * Checked exception with a message, plus a second constructor that also keeps the underlying
 * Throwable as its cause.
 */
package com.valsafen.android.internal.util.reflection;

/** A reflective lookup or call failed. */
public class ReflectionException extends Exception {
    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
