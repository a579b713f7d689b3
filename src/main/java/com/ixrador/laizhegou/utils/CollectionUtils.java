/*
 * Treats a null collection the same as an empty one.
 */
package com.ixrador.laizhegou.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isNullOrEmpty(Collection collection)
    {
        return collection == null || collection.isEmpty();
    }
}
