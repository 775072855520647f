/*
 * Converts between strings of decimal digits and letter strings through a fixed one-to-one table.
 * Digit d maps to fakeArray[d], and the reverse lookup finds a letter's index in that table.
 */
package com.dalvovik.paid.api;

public class GetName {

    private static final char[] fakeArray = {'Q', 'C', 'Z', 'Y', 'F', 'G', 'M', 'N', 'U', 'A'};

    public static String getFakeName(String realName) {

        int length = realName.length();
        String fakeName = "";

        for (int i = 0; i < length; i++) {

            String fakeValue = getFakeValue(realName.charAt(i));
            fakeName += fakeValue;
        }

        return fakeName;
    }

    public static String getRealName(String fakeName) {

        int length = fakeName.length();
        String realName = "";

        for (int i = 0; i < length; i++) {

            String realValue = getRealValue(fakeName.charAt(i));
            realName += realValue;
        }

        return realName;
    }


    public static String getFakeValue(char ch) {

        // A non-digit character makes parseInt throw NumberFormatException, so getFakeName accepts
        // only digit strings.
        int i = Integer.parseInt(String.valueOf(ch));

        return String.valueOf(fakeArray[i]);
    }

    public static String getRealValue(char ch) {

        int i = 0;

        String realValue = "";

        // Linear search over the table; a character absent from it yields "" and is silently
        // dropped by getRealName.
        for (i = 0; i < fakeArray.length; i++) {

            if (fakeArray[i] == ch) {

                realValue = String.valueOf(i);
                break;
            }
        }

        return realValue;
    }
}
