/*
 * Checks that the 异常订单 entry in the desk tab's menu starts AbnormalOrderActivity. It then launches
 * that intent and checks the screen has three tabs, the third being 已撤销.
 */
package com.beltanex.sansonglogistics.ui.orderDispose;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.home.MainActivity;
import com.beltanex.sansonglogistics.ui.home.SanSongFragment;
import com.beltanex.sansonglogistics.ui.order.OrderTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** OR15 the desk's 异常订单 entry opens the three-tab abnormal orders screen. */
public class AbnormalOrderActivityTest extends OrderTest {

    @Test
    public void or15DeskEntryOpensTheThreeTabScreen() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.navigation_san_song);
        // The pause lets the desk fragment attach and lay out its menu before it is searched.
        settle(600);
        RecyclerView menu = null;
        // The menu list is taken from whichever attached fragment is a SanSongFragment. If none is
        // found, menu stays null and tapText fails with "no view showing".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SanSongFragment) menu = f.getView().findViewById(R.id.rv_menu);
        }
        tapText(menu, "异常订单");
        Intent next = nextStarted();
        assertEquals(AbnormalOrderActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is launched by hand, because Robolectric does not start it.
        AbnormalOrderActivity abnormal = start(next);
        TabLayout tabs = abnormal.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("已撤销", tabs.getTabAt(2).getText().toString());
    }
}
