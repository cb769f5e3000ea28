package com.fenrilio.helper.util;

public class UtilMatches {

    /**
     * Mainland-China mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean checkMobile(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }
}
