package com.valsafen.android.internal.util.reflection;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to do reflected method invocations and other reflections operations.
 */
public class Reflection {

    /**
     * Synchronized per call only, so the check and the get in findClass are not one atomic step.
     */
    private static Map<String, Class> classMap = Collections.synchronizedMap(new HashMap<String, Class>());

    /**
     * Finds and returns the requested class by name.
     * Found classes are cached by name.
     *
     * @param className Class name as string.
     * @return The found class.
     * @throws ReflectionException Class was not found.
     */
    public static Class findClass(@NonNull final String className) throws ReflectionException {
        try {
            // Two threads may both miss the cache and both call forName; the later put stores the
            // same class.
            if (classMap.containsKey(className)) {
                final Class cls = classMap.get(className);
                if (cls != null) {
                    return cls;
                }
            }

            // The first lookup also initializes the class, so its static initializers run here.
            final Class cls = Class.forName(className);

            classMap.put(className, cls);
            return cls;
        } catch (ClassNotFoundException e) {
            throw new ReflectionException("Cannot find class " + className, e);
        }
    }

    /**
     * How to invoke a method using reflection.
     *
     * @param target     Instance of the target object.
     * @param methodName Name of the method.
     * @param parameters Parameters of the method.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    public static Object invokeMethod(
            @NonNull final Object target,
            @NonNull final String methodName,
            final Object... parameters
    ) throws ReflectionException {
        final Class[] clazz;
        // A null parameter array becomes null types, which getDeclaredMethod and invoke both treat
        // as no parameters.
        if (parameters == null) {
            clazz = null;
        } else {
            clazz = new Class[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                // Types come from runtime classes, so an element must be non-null. A method
                // declared with int or a supertype is not matched; use invokeMethodWithPairs for
                // those.
                clazz[i] = parameters[i].getClass();
            }
        }
        return invokeMethodWithTypes(target, methodName, clazz, parameters);
    }

    /**
     * How to invoke a static method using reflection.
     *
     * @param targetClazz The target class where the method belongs.
     * @param methodName Name of the method.
     * @param parameters Parameters of the method.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    public static Object invokeStaticMethod(
            @NonNull final Class targetClazz,
            @NonNull final String methodName,
            final Object... parameters
    ) throws ReflectionException {
        final Class[] clazz;
        if (parameters == null) {
            clazz = null;
        } else {
            clazz = new Class[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                clazz[i] = parameters[i].getClass();
            }
        }
        try {
            // Finds only methods declared directly on targetClazz, of any visibility, not
            // inherited ones.
            final Method privateMethod = targetClazz.getDeclaredMethod(methodName, clazz);
            // Needed to call private or package-private methods.
            privateMethod.setAccessible(true);

            // A null receiver is passed because the method is static.
            return privateMethod.invoke(null, parameters);
        } catch (NoSuchMethodException e) {
            throw new ReflectionException("There is no such " + methodName +
                    " method in " + targetClazz.getCanonicalName()
            );
        } catch (InvocationTargetException e) {
            // The exception thrown by the invoked method is the cause of e; e's own message is
            // typically null.
            throw new ReflectionException("Exception happend in " + methodName +
                    " method in " + targetClazz.getCanonicalName() +
                    ". " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot get access to " + methodName +
                    " method in " + targetClazz.getCanonicalName() +
                    ". " + e.getMessage(), e
            );
        }
    }

    /**
     * How to invoke a static method using reflection.
     *
     * @param targetClassName Name (path) of the the target class where the method belongs.
     * @param methodName Name of the method.
     * @param parameters Parameters of the method.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    public static Object invokeStaticMethodByName(
            @NonNull final String targetClassName,
            @NonNull final String methodName,
            final Object... parameters
    ) throws ReflectionException {
        // The class lookup goes through the findClass cache.
        return invokeStaticMethod(findClass(targetClassName), methodName, parameters);
    }

    /**
     * How to invoke a method using reflection.
     *
     * @param target     Instance of the target object.
     * @param methodName Name of the method.
     * @param parameters Parameters of the method in Class, Object pairs.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    public static Object invokeMethodWithPairs(
            @NonNull final Object target,
            @NonNull final String methodName,
            final Pair<Class, Object>... parameters
    ) throws ReflectionException {
        // Each pair supplies the declared type, so Pair(int.class, 5) matches an int parameter,
        // where invokeMethod would look for Integer.
        final Class[] clazz;
        final Object[] values;

        if (parameters == null) {
            clazz = null;
            values = null;
        } else {
            clazz = new Class[parameters.length];
            values = new Object[parameters.length];
            for (int i = 0; i < parameters.length; i++) {
                final Pair<Class, Object> parameter = parameters[i];
                clazz[i] = parameter.first;
                values[i] = parameter.second;
            }
        }
        return invokeMethodWithTypes(target, methodName, clazz, values);
    }

    /**
     * How to invoke a method using reflection.
     *
     * @param target     Instance of the target object.
     * @param methodName Name of the method.
     * @param classes    Parameter classes of the method.
     * @param values     Parameter values of the method.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    private static Object invokeMethodWithTypes(
            @NonNull final Object target,
            @NonNull final String methodName,
            final Class[] classes,
            final Object[] values
    ) throws ReflectionException {
        try {
            // Uses the runtime class of target, so methods declared only on a superclass are not
            // found.
            final Method privateMethod = target.getClass().getDeclaredMethod(methodName, classes);
            privateMethod.setAccessible(true);

            return privateMethod.invoke(target, values);
        } catch (NoSuchMethodException e) {
            throw new ReflectionException("There is no such " + methodName +
                    " method in " + target.getClass().getCanonicalName()
            );
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Exception happend in " + methodName +
                    " method in " + target.getClass().getCanonicalName() +
                    ". " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot get access to " + methodName +
                    " method in " + target.getClass().getCanonicalName() +
                    ". " + e.getMessage(), e
            );
        }
    }

    /**
     * How to invoke a method using reflection.
     * This function finds the first declared method with the passed methodName.
     *
     * @param target     Instance of the target object.
     * @param methodName Name of the method.
     * @param parameters Parameters of the method.
     * @return The return object of the method or null, if the method has no return from
     * the caller side.
     * @throws ReflectionException It throws when reflection api throws coming exception.
     */
    public static Object invokeMethodByName(
            @NonNull final Object target,
            @NonNull final String methodName,
            final Object... parameters
    ) throws ReflectionException {
        try {
            // getDeclaredMethods has no defined order, so with overloads the one invoked is not
            // predictable. Arguments that do not fit it raise an unchecked
            // IllegalArgumentException, which is not wrapped.
            for (final Method method : target.getClass().getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    method.setAccessible(true);

                    return method.invoke(target, parameters);
                }
            }

            // Reached only when no declared method has this name; the catches below do not
            // intercept it.
            throw new ReflectionException("There is no such " + methodName +
                    " method in " + target.getClass().getCanonicalName()
            );
        } catch (InvocationTargetException e) {
            throw new ReflectionException("Exception happend in " + methodName +
                    " method in " + target.getClass().getCanonicalName() +
                    ". " + e.getMessage(), e);
        } catch (IllegalAccessException e) {
            throw new ReflectionException("Cannot get access to " + methodName +
                    " method in " + target.getClass().getCanonicalName() +
                    ". " + e.getMessage(), e
            );
        }
    }

    /**
     * How to set a field of an object using reflection.
     *
     * @param target The target object instance of which we change its field value.
     * @param field  The Field we try to override its value.
     * @param value  New value of the field.
     * @throws ReflectionException Illegal access to field.
     */
    public static void setFieldValue(
            @NonNull final Object target,
            @NonNull final Field field,
            final Object value
    ) throws ReflectionException {
        try {
            // A non-public field must already have been made accessible by the caller. For a
            // static field the target is ignored.
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new ReflectionException(
                    "Cannot set field value " + field + ", on object " + target.getClass().getCanonicalName(), e
            );
        }
    }

    /**
     * How to set a field of an object using reflection.
     *
     * @param target    The target object instance of which we change its field value.
     * @param fieldName FieldName we try to override its value.
     * @param value     New value of the field.
     * @throws ReflectionException Illegal access to field.
     */
    public static void setNamedField(
            @NonNull final Object target,
            @NonNull final String fieldName,
            final Object value
    ) throws ReflectionException {
        try {
            // getField finds only public fields, including inherited ones.
            final Field field = target.getClass().getField(fieldName);
            field.setAccessible(true);
            setFieldValue(target, field, value);
        } catch (NoSuchFieldException e) {
            throw new ReflectionException(
                    "Cannot find field  " + fieldName + ", on object " + target.getClass().getCanonicalName(), e
            );
        }
    }

}
