/*
 * Holds three strings in static fields so any code in the process can set and read them without an
 * instance. Each value starts null and stays until it is set again.
 */
package com.dalvovik.paid.storage;

public class TempoStorage {
    private static String sub_code;
    private static String sec_code;
    private static String expiration;

    public static String getSub_code() {
        return sub_code;
    }

    public static void setSub_code(String sub_code) {
        TempoStorage.sub_code = sub_code;
    }

    public static String getSec_code() {
        return sec_code;
    }

    public static void setSec_code(String sec_code) {
        TempoStorage.sec_code = sec_code;
    }

    public static String getExpiration() {
        return expiration;
    }

    public static void setExpiration(String expiration) {
        TempoStorage.expiration = expiration;
    }
}
