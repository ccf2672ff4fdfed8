/*
 * Tests the map place picker with the search servers out of reach, so that its search callbacks
 * are called by hand. The test first seeds a location source and checks that nothing lists or
 * returns while searches fail. Then it hands the screen two places and checks the extras it sends
 * back for the one tapped.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.beltanex.sansonglogistics.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** EN6 picking a place on the map (AMap's search servers cannot be reached here). */
public class LocationSelectionActivityTest extends EnterpriseTest {

    @After
    public void noLocationSource() {
        // Static fields outlive each test instance, so sourceSet is set back to false after every
        // test; otherwise the next test would start with it still set.
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "sourceSet", false);
    }

    @Test
    public void en6NoResultsReturnNothingThenAPickedPlaceGoesBack() {
        AMapLocationClient.setLocationSource(23.1291, 113.2644, "广州市");
        LocationSelectionActivity s = start(LocationSelectionActivity.class);
        RecyclerView list = (RecyclerView) view(s, R.id.rv_list);
        settle(200);
        // Only after the 200 ms settle have any searches had time to answer. With no connection
        // they answer empty.
        assertEquals("searches answer empty (no connection)", 0, list.getAdapter().getItemCount());
        tap(s, R.id.btn_accomplish);
        assertFalse("nothing ticked, nothing to return", s.isFinishing());
        // Calls both callbacks directly with a null result and the network error code, to show
        // that a failed answer leaves the list empty instead of crashing it.
        s.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        s.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        assertEquals("a failed search (no result) lists nothing", 0, list.getAdapter().getItemCount());

        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("p1", new LatLonPoint(23.13, 113.26), "广州市政府", "府前路1号", "广州市", "越秀区", 35));
        found.add(new PoiItem("p2", new LatLonPoint(23.12, 113.27), "北京路步行街", "北京路", "广州市", "越秀区", 420));
        // The success code with a two-item result fills the list as the search would.
        s.onPoiSearched(new PoiResult(null, found), AMapException.CODE_AMAP_SUCCESS);
        // Row 1 is the second place, p2, so its fourth string, "北京路", should come back as the
        // address rather than its title, "北京路步行街".
        tapInRow(list, 1, 0);
        tap(s, R.id.btn_accomplish);
        // 3 is the result code the picker finishes with, and the caller expects that code back.
        assertEquals(3, shadowOf(s).getResultCode());
        Intent back = shadowOf(s).getResultIntent();
        assertEquals("北京路", back.getStringExtra("address"));
        assertEquals(23.12, back.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("越秀区", back.getStringExtra("county"));
        assertEquals("广州市", back.getStringExtra("city"));
    }
}
