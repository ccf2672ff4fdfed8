/*
 * Drives the real-name screen after login by filling the name and ID fields, tapping submit, and
 * checking which requests reached the test server and which toast appeared. The face step cannot
 * complete, so the flow stops after the init request. A malformed ID is refused on the device
 * before any request, and a server refusal is shown as the toast. The skip link leads to
 * enterprise certification only when the screen is opened with the boolean "type" extra.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;

import org.junit.Test;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * LS7 real-name check. The face SDK stand-in cannot scan a face here and always refuses, so the
 * check ends in "认证失败" and get_describe_face_verify is never sent.
 */
public class RealNameAuthenticationActivityTest extends AppTest {
    private static final String ID = "11010519491231002X";

    /**
     * Logs in first, then opens the screen with "type" set to true, the variant that shows the
     * skip link (the last test opens it without this extra).
     */
    private RealNameAuthenticationActivity afterLogin() {
        loggedIn();
        return start(new Intent(app, RealNameAuthenticationActivity.class).putExtra("type", true));
    }

    private void fill(RealNameAuthenticationActivity screen, String name, String id) {
        ((EditText) view(screen, R.id.et_name)).setText(name);
        ((EditText) view(screen, R.id.et_id_number)).setText(id);
    }

    @Test
    public void ls7FaceCheckIsRefusedWithoutACamera() {
        RealNameAuthenticationActivity screen = afterLogin();
        fill(screen, "李四", ID);
        tap(screen, R.id.btn_submit);
        // The recorded calls are inspected only once the failure toast has appeared, so the
        // assertions below see the finished request sequence.
        waitFor("face check", () -> "认证失败".equals(toast()));

        assertEquals(ID, server.lastCall("/logistics/user/people_approve").p("cardno"));
        StandInServer.Call init = server.lastCall("/api/aliyun/get_init_face_verify");
        assertEquals("李四", init.p("truename"));
        assertEquals(ID, init.p("cardno"));
        assertTrue(init.p("metaInfo").contains("android"));
        // No describe request and no next screen: the flow stops at init and the screen stays
        // open.
        assertNull(server.lastCall("/api/aliyun/get_describe_face_verify"));
        assertNull(nextStarted());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void ls7ChecksAndServerMessage() {
        RealNameAuthenticationActivity screen = afterLogin();
        assertFalse(view(screen, R.id.btn_submit).isEnabled());
        // This ID differs from ID only in its last character and is rejected locally with a format
        // toast, so no init request is recorded.
        fill(screen, "李四", "110105194912310021");
        tap(screen, R.id.btn_submit);
        assertEquals("身份证号码格式错误", toast());
        assertNull(server.lastCall("/api/aliyun/get_init_face_verify"));

        // failNext makes only the next init call fail, carrying this message, which the screen
        // then shows as its toast.
        server.failNext("/api/aliyun/get_init_face_verify", "身份证信息不匹配");
        fill(screen, "李四", ID);
        tap(screen, R.id.btn_submit);
        waitFor("refusal", () -> "身份证信息不匹配".equals(toast()));
        // After settling, the toast is still the refusal, so nothing later replaced it.
        settle(200);
        assertEquals("身份证信息不匹配", toast());
    }

    @Test
    public void ls7SkipOnlyAfterLogin() {
        RealNameAuthenticationActivity screen = afterLogin();
        tap(screen, R.id.tv_skip);
        assertEquals(EnterpriseCertificationActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Opened without the extra, as from the profile, the screen hides the skip link.
        RealNameAuthenticationActivity fromProfile = start(RealNameAuthenticationActivity.class);
        assertEquals(View.GONE, view(fromProfile, R.id.tv_skip).getVisibility());
    }
}
