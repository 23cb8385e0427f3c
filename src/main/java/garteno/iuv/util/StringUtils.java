/*
 * Tests strings for emptiness, treating only null and zero length as empty, so a string of spaces
 * counts as content.
 */
package garteno.iuv.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 或 "" 为空（"null" 字符串不算空，调用处自己判断）
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
