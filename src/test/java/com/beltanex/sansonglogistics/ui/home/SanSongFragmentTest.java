/*
 * Opens the desk tab of MainActivity and checks its ad carousel and feature grid. The carousel
 * must load ads requested with ad_sign AppLogisticsDesk, show a picture and advance on its own.
 * Each grid label must open its screen, with the type extra checked where one is sent.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** HT4 the desk page: the ad carousel and the feature grid. */
public class SanSongFragmentTest extends HomeScreens {

    @Test
    public void ht4AdCarouselAndGridOpenTheirScreens() {
        loggedIn();
        MainActivity main = main(false);
        tap(main, R.id.navigation_san_song);
        View desk = fragment(main, SanSongFragment.class, -1).requireView();
        AutoScrollViewPager carousel = desk.findViewById(R.id.vp_carousel);
        waitFor("the ads", () -> carousel.getAdapter() != null);
        assertTrue(server.calls().stream().anyMatch(c -> c.p("ad_sign").equals("AppLogisticsDesk")));
        waitFor("an ad picture", () -> ((ImageView) carousel.findViewById(R.id.iv_img)).getDrawable() != null);
        int first = carousel.getCurrentItem();
        // 3100 ms runs past one auto-scroll step, so the current item must have moved on by
        // exactly one.
        settle(3100);
        assertEquals("plays on by itself", first + 1, carousel.getCurrentItem());

        String[][] grid = {{"装车发货", "ShipmentsActivity"}, {"装车记录", "LoadingRecordActivity"},
                {"异常订单", "AbnormalOrderActivity"}, {"企业管理", "BusinessAdministrationActivity"},
                {"上游来货", "UpstreamShipmentActivity"}, {"企业协作", "EnterpriseCollaborationActivity"},
                {"发货/取货", "ScanCodeDeliveryActivity"}, {"运单查询", "WaybillSearchActivity"},
                {"货车定位", "TruckPositioningActivity"}, {"数据看板", "DataBoardActivity"}};
        for (String[] entry : grid) {
            // Advances the clock 600 ms before each tap so successive taps are spaced apart.
            clock(600);
            tapText(desk, entry[0]);
            Intent opened = nextStarted();
            // Matches by class-name suffix, with the entry's label as the failure message.
            assertTrue(entry[0], opened.getComponent().getClassName().endsWith("." + entry[1]));
            // ShipmentsActivity must get type 2 and ScanCodeDeliveryActivity type 1; the other
            // entries' extras are not checked.
            if (entry[1].equals("ShipmentsActivity")) {
                assertEquals(2, opened.getIntExtra("type", 0));
            } else if (entry[1].equals("ScanCodeDeliveryActivity")) {
                assertEquals(1, opened.getIntExtra("type", 0));
            }
        }
    }
}
