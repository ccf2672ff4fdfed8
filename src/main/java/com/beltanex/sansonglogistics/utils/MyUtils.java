package com.beltanex.sansonglogistics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.beltanex.sansonglogistics.base.AppManager;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.LoginBean;
import com.beltanex.sansonglogistics.bean.UserDTO;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.ui.login.RealNameAuthenticationActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared helpers: session start after login, image upload, phone/plate/card checks, display texts
 * for the server's codes, screen size and small view helpers.
 */
public class MyUtils {

    /**
     * This is placed inside a regex character class by isCarnumberNO, so any character added here
     * becomes a valid plate prefix.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领";

    /**
     * Saves the session of a successful login (token, uid, phone, logistics_id) and opens the next
     * screen: real-name authentication (with its skip, type=true) for a user not yet verified,
     * otherwise the main screen. The login screens are closed.
     */
    public static void login(Activity activity, LoginBean loginBean) {
        UserDTO user = loginBean.getData().getUser();
        saveSession(activity, user);
        // Any value other than 1 counts as not verified.
        if (user.getIs_approve() != 1) {
            activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class).putExtra("type", true));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Only the login screens are open at this point (splash, one-click, phone login).
        AppManager.getInstance().finishAllActivity();
    }

    /**
     * Keeps the logged-in user: token, uid, phone and logistics_id (also after the one-click login).
     */
    public static void saveSession(Context context, UserDTO user) {
        SharedPreferencesUtils.saveString(context, "token", user.getLogin_token());
        SharedPreferencesUtils.saveString(context, "uid", user.getUnid());
        SharedPreferencesUtils.saveString(context, "phone", user.getMobile());
        // A logistics_id of 0 or less is not saved, so an earlier stored value stays.
        if (user.getLogistics_id() > 0) {
            SharedPreferencesUtils.saveInt(context, "logistics_id", user.getLogistics_id());
        }
    }

    /**
     * Uploads the first picked picture as multipart (file, upload_file=customer, type=app) with
     * the activity's loading popup shown; the reply (ImageReturn) goes to callBack under
     * requestCode, which is where the popup is closed.
     */
    public static void imageUpload(BaseActivity activity, List<LocalMedia> list, NetCallBack callBack, int requestCode) {
        // With no picture, nothing is sent and the popup is not shown, so callBack never hears
        // back.
        if (isEmpty(list)) {
            return;
        }
        // Only the first picture goes up; the rest of the list is ignored.
        File file = new File(list.get(0).getRealPath());
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("file", file.getName(), body)
                .addFormDataPart("upload_file", "customer")
                .addFormDataPart("type", "app");
        activity.loadingPopupShow();
        activity.networkRequest(activity.netApi.imageUpload(builder.build().parts()), callBack, requestCode);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("暂无联系电话");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Mainland mobile number: 11 digits starting 13-19.
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole text to fit, so spaces or a +86 prefix fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * "13812345678" becomes "138****5678"; shorter text is returned as it is.
     */
    public static String phoneHide(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from the eighth on, so longer text keeps
        // more than four at the end.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The last four characters of a phone or card number ("13812345678" -> "5678"); a shorter
     * number is returned whole, a missing one as "".
     */
    public static String lastFour(String number) {
        if (number == null) {
            return "";
        }
        return number.substring(Math.max(0, number.length() - 4));
    }

    /**
     * Adds the storage's text watermark (OSS image processing) to a network image URL; local
     * paths are returned unchanged.
     */
    public static String watermark(String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        // The text travels in the query, hence URL-safe Base64 with no padding or line breaks.
        String text = Base64.encodeToString("三松物流".getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        // Appends with & when the URL already has a query.
        return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/watermark,text_" + text;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Order type: 1 指派单 (assigned), 2 极速单 (express).
     */
    public static String getOrderType(int orderType) {
        switch (orderType) {
            case 1:
                return "指派单";
            case 2:
                return "极速单";
            default:
                return "";
        }
    }

    /**
     * Hand-over (jiaohuo_type): 1 the shipper brings the goods, 2 the logistics company fetches them.
     */
    public static String getDeliveryType(int jiaohuoType) {
        switch (jiaohuoType) {
            case 1:
                return "自送上门";
            case 2:
                return "物流派送";
            default:
                return "";
        }
    }

    /**
     * Delivery (peisong_type): 1 to the door, 2 picked up by the receiver.
     */
    public static String getDistributionType(int peisongType) {
        switch (peisongType) {
            case 1:
                return "送货上门";
            case 2:
                return "自提";
            default:
                return "";
        }
    }

    /**
     * Receipt (receipt_type): 2 a signed receipt must come back.
     */
    public static String getReceiptType(int receiptType) {
        return receiptType == 2 ? "需要回单" : "无需回单";
    }

    public static String getInvoiceType(int isInvoice) {
        return isInvoice == 1 ? "需要发票" : "无需发票";
    }

    /**
     * Transport class (deliver_type 1 普运, 2 快运, 3 竞价) with the promised days, e.g. "普运 2-3天".
     */
    public static String getHaulageTime(int deliverType, int dayMax, int dayMin) {
        // Any deliverType other than 2 and 3 reads 普运.
        String type = deliverType == 2 ? "快运" : deliverType == 3 ? "竞价" : "普运";
        if (dayMax <= 0 && dayMin <= 0) {
            return type;
        }
        // dayMax comes before dayMin in the arguments. E.g. (1, 3, 2) gives "普运 2-3天", (2, 3, 0)
        // gives "快运 3天" and (3, 0, 0) gives "竞价".
        if (dayMin <= 0 || dayMin == dayMax) {
            return String.format("%s %d天", type, Math.max(dayMax, dayMin));
        }
        return String.format("%s %d-%d天", type, dayMin, dayMax);
    }

    /**
     * Price with its payment state: paid (pay_status 2) shows paidPrice, unpaid shows unpaidPrice
     * marked 到付 for pay_method 1 (paid on collection) or 待付 otherwise.
     */
    public static String getPayStatus(String unpaidPrice, String paidPrice, int payStatus, int payMethod) {
        // Any pay_status other than 2 counts as unpaid.
        if (payStatus == 2) {
            return String.format("%s（已付）", paidPrice);
        }
        return String.format("%s（%s）", unpaidPrice, payMethod == 1 ? "到付" : "待付");
    }

    /**
     * Hint for an order's status on the details screen.
     */
    public static String getStatusMsg(int status, String refuseNotice, int jiaohuoType, int peisongType) {
        // Statuses not listed give an empty hint.
        switch (status) {
            case 0:
                return "等待货主支付";
            case 5:
                return jiaohuoType == 1 ? "等待货主送货到网点，请及时揽收" : "请尽快上门揽收货物";
            case 7:
                return "货物已入库，请尽快装车发货";
            case 9:
                return "货物运输中";
            case 11:
                return peisongType == 1 ? "货物已到达，请送货上门并签收" : "货物已到达，等待收货人自提";
            case 13:
                return "订单已签收，请上传回单";
            case 15:
            // 15 and 20 both read as finished.
            case 20:
                return "订单已完成";
            case 99:
                return TextUtils.isEmpty(refuseNotice) ? "订单已取消" : "订单已取消：" + refuseNotice;
            default:
                return "";
        }
    }

    /**
     * Collaboration request state: 0 pending, 1 accepted, 2 refused.
     */
    public static String getStatusType(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "已同意";
            case 2:
                return "已拒绝";
            default:
                return "";
        }
    }

    /**
     * Sex code of the profile: 1 男, 0 女.
     */
    public static String getSexName(int sex) {
        switch (sex) {
            case 1:
                return "男";
            case 0:
                return "女";
            // Any other code reads 未设置.
            default:
                return "未设置";
        }
    }

    /**
     * Withdrawal target by bank_id: 1 WeChat, 2 Alipay, a larger id is a bank card.
     */
    public static String getPayType(int bankId) {
        switch (bankId) {
            case 1:
                return "微信";
            case 2:
                return "支付宝";
            // Every other id, 0 included, reads 银行卡.
            default:
                return "银行卡";
        }
    }

    /**
     * Account kind of a bound card (bank_type): 1 personal, 2 business.
     */
    public static String getCNCardType(int bankType) {
        switch (bankType) {
            case 1:
                return "个人账户";
            case 2:
                return "企业账户";
            default:
                return "";
        }
    }

    /**
     * Normalises the recognised card kind to the name sent with add_bank: 借记卡, 信用卡, 预付费卡,
     * else 未知.
     */
    public static String getCNCardTypeName(String cnCardType) {
        if (TextUtils.isEmpty(cnCardType)) {
            return "未知";
        }
        // The checks run in this order, so a text naming both 借记 and 信用 counts as a debit card.
        if (cnCardType.contains("借记") || cnCardType.contains("储蓄")) {
            return "借记卡";
        }
        if (cnCardType.contains("贷记") || cnCardType.contains("信用")) {
            return "信用卡";
        }
        if (cnCardType.contains("预付")) {
            return "预付费卡";
        }
        return "未知";
    }

    /**
     * Bank card number: 12-19 digits passing the Luhn check.
     */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Walks from the right. Every second digit, starting next to the rightmost, is doubled and
        // has 9 taken off when it passes 9, e.g. 8 gives 16, then 7. The total must end in 0.
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int digit = cardNumber.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Mainland licence plate: province + letter + 5 characters, or a new-energy plate with 6.
     */
    public static boolean isCarnumberNO(String carNumber) {
        if (TextUtils.isEmpty(carNumber)) {
            return false;
        }
        // Upper-cased first, so lower-case letters pass.
        String plate = carNumber.toUpperCase();
        String normal = "[" + PROVINCES + "][A-Z][A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]";
        // Eight characters, with D or F right after the city letter or at the end after five
        // digits.
        String newEnergy = "[" + PROVINCES + "][A-Z](([DF][A-HJ-NP-Z0-9][0-9]{4})|([0-9]{5}[DF]))";
        return plate.matches(normal) || plate.matches(newEnergy);
    }

    /**
     * Weight/volume text with at most two decimals and no trailing zeros ("1.500" -> "1.5");
     * text that is not a number is returned as it is.
     */
    public static String checkPoint(String number) {
        if (TextUtils.isEmpty(number)) {
            // Empty text shows as 0.
            return "0";
        }
        try {
            // HALF_UP turns "1.005" into "1.01". toPlainString keeps "100.00" as "100", where
            // stripTrailingZeros alone would print "1E+2".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Whether the text is a number: digits with at most one point ("12", "12.5", "12.", ".5"); a
     * lone "." is not.
     */
    public static boolean isNumber(String text) {
        // E.g. "12.5" and ".5" pass, while "1.2.3", "-1" and "" fail.
        return text != null && text.matches("\\d+\\.?\\d*|\\.\\d+");
    }

    /**
     * Drops trailing zeros and a trailing dot of a decimal text ("5.00" -> "5", "5.50" -> "5.5").
     */
    public static String subZeroAndDot(String number) {
        if (TextUtils.isEmpty(number)) {
            return "0";
        }
        // Runs only when a point appears after the first character. Without this guard "100" would
        // lose its zeros and become "1". ".50" is returned as it is.
        if (number.indexOf('.') > 0) {
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }

    /**
     * Filters for free-text fields: emoji and other symbols outside the basic plane are refused
     * with a toast.
     */
    public static InputFilter[] inputFilters(final Context context) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Surrogate halves catch every character outside the basic plane, and
                    // OTHER_SYMBOL catches the basic-plane pictographs.
                    if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                        Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
                        // Returning "" drops the whole inserted text, not just the emoji;
                        // returning null keeps the input as typed.
                        return "";
                    }
                }
                return null;
            }
        };
        return new InputFilter[]{emojiFilter};
    }

    public static void hideSoftInputWindow(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the text, or "无" when it is empty.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(TextUtils.isEmpty(text) ? "无" : text);
    }

    /**
     * Saves the picture to the system gallery and tells the user how it went.
     */
    public static void savePhotoToGallery(Activity activity, Bitmap bitmap) {
        // insertImage returns null when saving fails, which picks the failure toast.
        String uri = bitmap == null ? null : MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                bitmap, "sansong_" + System.currentTimeMillis(), null);
        ToastUtil.show(uri == null ? "保存失败" : "已保存到相册");
    }

    /**
     * Decodes a picture file; null when it cannot be read.
     */
    public static Bitmap openImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
