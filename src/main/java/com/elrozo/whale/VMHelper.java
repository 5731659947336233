/*
 * Builds dex-format type descriptors and "shorty" strings for reflected methods and constructors.
 * The public getSignature and getShorty dispatch on Member type and feed the return type and
 * parameter types to private builders. Those builders call the per-class helpers, which look
 * primitives up in a shared table and derive every other descriptor from the class name.
 */
package com.elrozo.whale;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Helper methods for working with VM runtime
 */
class VMHelper {

    /**
     * Maps each primitive and void to its one-letter descriptor. The table serves both full
     * signatures and shorty strings.
     */
    private static final HashMap<Class<?>, String> PRIMITIVE_TO_SIGNATURE =
            new HashMap<Class<?>, String>(9);

    static {
        PRIMITIVE_TO_SIGNATURE.put(byte.class, "B");
        PRIMITIVE_TO_SIGNATURE.put(char.class, "C");
        PRIMITIVE_TO_SIGNATURE.put(short.class, "S");
        PRIMITIVE_TO_SIGNATURE.put(int.class, "I");
        PRIMITIVE_TO_SIGNATURE.put(long.class, "J");
        PRIMITIVE_TO_SIGNATURE.put(float.class, "F");
        PRIMITIVE_TO_SIGNATURE.put(double.class, "D");
        PRIMITIVE_TO_SIGNATURE.put(void.class, "V");
        PRIMITIVE_TO_SIGNATURE.put(boolean.class, "Z");
    }


    /**
     * Recurses on array component types. For example, int[][] gives "[[I" and String gives
     * "Ljava/lang/String;". A nested class keeps the '$' from getName.
     */
    private static String getSignature(final Class<?> clazz) {
        final String primitiveSignature = PRIMITIVE_TO_SIGNATURE.get(clazz);
        if (primitiveSignature != null) {
            return primitiveSignature;
        } else if (clazz.isArray()) {
            return "[" + getSignature(clazz.getComponentType());
        } else {
            return "L" + clazz.getName().replace('.', '/') + ";";
        }
    }

    /**
     * Shorty form collapses every reference and array type to "L", so String[] and Object both
     * give "L".
     */
    private static String getShortyType(final Class<?> clazz) {
        final String primitiveSignature = PRIMITIVE_TO_SIGNATURE.get(clazz);
        if (primitiveSignature != null) {
            return primitiveSignature;
        } else {
            return "L";
        }
    }

    /**
     * Generate a method signature in dex style
     */
    private static String getSignature(final Class<?> retType,
                                       final Class<?>[] parameterTypes) {
        // Example: a method taking (int, String) and returning void gives
        // "(ILjava/lang/String;)V".
        final StringBuilder sb = new StringBuilder();
        sb.append('(');
        for (Class<?> parameterType : parameterTypes) {
            sb.append(getSignature(parameterType));
        }
        sb.append(')').append(getSignature(retType));
        return sb.toString();
    }

    private static String getShorty(final Class<?> retType,
                                    final Class<?>[] parameterTypes) {
        // The return type comes first in shorty form, so the same method gives "VIL".
        final StringBuilder sb = new StringBuilder();
        sb.append(getShortyType(retType));
        for (final Class<?> parameterType : parameterTypes) {
            sb.append(getShortyType(parameterType));
        }
        return sb.toString();
    }

    /**
     * Generate a {@link Method} or {@link Constructor} signature in dex
     * style
     */
    static String getSignature(final Member m) {
        // Constructors are described as returning void. Any other Member, such as a Field, yields
        // null.
        if (m instanceof Method) {
            final Method method = (Method) m;
            return getSignature(method.getReturnType(), method.getParameterTypes());
        } else if (m instanceof Constructor) {
            final Constructor cons = (Constructor) m;
            return getSignature(void.class, cons.getParameterTypes());
        }
        return null;
    }

    /**
     * Uses the same dispatch as getSignature, so a constructor taking one long gives "VJ".
     */
    static String getShorty(final Member m) {
        if (m instanceof Method) {
            final Method method = (Method) m;
            return getShorty(method.getReturnType(), method.getParameterTypes());
        } else if (m instanceof Constructor) {
            final Constructor cons = (Constructor) m;
            return getShorty(void.class, cons.getParameterTypes());
        }
        return null;
    }

}
