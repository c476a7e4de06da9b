/*
 * Calls methods by name through reflection, using getMethod, so only public methods, inherited
 * ones included, are found.
 */
package com.galdelia.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ReflectionUtil {

    static Object invoke(Object target, String methodName, Object[] args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?>[] types = new Class<?>[args == null ? 0 : args.length];
        for (int i = 0; i < types.length; i++) {
            // Types come from the arguments' runtime classes, so a null argument throws
            // NullPointerException, and a method declared with a primitive or supertype parameter,
            // such as int for an Integer, is not matched.
            types[i] = args[i].getClass();
        }
        return invokeWithTypes(target, methodName, types, args);
    }

    static Object invokeStatic(String className, String methodName, Class<?>[] types, Object[] args) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = Class.forName(className).getMethod(methodName, types);
        // The null target makes this a static call; a non-static method found here throws
        // NullPointerException.
        return method.invoke(null, args);
    }

    static Object invokeWithTypes(Object target, String methodName, Class<?>[] types, Object... args) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Method method = target.getClass().getMethod(methodName, types);
        return method.invoke(target, args);
    }
}
