/*
 * Tests the two agreement links on the phone login screen. Each link is a ClickableSpan in the
 * agreement text: the first opens the user agreement and the second the privacy agreement. Each
 * opens WebViewActivity with a matching title and a URL on the test server. The loaded URL is read
 * from the shadow WebView, so no page is fetched.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.login.PhoneNumberLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** LS5 the agreement pages, opened from the links of the phone login screen. */
public class WebViewActivityTest extends AppTest {

    /**
     * The spans are taken in order from the whole text. Index 0 is the user agreement and 1 is the
     * privacy one. An index past the span count throws ArrayIndexOutOfBoundsException.
     */
    private WebViewActivity open(PhoneNumberLoginActivity login, int link) {
        TextView text = (TextView) view(login, R.id.tv_agreement);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[link].onClick(text);
        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return start(next);
    }

    private static String loaded(WebViewActivity page) {
        // The shadow WebView records the last loadUrl argument, so the test checks the URL asked
        // for rather than any page content.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void ls5AgreementLinksOpenTheirPages() {
        PhoneNumberLoginActivity login = start(PhoneNumberLoginActivity.class);

        WebViewActivity user = open(login, 0);
        assertEquals("用户协议", ((TextView) view(user, R.id.tv_title)).getText().toString());
        // Each page's URL is the server base plus its agreement path, so both are checked against
        // server.httpUrl().
        assertEquals(server.httpUrl() + "/adminsite/#/agreement/userProtocol", loaded(user));

        WebViewActivity privacy = open(login, 1);
        assertEquals("隐私协议", ((TextView) view(privacy, R.id.tv_title)).getText().toString());
        assertEquals(server.httpUrl() + "/adminsite/#/agreement/privacyPolicy", loaded(privacy));
    }
}
