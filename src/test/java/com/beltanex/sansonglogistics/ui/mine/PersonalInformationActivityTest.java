/*
 * Tests the personal-information screen: the profile loaded from the server, edits to name, sex,
 * city and avatar, and routing to certification. Each edit is checked through the last
 * update_user_info request, read with updated; its update_type and value parameters name the field
 * and its new value. open waits until the profile name has loaded, because the edit rows use it.
 * tapRow finds a row by its text and clicks the list item that contains it.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.dialog.BottomSelectiveFaceDialog;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCertificationActivity;
import com.beltanex.sansonglogistics.ui.login.RealNameAuthenticationActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MN2 editing personal information; DL4 picking a preset avatar. */
public class PersonalInformationActivityTest extends AppTest {

    private PersonalInformationActivity open() {
        loggedIn();
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        waitFor("profile", () -> text(info, R.id.tv_name).equals("张经理"));
        return info;
    }

    private String text(android.app.Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    /** A parameter of the latest update_user_info ("" before any). */
    private String updated(String key) {
        // Returns "" when no update has been sent yet, so waitFor conditions can compare it before
        // the first request without a null check.
        return server.lastCall("/logistics/user/update_user_info") == null ? "" : server.lastCall("/logistics/user/update_user_info").p(key);
    }

    /** Taps the list row showing this text. */
    private static void tapRow(View root, String shown) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains shown, ignoring case, so
        // several candidates may come back.
        root.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // A match counts only if it is a row and its click was handled; otherwise the next
            // match is tried, and running out of matches is an error.
            if (v.getParent() instanceof RecyclerView && v.performClick()) return;
        }
        throw new AssertionError("no row " + shown);
    }

    @Test
    public void mn2ShowsProfileAndEditsNameSexAndCity() {
        PersonalInformationActivity info = open();
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("广州市", text(info, R.id.tv_city));
        assertEquals("已认证", text(info, R.id.tv_real_name_authentication));

        tap(info, R.id.ll_name);
        Intent edit = nextStarted();
        // The current name is passed to the edit screen as the "Content" extra.
        assertEquals("张经理", edit.getStringExtra("Content"));
        EditTextActivity name = start(edit);
        ((TextView) view(name, R.id.et_name)).setText("");
        tap(name, R.id.btn_save);
        assertEquals("请输入姓名", toast());
        ((TextView) view(name, R.id.et_name)).setText("张总");
        tap(name, R.id.btn_save);
        waitFor("name saved", name::isFinishing);
        // A name change reaches the server as update_type nickname.
        assertEquals("nickname", updated("update_type"));
        assertEquals("张总", updated("value"));

        tap(info, R.id.ll_sex);
        tapRow(info.getWindow().getDecorView(), "女");
        waitFor("sex saved", () -> updated("update_type").equals("sex"));
        // Choosing 女 sends update_type sex with value 0.
        assertEquals("0", updated("value"));
        // The profile is reloaded afterwards, which shows once the new name appears.
        waitFor("profile again", () -> text(info, R.id.tv_name).equals("张总"));
        assertEquals("女", text(info, R.id.tv_sex));

        tap(info, R.id.ll_city);
        Dialog city = ShadowDialog.getLatestDialog();
        RecyclerView cities = city.findViewById(R.id.rv_city);
        // The city rows arrive asynchronously; more than one child means they have loaded.
        waitFor("cities", () -> cities.getChildCount() > 1);
        tapRow(cities, "深圳市");
        // settle lets the selection register before confirm is pressed.
        settle(50);
        city.findViewById(R.id.tv_confirm).performClick();
        waitFor("city saved", () -> updated("update_type").equals("city"));
        assertEquals("深圳市", updated("value"));
        assertEquals("深圳市", text(info, R.id.tv_city));
    }

    @Test
    public void mn2AvatarFromTheAlbumIsUploadedAndSaved() throws Exception {
        PersonalInformationActivity info = open();
        tap(info, R.id.iv_head);
        tap(info, R.id.tv_photo_album);
        File picture = File.createTempFile("head", ".png");
        // The picked file is short and starts with the PNG signature bytes.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(picture.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        // Calls the selector's result listener directly, as the album would on return, with the
        // one picked file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        waitFor("avatar saved", () -> updated("update_type").equals("headerpic"));
        // The picture is uploaded first, and the saved value is its URL under /upload/ ending in
        // the file's name.
        assertTrue(updated("value").startsWith(server.httpUrl() + "/upload/"));
        assertTrue(updated("value").endsWith(picture.getName()));
    }

    @Test
    public void mn2CertifiedCompanyAndRefusedUpdate() {
        PersonalInformationActivity info = open();
        tap(info, R.id.ll_company_certification);
        // When the company is already certified, tapping its row only toasts 已认证.
        assertEquals("已认证", toast());

        // Forcing the next update to fail makes the screen show the server's message.
        server.failNext("/logistics/user/update_user_info", "修改失败");
        tap(info, R.id.ll_sex);
        tapRow(info.getWindow().getDecorView(), "女");
        waitFor("toast", () -> "修改失败".equals(toast()));
    }

    @Test
    public void mn2UncertifiedUserIsSentToCertify() {
        // A token for a different number, one that is not certified, replaces loggedIn, so both
        // certification rows read 去认证.
        SharedPreferencesUtils.saveString(app, "token", server.tokenFor("13611112222"));
        PersonalInformationActivity info = start(PersonalInformationActivity.class);
        waitFor("profile", () -> text(info, R.id.tv_company_certification).equals("去认证"));
        assertEquals("去认证", text(info, R.id.tv_real_name_authentication));
        tap(info, R.id.ll_real_name_authentication);
        assertEquals(RealNameAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(info, R.id.ll_company_certification);
        Intent certify = nextStarted();
        assertEquals(EnterpriseCertificationActivity.class.getName(), certify.getComponent().getClassName());
        // Enterprise certification opened from here carries the int extra type=1.
        assertEquals(1, certify.getIntExtra("type", 0));
    }

    @Test
    public void dl4PresetAvatar() {
        PersonalInformationActivity info = open();
        tap(info, R.id.tv_change_picture);
        tap(info, R.id.tv_select_picture);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomSelectiveFaceDialog);
        RecyclerView faces = dialog.findViewById(R.id.rv_list);
        // The dialog shows four preset faces, requested from the server for the logistics
        // platform.
        waitFor("faces", () -> faces.getChildCount() == 4);
        assertEquals("logistics", server.lastCall("/api/appgobal/get_default_headerpic_list").p("platform"));
        // Picking the third face closes the dialog and saves its URL, ending in face_3.png, as
        // headerpic.
        faces.getChildAt(2).performClick();
        assertFalse(dialog.isShowing());
        waitFor("avatar saved", () -> updated("update_type").equals("headerpic"));
        assertTrue(updated("value").endsWith("/face_3.png"));
    }
}
