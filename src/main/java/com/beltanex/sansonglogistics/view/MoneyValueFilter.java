package com.beltanex.sansonglogistics.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money fields: digits with at most one decimal point and at most two decimals.
 * An edit whose result would break that rule is refused.
 */
public class MoneyValueFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text is built as it would read after the edit, so pastes, inserts in the middle and
        // deletions are all checked as a whole.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (MONEY.matcher(result).matches()) {
            // null keeps the edit and "" refuses it. Typing "4" after "12.3" is accepted; typing
            // "5" after "12.34" is refused.
            return null;
        }
        return "";
    }
}
