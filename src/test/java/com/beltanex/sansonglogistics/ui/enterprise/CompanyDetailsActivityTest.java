/*
 * Checks the company details screen, whose three pages are fragments looked up by class: the
 * profile with score hearts, coupons, phone and document links, the line list with expandable
 * rows, and the reviews with their tabs. loaded treats the profile as ready once its score row has
 * more than one child. Further tests cover a new company that has no documents and taps made
 * before the profile data arrived.
 */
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

/** EN11 the company details: profile with coupons, lines, review tabs. */
public class CompanyDetailsActivityTest extends EnterpriseTest {

    /**
     * Returns the first fragment of the given class whose view exists, or null while there is
     * none; callers poll through it.
     */
    private View page(CompanyDetailsActivity s, Class<? extends Fragment> type) {
        for (Fragment f : s.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    private View loaded(CompanyDetailsActivity s) {
        // The score row has more than one child only after the company data is bound, and that is
        // the sign the profile has loaded.
        waitFor("profile", () -> page(s, CompanyProfileFragment.class) != null
                && ((ViewGroup) page(s, CompanyProfileFragment.class).findViewById(R.id.ll_score)).getChildCount() > 1);
        return page(s, CompanyProfileFragment.class);
    }

    @Test
    public void en11ShowsProfileCouponsLinesAndReviewTabs() {
        session();
        CompanyDetailsActivity s = start(CompanyDetailsActivity.class);
        View profile = loaded(s);
        assertEquals("广州顺达物流有限公司", text(profile, R.id.tv_company_name));
        ViewGroup hearts = profile.findViewById(R.id.ll_score);
        // The last child of the score row is the text label, after the hearts.
        assertEquals("4分", ((TextView) hearts.getChildAt(hearts.getChildCount() - 1)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_authority).getVisibility());
        RecyclerView coupons = profile.findViewById(R.id.rv_list);
        waitFor("coupons", () -> count(coupons) == 1);
        assertEquals("10元", text(row(coupons, 0), R.id.tv_money));

        profile.findViewById(R.id.iv_phone).performClick();
        assertEquals("tel:13800000000", next());
        profile.findViewById(R.id.tv_transport_policy).performClick();
        Intent policy = nextStarted();
        assertEquals("运输保单", policy.getStringExtra("title"));
        // Only the suffix is compared, because the attachment is a full address built from the
        // server's base.
        assertTrue(policy.getStringExtra("attachment").endsWith("/static/insurance_1.png"));

        // The lines page may be created later than the profile, so both its existence and its two
        // rows are awaited.
        waitFor("lines", () -> page(s, PrivateLineInformationFragment.class) != null
                && count(page(s, PrivateLineInformationFragment.class).findViewById(R.id.rv_list)) == 2);
        RecyclerView lines = page(s, PrivateLineInformationFragment.class).findViewById(R.id.rv_list);
        assertEquals("普运时效：2-3天", text(row(lines, 0), R.id.tv_genera_aging));
        // Tapping a line's name expands that row's info block.
        tapInRow(lines, 1, R.id.tv_line_name);
        assertEquals(View.VISIBLE, row(lines, 1).findViewById(R.id.ll_info).getVisibility());
        tapInRow(lines, 1, R.id.fl_shipping_phone);
        assertEquals("tel:13422223333", next());

        waitFor("reviews", () -> page(s, CompanyEvaluationFragment.class) != null);
        TabLayout reviews = page(s, CompanyEvaluationFragment.class).findViewById(R.id.tabLayout);
        assertEquals(4, reviews.getTabCount());
    }

    @Test
    public void en11NewCompanyHasNoPolicyYet() {
        // A fresh mobile gives a company that is neither settled nor certified, so it has no
        // documents.
        newSession("13612340004");
        View profile = loaded(start(CompanyDetailsActivity.class));
        assertEquals(View.GONE, profile.findViewById(R.id.iv_authority).getVisibility());
        profile.findViewById(R.id.tv_transport_policy).performClick();
        assertEquals("还没上传", toast());
        // Toasts are reset so the second check reads a new toast, not the one left by the policy
        // tap.
        ShadowToast.reset();
        profile.findViewById(R.id.tv_business_license).performClick();
        assertEquals("no licence yet either", "还没上传", toast());
    }

    @Test
    public void en11TapsBeforeTheProfileHasLoadedOpenNothing() {
        session();
        // The company info request is cut, so the profile page exists but its data never arrives.
        server.cutNext("/logistics/company/get_company_info");
        CompanyDetailsActivity s = start(CompanyDetailsActivity.class);
        waitFor("profile page", () -> page(s, CompanyProfileFragment.class) != null);
        settle(200);
        page(s, CompanyProfileFragment.class).findViewById(R.id.tv_business_license).performClick();
        page(s, CompanyProfileFragment.class).findViewById(R.id.tv_transport_policy).performClick();
        // Neither document tap starts an activity while the data is missing.
        assertNull(nextStarted());
    }
}
