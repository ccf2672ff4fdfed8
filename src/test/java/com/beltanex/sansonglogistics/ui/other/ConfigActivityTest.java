/*
 * Tests the hidden environment switch on the phone login screen. Six taps on the title start
 * ConfigActivity only while the phone field holds 000000, and five taps are not enough. In
 * ConfigActivity the test radio button points Config.getUrl at Config.testUrl and the official one
 * at Config.baseUrl. A freshly started ConfigActivity then shows the last choice checked.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.ui.login.PhoneNumberLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** LS6 the hidden environment switch: 000000 in the phone field and six taps on the title. */
public class ConfigActivityTest extends AppTest {

    @Test
    public void ls6HiddenSwitchChangesTheServer() {
        PhoneNumberLoginActivity login = start(PhoneNumberLoginActivity.class);
        // Without 000000 in the phone field, even six taps start nothing.
        for (int i = 0; i < 6; i++) tap(login, R.id.tv_title);
        assertNull("not without 000000", nextStarted());

        ((EditText) view(login, R.id.et_phone)).setText("000000");
        // With the code typed, the fifth tap still starts nothing and the sixth starts
        // ConfigActivity.
        for (int i = 0; i < 5; i++) tap(login, R.id.tv_title);
        assertNull(nextStarted());
        tap(login, R.id.tv_title);
        Intent next = nextStarted();
        assertEquals(ConfigActivity.class.getName(), next.getComponent().getClassName());

        // testUrl is pointed at the test server before ConfigActivity starts, so the test choice
        // yields a known URL to compare.
        Config.testUrl = server.httpUrl() + "/test";
        ConfigActivity config = start(next);
        view(config, R.id.rb_test).performClick();
        assertEquals(Config.testUrl, Config.getUrl());
        view(config, R.id.rb_official).performClick();
        assertEquals(Config.baseUrl, Config.getUrl());

        // A new ConfigActivity must show the official button checked, the last choice made above.
        ConfigActivity again = start(ConfigActivity.class);
        assertTrue(((RadioButton) view(again, R.id.rb_official)).isChecked());
    }
}
