/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): input checks by regular expression.
 * A null or empty input never matches.
 */
package me.goldze.mvvmhabit.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 11 digits starting with 1. */
    private static final String MOBILE_SIMPLE = "^1\\d{10}$";
    private static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return isMatch(MOBILE_SIMPLE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return isMatch(EMAIL, input);
    }

    /**
     * True when the whole input matches regex.
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
