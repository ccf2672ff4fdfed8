package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.widget.ImageView;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** EN5 viewing an attachment (licence or policy). */
public class CheckAttachmentActivityTest extends EnterpriseTest {

    @Test
    public void en5ShowsTheAttachmentUnderItsTitle() {
        session();
        CheckAttachmentActivity screen = start(new Intent(app, CheckAttachmentActivity.class)
                .putExtra("attachment", server.httpUrl() + "/static/license_1.png").putExtra("title", "营业执照"));
        assertEquals("营业执照", text(screen, R.id.tv_title));
        ImageView image = (ImageView) view(screen, R.id.iv_attachment);
        waitFor("picture", () -> image.getDrawable() != null);
    }
}
