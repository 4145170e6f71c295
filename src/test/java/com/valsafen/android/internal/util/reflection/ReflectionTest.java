/*
 * Checks the reflection helper: finding classes by name, calling private instance and static
 * methods, setting public fields, and wrapping each failure in ReflectionException.
 */
package com.valsafen.android.internal.util.reflection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionTest {
    /**
     * The methods are private, so reflective calls from this test only succeed if the helper makes
     * them accessible.
     */
    public static class Target {
        public String name = "";

        private String greet(String who) {
            return "hello " + who;
        }

        private int twice(int value) {
            return 2 * value;
        }

        private static String shout(String text) {
            return text.toUpperCase();
        }

        /**
         * Throws so the test can follow how an exception raised inside an invoked method is
         * wrapped.
         */
        private void fail(String why) {
            throw new IllegalStateException(why);
        }
    }

    @Test
    public void callsMethodsAndSetsFields() throws ReflectionException {
        Target target = new Target();
        assertSame(Target.class, Reflection.findClass(Target.class.getName()));
        assertEquals("hello you", Reflection.invokeMethod(target, "greet", "you"));
        // The pair names the parameter type int alongside the value 4, giving 2 * 4 = 8.
        assertEquals(8, Reflection.invokeMethodWithPairs(target, "twice", new Pair<Class, Object>(int.class, 4)));
        // The by-name lookup reaches the int parameter from a boxed 3, whereas invokeMethod given
        // a boxed 4 is expected to fail below.
        assertEquals(6, Reflection.invokeMethodByName(target, "twice", 3));
        assertEquals("LOUD", Reflection.invokeStaticMethodByName(Target.class.getName(), "shout", "loud"));
        Reflection.setNamedField(target, "name", "set");
        assertEquals("set", target.name);
    }

    @Test
    public void failuresBecomeReflectionException() {
        Target target = new Target();
        assertThrows(ReflectionException.class, () -> Reflection.findClass("no.such.Clazz"));
        assertThrows(ReflectionException.class, () -> Reflection.invokeMethod(target, "twice", 4));
        assertThrows(ReflectionException.class, () -> Reflection.invokeMethodByName(target, "missing"));
        assertThrows(ReflectionException.class, () -> Reflection.invokeStaticMethod(Target.class, "missing"));
        assertThrows(ReflectionException.class, () -> Reflection.setNamedField(target, "missing", 1));
        ReflectionException thrown = assertThrows(ReflectionException.class, () -> Reflection.invokeMethod(target, "fail", "boom"));
        // The IllegalStateException from fail sits two causes below the ReflectionException, not
        // directly under it.
        assertTrue(thrown.getCause().getCause() instanceof IllegalStateException);
    }
}
