/*
 * Checks that the bottom bar of MainActivity switches among the five pages of its ViewPager2.
 */
package com.beltanex.sansonglogistics.ui.home;

import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** HT1 the five home pages and the bottom bar. */
public class MainActivityTest extends AppTest {

    @Test
    public void ht1BottomBarSwitchesTheFivePages() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        ViewPager2 pages = main.findViewById(R.id.view_page);
        assertEquals(5, pages.getAdapter().getItemCount());
        int[] items = {R.id.navigation_source_goods, R.id.navigation_order_goods, R.id.navigation_san_song,
                R.id.navigation_message, R.id.navigation_mine};
        // The pages are tapped from last to first. In forward order the first tap would land on
        // page 0, which is already shown, and would prove nothing.
        for (int page = items.length - 1; page >= 0; page--) {
            tap(main, items[page]);
            assertEquals(page, pages.getCurrentItem());
        }
    }
}
