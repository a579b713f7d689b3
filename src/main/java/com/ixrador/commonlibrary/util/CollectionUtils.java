/*
 * Null-safe emptiness check: returns true for a null collection or one with no elements, and false
 * otherwise.
 */
package com.ixrador.commonlibrary.util;

import java.util.Collection;

/**
 * Description: 集合判空工具
 */
public class CollectionUtils {

    public static boolean isNullOrEmpty(Collection collection) {

        if (null == collection || collection.isEmpty()) {

            return true;

        }
        return false;

    }
}
