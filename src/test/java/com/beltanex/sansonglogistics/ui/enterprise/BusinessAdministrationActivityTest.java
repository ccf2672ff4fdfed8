package com.beltanex.sansonglogistics.ui.enterprise;

import android.view.View;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.consumptionCoupon.CouponManagementActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** EN1 the enterprise-management hub. */
public class BusinessAdministrationActivityTest extends EnterpriseTest {

    @Test
    public void en1HubShowsSettlementLinesAndOpensItsEntries() {
        session();
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        waitFor("index info", () -> text(hub, R.id.tv_line).equals("2条"));
        assertEquals("已入驻", text(hub, R.id.tv_enter_status));
        assertEquals(View.VISIBLE, view(hub, R.id.rl_company_details).getVisibility());
        assertEquals(View.GONE, view(hub, R.id.rl_coupon_management).getVisibility());
        assertEquals("AppLogisticsManage", server.lastCall("/api/appgobal/get_ad_data").p("ad_sign"));
        waitFor("banner", () -> ((AutoScrollViewPager) view(hub, R.id.vp_carousel)).getAdapter() != null);

        int[] rows = {R.id.rl_enterprise_settlement, R.id.rl_company_details, R.id.rl_dedicated_line_management,
                R.id.rl_company_video};
        Class<?>[] screens = {EnterpriseSettlementActivity.class, CompanyDetailsActivity.class,
                DedicatedLineManagementActivity.class, IssueVideoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(hub, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void en1UnsettledCompanyHidesDetailsAndTestEnvShowsCoupons() {
        newSession("13612345678");
        SharedPreferencesUtils.saveString(app, "urlType", "2");
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        waitFor("index info", () -> text(hub, R.id.tv_enter_status).equals("未入驻"));
        assertEquals("0条", text(hub, R.id.tv_line));
        assertEquals(View.INVISIBLE, view(hub, R.id.rl_company_details).getVisibility());
        tap(hub, R.id.rl_coupon_management);
        assertEquals(CouponManagementActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void en1FailedIndexShowsMsg() {
        session();
        server.failNext("/logistics/company/get_index_info", "企业信息获取失败");
        BusinessAdministrationActivity hub = start(BusinessAdministrationActivity.class);
        waitFor("toast", () -> "企业信息获取失败".equals(toast()));
        assertNotNull(hub);
    }
}
