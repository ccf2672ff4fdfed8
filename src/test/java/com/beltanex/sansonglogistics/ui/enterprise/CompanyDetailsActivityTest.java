package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** EN11 the company details: profile with coupons, lines, reviews. */
public class CompanyDetailsActivityTest extends EnterpriseTest {

    private <T extends Fragment> View page(CompanyDetailsActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void en11ShowsProfileCouponsLinesAndReviewTabs() {
        session();
        CompanyDetailsActivity screen = start(CompanyDetailsActivity.class);
        waitFor("profile", () -> page(screen, CompanyProfileFragment.class) != null
                && text(page(screen, CompanyProfileFragment.class), R.id.tv_company_name).equals("广州顺达物流有限公司"));
        View profile = page(screen, CompanyProfileFragment.class);
        ViewGroup hearts = profile.findViewById(R.id.ll_score);
        assertEquals("4分", ((TextView) hearts.getChildAt(hearts.getChildCount() - 1)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_authority).getVisibility());
        assertEquals("020-88886666", text(profile, R.id.tv_landline_number));
        RecyclerView coupons = profile.findViewById(R.id.rv_list);
        waitFor("coupons", () -> coupons.getAdapter().getItemCount() == 1);
        View coupon = row(coupons, 0);
        assertEquals("10元", text(coupon, R.id.tv_money));
        assertEquals("满100减10", text(coupon, R.id.tv_money_Off));
        assertEquals("1", server.lastCall("/logistics/coupon/list").p("status"));

        profile.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13800000000", nextStarted().getData().toString());
        profile.findViewById(R.id.tv_transport_policy).performClick();
        Intent policy = nextStarted();
        assertEquals("运输保单", policy.getStringExtra("title"));
        assertEquals(CheckAttachmentActivity.class.getName(), policy.getComponent().getClassName());
        profile.findViewById(R.id.tv_range_transport).performClick();
        assertEquals(RangeTransportActivity.class.getName(), nextStarted().getComponent().getClassName());

        waitFor("lines", () -> page(screen, PrivateLineInformationFragment.class) != null
                && ((RecyclerView) page(screen, PrivateLineInformationFragment.class).findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        RecyclerView lines = page(screen, PrivateLineInformationFragment.class).findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, row(lines, 0).findViewById(R.id.ll_info).getVisibility());
        assertEquals("普运时效：2-3天", text(row(lines, 0), R.id.tv_genera_aging));
        assertEquals(View.GONE, row(lines, 1).findViewById(R.id.ll_info).getVisibility());
        tapInRow(lines, 1, R.id.tv_line_name);
        assertEquals(View.VISIBLE, row(lines, 1).findViewById(R.id.ll_info).getVisibility());
        tapInRow(lines, 1, R.id.fl_shipping_phone);
        assertEquals("tel:13422223333", nextStarted().getData().toString());

        waitFor("reviews", () -> page(screen, CompanyEvaluationFragment.class) != null);
        TabLayout reviewTabs = page(screen, CompanyEvaluationFragment.class).findViewById(R.id.tabLayout);
        assertEquals(4, reviewTabs.getTabCount());
        assertEquals("差评", reviewTabs.getTabAt(3).getText().toString());
    }

    @Test
    public void en11NewCompanyHasNoPolicyYet() {
        newSession("13612340004");
        CompanyDetailsActivity screen = start(CompanyDetailsActivity.class);
        waitFor("profile", () -> page(screen, CompanyProfileFragment.class) != null
                && ((ViewGroup) page(screen, CompanyProfileFragment.class).findViewById(R.id.ll_score)).getChildCount() > 1);
        View profile = page(screen, CompanyProfileFragment.class);
        assertEquals(View.GONE, profile.findViewById(R.id.iv_authority).getVisibility());
        profile.findViewById(R.id.tv_transport_policy).performClick();
        assertEquals("还没上传", toast());
    }
}
