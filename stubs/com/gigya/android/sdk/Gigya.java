/*
 * Stand-in for the sign-in service's SDK: one instance per process, and nobody is ever signed in.
 */
package com.gigya.android.sdk;

public final class Gigya<T> {
    private static Gigya<?> instance;

    private Gigya() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> Gigya<T> getInstance(Class<T> accountClass) {
        if (instance == null) {
            instance = new Gigya<T>();
        }
        return (Gigya<T>) instance;
    }

    public boolean isLoggedIn() {
        return false;
    }
}
