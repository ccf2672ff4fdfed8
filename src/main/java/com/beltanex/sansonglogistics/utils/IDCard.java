package com.beltanex.sansonglogistics.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Validation of mainland Chinese resident ID numbers (18-digit, and the legacy 15-digit form).
 */
public class IDCard {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));

    /**
     * True when the number has a known province code, a real birth date not in the future and, for
     * 18 digits, the right check character (upper-case X for 10). Invalid dates give false; the
     * ParseException is part of the signature the caller handles.
     */
    public static boolean IDCardValidate(String idCard) throws ParseException {
        if (idCard == null) {
            return false;
        }
        String birthday;
        if (idCard.length() == 18) {
            // Only an upper-case X is taken as the last character; "x" fails.
            if (!idCard.matches("\\d{17}[\\dX]")) {
                return false;
            }
            birthday = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            if (!idCard.matches("\\d{15}")) {
                return false;
            }
            // The 15-digit form has a two-digit year, read as 19xx, and no check character.
            birthday = "19" + idCard.substring(6, 12);
        } else {
            return false;
        }
        // The first two digits must be one of PROVINCES.
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates like 19990230 instead of rolling them into March.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date birth = format.parse(birthday, position);
        // The parse must use all eight digits, and the date must lie between 1899-01-01 and now.
        if (birth == null || position.getIndex() != birthday.length()
                || birth.after(new Date()) || birth.before(format.parse("18990101"))) {
            return false;
        }
        if (idCard.length() == 18) {
            int sum = 0;
            // A weighted sum of the first 17 digits; its remainder by 11 picks the check
            // character. E.g. a sum of 32 gives 10 and '2', and a sum of 13 gives 2 and 'X'.
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            return idCard.charAt(17) == CHECK_CODES[sum % 11];
        }
        return true;
    }
}
