/*
 * Copies a positional array of user values into the fields of an object marked Configurable. It
 * walks the class chain from the topmost class below Object down to the object's own class, so
 * inherited fields take the first positions. String values are converted for int, long, boolean
 * and enum fields; other values are assigned as given.
 */
package org.ow2.proactive.resourcemanager.nodesource.common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the {@link Configurable} fields of an object, superclass fields first, in declaration
 * order, from the values a user gave; a string is converted to the field's type.
 */
public class ConfigurableFields {

    public static void fill(Object target, Object[] values) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
            // Inserting at the front reverses the upward walk, so the topmost class comes first;
            // for LocalInfrastructure the list is InfrastructureManager, LocalInfrastructure.
            hierarchy.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Configurable.class)) {
                    fields.add(field);
                }
            }
        }
        // A null array sets nothing, extra values are ignored, and fields past the last value keep
        // what they held.
        for (int i = 0; values != null && i < values.length && i < fields.size(); i++) {
            Field field = fields.get(i);
            try {
                // Without this, setting a private or protected field from this class throws
                // IllegalAccessException.
                field.setAccessible(true);
                field.set(target, convert(values[i], field.getType()));
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot set " + field.getName(), e);
            }
        }
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof String)) {
            return value;
        }
        // Trimming lets " 3 " become 3 for an int field; non-numeric text makes valueOf throw
        // NumberFormatException, which leaves fill.
        String text = ((String) value).trim();
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Any text but "true", in any letter case, gives false instead of failing.
            return Boolean.valueOf(text);
        }
        if (type.isEnum()) {
            // The text must equal a constant name, such as ALL, or this throws
            // IllegalArgumentException.
            return Enum.valueOf((Class<? extends Enum>) type, text);
        }
        // Other field types, such as String, get the original untrimmed value.
        return value;
    }
}
