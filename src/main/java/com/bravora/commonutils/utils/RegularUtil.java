/*
 * Tests typed text with two precompiled patterns, using find so that one matching character
 * anywhere is enough.
 */
package com.bravora.commonutils.utils;

import java.util.regex.Pattern;

/**
 * Checks on what the user typed.
 */
public class RegularUtil {

    /**
     * The range covers the CJK unified ideographs U+4E00 to U+9FA5; extension blocks and Chinese
     * punctuation do not match.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPACE = Pattern.compile("\\s");

    /**
     * True if the text holds a Chinese (CJK unified) character; false for null.
     */
    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * True if the text holds any white space; false for null.
     */
    public static boolean isContainSpace(String text) {
        return text != null && SPACE.matcher(text).find();
    }
}
