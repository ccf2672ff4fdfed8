/*
 * Tests two entries of the enterprise hub. Promotion opens PrivateLinePromotionActivity with three
 * tiles. Choosing the silver card and the second tile changes the tiles' backgrounds and the text
 * colours of their types. The quality voucher entry starts QualityVoucherActivity, and both it and
 * VoucherListActivity must start without finishing. Backgrounds are identified by the drawable
 * resource they were created from.
 */
package com.beltanex.sansonglogistics.ui.quality;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.enterprise.BusinessAdministrationActivity;

import org.junit.Test;

import static com.beltanex.sansonglogistics.ui.message.Shown.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** QP1 promotion packages, QP2 quality vouchers and their list. */
public class QualityTest extends AppTest {

    /**
     * Logs in, then opens the hub that holds both entries.
     */
    private BusinessAdministrationActivity hub() {
        loggedIn();
        return start(BusinessAdministrationActivity.class);
    }

    @Test
    public void qp1SilverCardAndOnePackageChosen() {
        BusinessAdministrationActivity hub = hub();
        tap(hub, R.id.rl_private_line_promotion);
        PrivateLinePromotionActivity a = start(nextStarted());
        assertEquals("专线推广", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView tiles = a.findViewById(R.id.rv_list);
        assertEquals(3, tiles.getAdapter().getItemCount());
        // Before any choice, the first tile's title uses the golden background.
        assertEquals(R.drawable.bg_golden_title, shadowOf(row(tiles, 0, R.id.tv_title).getBackground()).getCreatedFromResId());

        tap(a, R.id.tv_silver_card);
        // The chosen card's label turns bold.
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) a.findViewById(R.id.tv_silver_card)).getTypeface());
        row(tiles, 1, 0).performClick();
        settle(50);
        // After the silver card is chosen, the first tile's title changes to the silver
        // background. The clicked second tile gets bg_single.
        assertEquals(R.drawable.bg_silver_card, shadowOf(row(tiles, 0, R.id.tv_title).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_single, shadowOf(row(tiles, 1, R.id.tv_title).getBackground()).getCreatedFromResId());
        // The chosen tile's type text is #485EF4, and an unchosen one stays black.
        assertEquals(Color.parseColor("#485EF4"), ((TextView) row(tiles, 1, R.id.tv_type)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) row(tiles, 2, R.id.tv_type)).getCurrentTextColor());
    }

    @Test
    public void qp2QualityVoucherScreensOpen() {
        BusinessAdministrationActivity hub = hub();
        tap(hub, R.id.rl_quality_special_line);
        android.content.Intent voucher = nextStarted();
        assertEquals(QualityVoucherActivity.class.getName(), voucher.getComponent().getClassName());
        // Only the start is checked: neither voucher screen finishes by itself.
        assertFalse(start(voucher).isFinishing());
        assertFalse(start(VoucherListActivity.class).isFinishing());
    }
}
