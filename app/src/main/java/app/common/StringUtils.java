/*
 * Joins the cache's string form with an extension. A null cache gives "null" followed by the
 * extension.
 */
package app.common;

import caching.Cache;

public final class StringUtils {
    public static String concat(Cache cache, String extension) {
        return cache + extension;
    }
}
