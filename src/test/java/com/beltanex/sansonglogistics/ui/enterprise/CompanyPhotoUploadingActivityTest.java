package com.beltanex.sansonglogistics.ui.enterprise;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;

import org.junit.Test;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** EN3 the four company photo groups: pick, upload, delete, save. */
public class CompanyPhotoUploadingActivityTest extends EnterpriseTest {

    private CompanyPhotoUploadingActivity open() {
        session();
        CompanyPhotoUploadingActivity screen = start(CompanyPhotoUploadingActivity.class);
        RecyclerView company = (RecyclerView) view(screen, R.id.rv_company_picture);
        waitFor("photos", () -> company.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void en3AddsStaffPhotosDropsACompanyPhotoAndSaves() {
        CompanyPhotoUploadingActivity screen = open();
        RecyclerView staff = (RecyclerView) view(screen, R.id.rv_staff_presence);
        tapInRow(staff, 1, 0);
        pick("staff_2.png", "staff_3.png");
        PictureSelectAdapter staffPhotos = (PictureSelectAdapter) staff.getAdapter();
        waitFor("uploads", () -> uploads() == 2 && !staffPhotos.getImages().contains("null"));
        assertEquals(4, staffPhotos.getItemCount());

        tapInRow((RecyclerView) view(screen, R.id.rv_company_picture), 0, R.id.iv_delete);
        tap(screen, R.id.btn_submit);
        waitFor("saved", screen::isFinishing);
        assertEquals("保存成功", toast());
        StandInServer.Call call = server.lastCall("/logistics/company/upload_company_img");
        assertEquals(3, call.p("staff_pics").split("\\|\\|").length);
        assertTrue(call.p("staff_pics").contains("/upload/"));
        assertTrue(call.p("company_pics").endsWith("/static/company_2.png"));
        assertEquals("", call.p("credentials_pics"));
    }

    @Test
    public void en3RefusedSaveStaysWithMsg() {
        CompanyPhotoUploadingActivity screen = open();
        server.failNext("/logistics/company/upload_company_img", "保存失败");
        tap(screen, R.id.btn_submit);
        waitFor("toast", () -> "保存失败".equals(toast()));
        assertFalse(screen.isFinishing());
    }
}
