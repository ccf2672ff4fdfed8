/*
 * Tests the data board's two pages, 我的 and 平台. page() looks up each page's fragment in the
 * activity's fragment manager. On 我的, nine tiles are shown and the first reads 0, and the line
 * chart holds no entries. The 平台 page has its own tab row and pager, whose two fragments live in
 * its child fragment manager. Selecting a tab in either row is checked by the pager's current
 * item.
 */
package com.beltanex.sansonglogistics.ui.other;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** DB1 the data board: my figures and the platform page. */
public class DataBoardActivityTest extends AppTest {

    /**
     * Returns the view of the first attached fragment of the given class. It fails with an
     * AssertionError naming the class if none is attached yet.
     */
    private View page(DataBoardActivity board, Class<? extends Fragment> type) {
        for (Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * String.valueOf turns a tab with no text into "null" instead of throwing.
     */
    private static String tab(TabLayout tabs, int i) {
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    @Test
    public void db1ShowsMyTilesAndThePlatformPage() {
        loggedIn();
        DataBoardActivity board = start(DataBoardActivity.class);
        TabLayout tabs = (TabLayout) view(board, R.id.tabLayout);
        assertEquals("我的", tab(tabs, 0));
        assertEquals("平台", tab(tabs, 1));

        View mine = page(board, DataBoardMineFragment.class);
        RecyclerView tiles = mine.findViewById(R.id.rv_list);
        assertEquals(9, tiles.getAdapter().getItemCount());
        // The first laid-out row is position 0, because the list starts unscrolled.
        View first = tiles.getChildAt(0);
        assertEquals("接单总金额(元)", ((TextView) first.findViewById(R.id.tv_explain)).getText().toString());
        assertEquals("0", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
        // With zero figures the chart has data but no entries.
        assertEquals(0, ((LineChart) mine.findViewById(R.id.line)).getData().getEntryCount());

        // Selecting the tab moves the pager. The pause lets ViewPager2 settle on page 1.
        tabs.getTabAt(1).select();
        settle(300);
        assertEquals(1, ((ViewPager2) view(board, R.id.view_page)).getCurrentItem());
        View platform = page(board, DataBoardPlatformFragment.class);
        // its two pages are its own, not the activity's
        assertEquals(2, FragmentManager.findFragment(platform).getChildFragmentManager().getFragments().size());
        TabLayout inner = platform.findViewById(R.id.tabLayout);
        assertEquals("活跃货主", tab(inner, 0));
        assertEquals("签约专线", tab(inner, 1));
        // The inner tabs drive the platform fragment's own pager, not the activity's pager.
        inner.getTabAt(1).select();
        settle(300);
        assertEquals(1, ((ViewPager2) platform.findViewById(R.id.view_page)).getCurrentItem());
    }
}
