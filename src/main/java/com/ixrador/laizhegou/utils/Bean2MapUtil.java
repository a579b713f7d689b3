package com.ixrador.laizhegou.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a request bean into the form parameters of its POST: one entry per instance field, keyed
 * by the field name, with the value as text. Static fields (the method names of BaseRequest),
 * transient fields and fields the compiler adds (the outer instance of an anonymous request) are
 * not parameters. Fields of super classes come before the class's own fields.
 */
public class Bean2MapUtil {

    /**
     * @param keepNull false: a field holding null is left out (plain form posts, whose body cannot
     *                 carry a null value); true: it is sent as an empty value (the multipart
     *                 uploads, which then always carry every field of the request)
     */
    public static Map<String, String> convert2Map(Object bean, boolean keepNull) {
        Map<String, String> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(0, c);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(bean);
                } catch (Exception e) {
                    continue;
                }
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                } else if (keepNull) {
                    map.put(field.getName(), "");
                }
            }
        }
        return map;
    }
}
