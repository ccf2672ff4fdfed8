/*
 * Tests the sign-for screen in two modes. Type 1 needs a proof photo and then a signature drawn on
 * the signature pad before confirm_sign is sent. Type 2 is titled 上传回单, hides the signature row
 * and sends only receipt photos. It also stays open after one server refusal, so the user can
 * retry. Uploads are counted across the whole test, so the signature image counts as the second
 * upload in type 1.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import java.io.File;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** OR7 sign for an order with photos and a signature (type 1), OR8 upload receipt photos (type 2). */
public class SignForActivityTest extends OrderTest {

    private SignForActivity open(String sn, int type) {
        loggedIn();
        return start(new Intent(app, SignForActivity.class).putExtra("deliver_sn", sn).putExtra("type", type));
    }

    /**
     * Builds one touch event whose down time and event time are both now, with no meta state, and
     * dispatches it straight to the pad view.
     */
    private static void touch(View pad, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void or7SignWithProofPhotoAndSignature() throws Exception {
        SignForActivity sign = open(server.orderSn(11), 1);
        // The proof photo is checked before the signature, so each refusal toast names the first
        // thing missing.
        tap(sign, R.id.btn_submit);
        assertEquals("请上传签收凭证", toast());
        pick(sign.findViewById(R.id.rv_list), picture("proof"));
        uploaded(1);
        tap(sign, R.id.btn_submit);
        assertEquals("请签电子签名", toast());

        tap(sign, R.id.tv_signature);
        Intent padIntent = nextStarted();
        ElectronicSignatureActivity pad = start(padIntent);
        tap(pad, R.id.btn_save);
        // Saving an empty pad is refused, and the pad stays open.
        assertEquals("请签名", toast());
        View lines = pad.findViewById(R.id.linePathView);
        // A down, move, up sequence draws one stroke from (10,10) to (60,40), which gives the pad
        // something to save.
        touch(lines, MotionEvent.ACTION_DOWN, 10, 10);
        touch(lines, MotionEvent.ACTION_MOVE, 60, 40);
        touch(lines, MotionEvent.ACTION_UP, 60, 40);
        tap(pad, R.id.btn_save);
        assertTrue(pad.isFinishing());
        // The pad writes the signature file to the path passed in its starting intent, and the
        // file must not be empty.
        assertTrue(new File(padIntent.getStringExtra("path")).length() > 0);
        // RESULT_OK is returned with no data. The sign screen then uploads the signature, so the
        // total reaches 2: one proof photo plus the signature.
        shadowOf(sign).receiveResult(padIntent, Activity.RESULT_OK, null);
        uploaded(2);

        tap(sign, R.id.btn_submit);
        waitFor("signed", sign::isFinishing);
        assertEquals("签收成功", toast());
        StandInServer.Call call = server.lastCall("/logistics/order/confirm_sign");
        assertEquals(server.orderSn(11), call.p("deliver_sn"));
        // images holds URLs under the server's /upload/, and sign_img names a PNG file.
        assertTrue(call.p("images").startsWith(server.httpUrl() + "/upload/"));
        assertTrue(call.p("sign_img").endsWith(".png"));
    }

    @Test
    public void or8UploadReceiptPhotos() throws Exception {
        SignForActivity receipt = open(server.orderSn(13), 2);
        assertEquals("上传回单", text(receipt, R.id.tv_title));
        assertFalse(receipt.findViewById(R.id.tv_signature).isShown());
        tap(receipt, R.id.btn_submit);
        assertEquals("请上传回单照片", toast());
        // Two receipt photos picked together produce two uploads.
        pick(receipt.findViewById(R.id.rv_list), picture("receipt1"), picture("receipt2"));
        uploaded(2);
        // Only the next upload_receipt call fails. The screen must show the message and stay open
        // for a second try.
        server.failNext("/logistics/order/upload_receipt", "订单状态已变更，请刷新");
        tap(receipt, R.id.btn_submit);
        waitFor("refusal", () -> "订单状态已变更，请刷新".equals(toast()));
        assertFalse(receipt.isFinishing());
        tap(receipt, R.id.btn_submit);
        waitFor("uploaded", receipt::isFinishing);
        assertEquals("上传成功", toast());
        // The photo URLs are joined by "||", so two uploads split into exactly 2 parts.
        assertEquals(2, server.lastCall("/logistics/order/upload_receipt").p("images").split("\\|\\|").length);
    }
}
