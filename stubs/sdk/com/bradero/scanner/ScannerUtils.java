// Stand-in for the com.bradero scanner library (camera + native OCR); a plain stand-in, not the
// library. There is no OCR engine and no card BIN table here; see each method for its answer.
package com.bradero.scanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.bradero.bankcard.BankCardInfoBean;

/**
 * Still-image recognition helpers: ID card OCR and bank card lookup.
 */
public class ScannerUtils {
    /** Result.type of a failed recognition (1 means recognised). */
    private static final int TYPE_FAILED = 0;

    /**
     * Reads the front of an ID card from bitmap. No OCR engine is available here, so the answer is
     * always a failed Result (type 0, data the reason), which callers treat as "enter by hand".
     */
    public static Result decodeIdCard(Context context, Bitmap bitmap) throws Exception {
        Result result = new Result();
        result.type = TYPE_FAILED;
        result.data = bitmap == null ? "没有可识别的图片" : "身份证识别不可用：本设备没有识别引擎";
        return result;
    }

    /**
     * Bank and card type of a card number. Telling the bank needs a card BIN table, which is not
     * available here, so the bank is always unknown (empty). The card type is only guessed from the
     * number of digits: 19 digits is usually a debit card ("DC"), 16 usually a credit card ("CC");
     * any other length is unknown (empty).
     */
    public static BankCardInfoBean getBankCardInfo(String cardNumber) {
        BankCardInfoBean bean = new BankCardInfoBean();
        bean.bank = "";
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("\\s", "");
        if (!digits.matches("\\d+")) {
            bean.cardType = "";
        } else if (digits.length() == 19) {
            bean.cardType = "DC";
        } else if (digits.length() == 16) {
            bean.cardType = "CC";
        } else {
            bean.cardType = "";
        }
        return bean;
    }
}
