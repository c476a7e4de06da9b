/*
 * Joins string arrays into one string, with a given separator or none.
 */
package base.app.common.util;

public class StringUtil {
    public static String join(String[] parts, String separator) {
        return String.join(separator, parts);
    }

    public static String concat(String[] parts) {
        return String.join("", parts);
    }
}
