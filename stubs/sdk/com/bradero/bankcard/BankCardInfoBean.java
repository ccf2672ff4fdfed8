// Stand-in for the com.bradero bank card library; a plain stand-in, not the library.
package com.bradero.bankcard;

import android.text.TextUtils;

/**
 * Bank and card type of a bank card, as codes: bank (for example "ICBC"; empty when unknown) and
 * cardType ("DC" debit, "CC" credit; empty when unknown). The static methods give their Chinese
 * names.
 */
public class BankCardInfoBean {
    public String bank;
    public String cardType;

    /**
     * Chinese name of a bank code. There is no bank table here, so an empty code gives "未知银行"
     * and any other code is returned as it is.
     */
    public static String getCNBankName(String bank) {
        return TextUtils.isEmpty(bank) ? "未知银行" : bank;
    }

    /** Chinese name of a card type code: "储蓄卡", "信用卡", or "未知" for anything else. */
    public static String getCNCardType(String cardType) {
        if ("DC".equals(cardType)) {
            return "储蓄卡";
        } else if ("CC".equals(cardType)) {
            return "信用卡";
        }
        return "未知";
    }
}
