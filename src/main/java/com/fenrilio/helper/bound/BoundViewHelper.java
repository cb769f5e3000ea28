package com.fenrilio.helper.bound;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Fills @BoundView fields from a view tree.
 */
public class BoundViewHelper {

    /**
     * Sets every @BoundView field of target's class and its superclasses to root.findViewById(id).
     */
    public static void boundView(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BoundView boundView = field.getAnnotation(BoundView.class);
                if (boundView == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, root.findViewById(boundView.value()));
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
