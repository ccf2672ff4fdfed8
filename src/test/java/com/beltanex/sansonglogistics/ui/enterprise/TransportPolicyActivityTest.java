package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** EN4 the transport insurance policy photos. */
public class TransportPolicyActivityTest extends EnterpriseTest {

    /** As EnterpriseSettlementActivity opens it: the policy photos already on file. */
    private TransportPolicyActivity open() {
        session();
        ArrayList<String> onFile = new ArrayList<>();
        onFile.add(server.httpUrl() + "/static/insurance_1.png");
        return start(new Intent(app, TransportPolicyActivity.class).putStringArrayListExtra("attachment", onFile));
    }

    @Test
    public void en4AddsAPolicyPhotoAndUploads() {
        TransportPolicyActivity screen = open();
        RecyclerView grid = (RecyclerView) view(screen, R.id.rv_Transport_Policy);
        assertEquals(2, grid.getAdapter().getItemCount());
        tapInRow(grid, 1, 0);
        pick("policy_2.png");
        waitFor("upload", () -> uploads() == 1 && !((PictureSelectAdapter) grid.getAdapter()).getImages().contains("null"));
        tap(screen, R.id.btn_submit);
        waitFor("saved", screen::isFinishing);
        assertEquals("上传成功", toast());
        String[] pics = server.lastCall("/logistics/company/upload_insurance_img").p("insurance_pics").split("\\|\\|");
        assertEquals(2, pics.length);
        assertTrue(pics[0].endsWith("/static/insurance_1.png"));
        assertTrue(pics[1].contains("/upload/"));
    }

    @Test
    public void en4NoPhotoIsRefused() {
        TransportPolicyActivity screen = open();
        tapInRow((RecyclerView) view(screen, R.id.rv_Transport_Policy), 0, R.id.iv_delete);
        tap(screen, R.id.btn_submit);
        assertEquals("请选择照片", toast());
        assertFalse(screen.isFinishing());
        org.junit.Assert.assertNull(server.lastCall("/logistics/company/upload_insurance_img"));
    }
}
