/*
 * Robolectric tests for the bank-card screens: listing and removing a card, choosing between a
 * personal card and a business account, adding a personal card, and adding a business account
 * whose licence and ID photos are uploaded before it leads on to the card form. Each test logs in,
 * starts an activity and drives it by setting view text and clicking. It then checks toasts, the
 * intent started next and the parameters the server recorded for the endpoint involved. Helpers
 * read and set TextView text, find an attached view of a given class by walking the view tree,
 * wait for a RecyclerView row to be bound, and feed a picked photo straight into the picker's
 * result listener.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.dialog.BottomSelect2Dialog;
import com.beltanex.sansonglogistics.dialog.BottomSelectDialog;
import com.beltanex.sansonglogistics.view.ViewFinder;
import com.bradero.scanner.ScannerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WL6 list and remove bank cards, WL7 add a personal card, WL8 add a business account. */
public class BankCardTest extends AppTest {

    /**
     * Throws ClassCastException if the view with this id is not a TextView, and
     * NullPointerException if root has no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole text in one call, so any TextWatcher on the field sees a single change rather
     * than typed keys.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The XPopup of this type shown over the activity's content, or null. */
    private static <T extends View> T popup(View view, Class<T> type) {
        // Depth-first search: a view matches only if it is of the class and still attached, so a
        // dismissed, detached popup is not returned.
        if (type.isInstance(view) && view.isAttachedToWindow()) {
            return type.cast(view);
        }
        // Children are searched in index order and the first match wins, so with two attached
        // popups of one type the earlier child is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = popup(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Callers use the result without a null check, so a popup that is not showing surfaces as
        // a NullPointerException.
        return null;
    }

    private View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        // Rows are bound after the list data arrives, so the holder is waited for before it is
        // read; position is an adapter position, not a child index.
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The user chooses 从相册选择 and picks a photo in the gallery. The picker ignores a second open
     * within 600 ms of boot time (SystemClock.elapsedRealtime, which starts near 0 on this host).
     */
    private void pickPhoto(View decor, String name) throws Exception {
        // The caller must first have opened the BottomSelectDialog by tapping one of the photo
        // areas.
        popup(decor, BottomSelectDialog.class).findViewById(R.id.tv_photo_album).performClick();
        assertNotNull("gallery opened", nextStarted());
        File photo = File.createTempFile(name, ".png");
        // A 64×40 black PNG is written to a temp file, so the picked media points at a real image
        // that can be decoded and uploaded.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/png");
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The gallery UI is not driven; the result listener held in the selector config is called
        // with the one picked item instead.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Moving the clock 700 ms takes it past the 600 ms window, so a later pickPhoto in the
        // same test is not ignored.
        settle(700);
    }

    @Test
    public void wl6ListsAndRemovesACard() {
        loggedIn();
        BankCardActivity cards = start(BankCardActivity.class);
        // The first row comes from the server's bank list; only the last four digits of the card
        // number are shown.
        View card = row(cards.getWindow().getDecorView(), 0);
        assertEquals("**** **** **** 3445 中国工商银行 个人账户", text(card, R.id.tv_card_number) + " "
                + text(card, R.id.tv_card_type) + " " + text(card, R.id.tv_type));
        // tv_set switches the list into edit mode, where the add button becomes the remove button.
        tap(cards, R.id.tv_set);
        assertEquals("移除", text(cards.getWindow().getDecorView(), R.id.tv_add_card));
        tap(cards, R.id.tv_add_card);
        // Removing with no row checked only shows a prompt toast.
        assertEquals("请选择一张银行卡", toast());
        row(cards.getWindow().getDecorView(), 0).findViewById(R.id.iv_checked).performClick();
        tap(cards, R.id.tv_add_card);
        waitFor("removal", () -> "删除成功".equals(toast()));
        assertEquals("31", server.lastCall("/cargo/userbank/del_bank").p("bank_id"));
        // The adapter is empty after the delete, so the list held exactly the one card with id 31.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) view(cards, R.id.rv_list)).getAdapter()).getData().isEmpty());

        // failNext makes the next list request fail with this message, which the screen must show
        // as a toast.
        server.failNext("/logistics/userbank/get_bank_list", "请先登录");
        start(BankCardActivity.class);
        waitFor("refusal", () -> "请先登录".equals(toast()));
    }

    @Test
    public void wl6AddOffersPersonalAndBusinessAccounts() {
        loggedIn();
        BankCardActivity cards = start(BankCardActivity.class);
        tap(cards, R.id.tv_add_card);
        // Row 0 of the two-choice popup is the personal card and row 1 the business account.
        row(popup(cards.getWindow().getDecorView(), BottomSelect2Dialog.class), 0).performClick();
        Intent personal = nextStarted();
        assertEquals(AddCardActivity.class.getName(), personal.getComponent().getClassName());
        // bank_type 1 marks a personal card; the business flow passes 2 (see wl8).
        assertEquals(1, personal.getIntExtra("bank_type", 0));
        tap(cards, R.id.tv_add_card);
        row(popup(cards.getWindow().getDecorView(), BottomSelect2Dialog.class), 1).performClick();
        assertEquals(AddBusinessAccountActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wl7AddsATypedCard() {
        loggedIn();
        AddCardActivity add = start(new Intent(app, AddCardActivity.class).putExtra("bank_type", 1));
        // Submit starts disabled while the name and card fields are empty.
        assertFalse(add.findViewById(R.id.btn_submit).isEnabled());
        type(add, R.id.et_name, "张三");
        // This number and the one rejected in the next test differ only in the last digit; this
        // one has a valid Luhn check digit (weighted digit sum 80), the other does not (81).
        type(add, R.id.et_card_number, "6228480012345678903");
        tap(add, R.id.btn_submit);
        waitFor("card added", add::isFinishing);
        assertEquals("添加成功", toast());
        StandInServer.Call call = server.lastCall("/logistics/userbank/add_bank");
        // bank_name and bank_card_type are not typed by the user; these are the values sent with
        // this number.
        assertEquals("张三 6228480012345678903 1 未知银行 借记卡", call.p("bank_truename") + " " + call.p("bank_number")
                + " " + call.p("bank_type") + " " + call.p("bank_name") + " " + call.p("bank_card_type"));
        assertEquals(BankCardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wl7RefusalsAndTheScannerThatSeesNothing() {
        loggedIn();
        AddCardActivity add = start(new Intent(app, AddCardActivity.class).putExtra("bank_type", 1));
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_card_number, "6228480012345678904");
        tap(add, R.id.btn_submit);
        assertEquals("请输入正确的银行卡", toast());
        server.failNext("/logistics/userbank/add_bank", "该银行卡已添加");
        type(add, R.id.et_card_number, "6228480012345678903");
        tap(add, R.id.btn_submit);
        // The refusal comes back from the server later, so the toast is waited for, and the form
        // stays open to be corrected.
        waitFor("refusal", () -> "该银行卡已添加".equals(toast()));
        assertFalse(add.isFinishing());

        // Camera permission is granted first, so the tap on fl_photograph starts ScanActivity.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(add, R.id.fl_photograph);
        Intent scan = nextStarted();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        ScanActivity scanner = start(scan);
        settle(500);
        // The scanner view's first child is the viewfinder; with no camera on the host nothing is
        // decoded, so the scanner never finishes with a result.
        assertTrue(((ScannerView) scanner.findViewById(R.id.sv)).getChildAt(0) instanceof ViewFinder);
        assertFalse("no camera: no result", scanner.isFinishing());
        // A cancelled result with no data leaves the typed card number unchanged.
        shadowOf(add).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("6228480012345678903", ((TextView) add.findViewById(R.id.et_card_number)).getText().toString());
    }

    @Test
    public void wl8AddsABusinessAccount() throws Exception {
        loggedIn();
        AddBusinessAccountActivity business = start(AddBusinessAccountActivity.class);
        View decor = business.getWindow().getDecorView();
        tap(business, R.id.rl_business_license);
        pickPhoto(decor, "licence");
        // Recognising the licence photo fails here, so the company name is typed by hand next.
        waitFor("no licence OCR here", () -> "图片识别失败，请重新上传".equals(toast()));
        type(business, R.id.tv_company_name, "广州顺达物流有限公司");
        tap(business, R.id.rl_front);
        pickPhoto(decor, "front");
        assertEquals("no ID OCR here: typed by hand", "", text(decor, R.id.tv_name));
        tap(business, R.id.rl_reverse_side);
        pickPhoto(decor, "back");
        // One upload per picked photo (licence, front, back) gives three, counted across all
        // recorded calls.
        waitFor("uploads", () -> server.calls().stream().filter(c -> c.path.equals("/api/upload/index")).count() == 3);
        settle(200);
        type(business, R.id.tv_social_credit_code, "91440101MA59ABCD1X");
        type(business, R.id.tv_name, "张三");
        type(business, R.id.tv_id_number, "440101199001011234");
        // Submit stays disabled while the principal's phone is empty, even with every other field
        // filled.
        assertFalse(business.findViewById(R.id.btn_submit).isEnabled());
        type(business, R.id.et_principal, "13800000000");
        tap(business, R.id.btn_submit);
        Intent next = nextStarted();
        // The business form does not send anything itself; it starts the card form with bank_type
        // 2, and that form sends the company fields with the card.
        assertEquals(2, next.getIntExtra("bank_type", 0));

        AddCardActivity add = start(next);
        type(add, R.id.et_name, "广州顺达物流有限公司");
        type(add, R.id.et_card_number, "6228480012345678903");
        tap(add, R.id.btn_submit);
        waitFor("account added", add::isFinishing);
        StandInServer.Call call = server.lastCall("/logistics/userbank/add_bank");
        assertEquals("2 广州顺达物流有限公司 91440101MA59ABCD1X 440101199001011234 张三 13800000000", call.p("bank_type") + " "
                + call.p("company_name") + " " + call.p("company_lisence_no") + " " + call.p("legal_card_no") + " "
                + call.p("legal_truename") + " " + call.p("legal_mobile"));
        // The photo fields hold the URLs returned by the uploads, not local file paths.
        assertTrue(call.p("company_lisence_pic").startsWith("http") && call.p("legal_card_back").startsWith("http"));
    }
}
