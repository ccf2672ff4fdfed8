/*
 * Robolectric test for the promotion pay desk: tapping a payment row moves the checked icon to
 * that row and unchecks the one chosen before. Submitting leaves the success panel hidden and the
 * screen open, and sends the server no request whose path contains pay.
 */
package com.beltanex.sansonglogistics.ui.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** QP3 the promotion pay desk: a method is chosen; nothing is paid (the screen has no payment to make). */
public class PayDeskActivityTest extends AppTest {

    /**
     * Drawables cannot be compared by equality, so icons are compared by the resource id
     * Robolectric recorded when each drawable was created.
     */
    private static int icon(PayDeskActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void qp3ChoosesAPayMethodButNothingIsPaid() {
        loggedIn();
        PayDeskActivity a = start(PayDeskActivity.class);
        assertEquals("推广支付", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_payment_success).getVisibility());

        tap(a, R.id.ll_we_chat);
        assertEquals(R.mipmap.ic_checked, icon(a, R.id.iv_we_chat));
        assertEquals(R.mipmap.ic_unchecked, icon(a, R.id.iv_balance_pay));
        tap(a, R.id.ll_bank_card);
        assertEquals(R.mipmap.ic_checked, icon(a, R.id.iv_bank_card_pay));
        assertEquals(R.mipmap.ic_unchecked, icon(a, R.id.iv_we_chat));

        tap(a, R.id.btn_submit);
        settle(200);
        assertEquals(View.GONE, a.findViewById(R.id.ll_payment_success).getVisibility());
        assertFalse(a.isFinishing());
        // Checks every recorded call's path, so any path with pay anywhere in it fails the test.
        assertTrue("no payment request", server.calls().stream().noneMatch(c -> c.path.contains("pay")));
    }
}
