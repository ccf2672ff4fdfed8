package com.beltanex.sansonglogistics.ui.enterprise;

import android.app.Activity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EN6 picking a place on the map (AMap's search servers cannot be reached here). */
public class LocationSelectionActivityTest extends EnterpriseTest {

    @After
    public void noLocationSource() {
        ReflectionHelpers.setStaticField(AMapLocationClient.class, "sourceSet", false);
    }

    @Test
    public void en6NoSearchResultsThenAPickedPlaceGoesBack() {
        AMapLocationClient.setLocationSource(23.1291, 113.2644, "广州市", "越秀区府前路1号");
        LocationSelectionActivity screen = start(LocationSelectionActivity.class);
        RecyclerView list = (RecyclerView) view(screen, R.id.rv_list);
        settle(200);
        assertEquals("the search answers empty (no connection)", 0, list.getAdapter().getItemCount());
        tap(screen, R.id.btn_accomplish);
        assertFalse("nothing ticked, nothing returned", screen.isFinishing());

        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("p1", new LatLonPoint(23.13, 113.26), "广州市政府", "府前路1号", "广州市", "越秀区", 35));
        found.add(new PoiItem("p2", new LatLonPoint(23.12, 113.27), "北京路步行街", "北京路", "广州市", "越秀区", 420));
        screen.onPoiSearched(new PoiResult(null, found), AMapException.CODE_AMAP_SUCCESS);
        tapInRow(list, 1, 0);
        tap(screen, R.id.btn_accomplish);
        assertTrue(screen.isFinishing());
        assertEquals(3, shadowOf(screen).getResultCode());
        Intent back = shadowOf(screen).getResultIntent();
        assertEquals("北京路", back.getStringExtra("address"));
        assertEquals(23.12, back.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals("越秀区", back.getStringExtra("county"));
        assertEquals("广州市", back.getStringExtra("city"));
    }

    @Test
    public void en6CancelReturnsNothing() {
        LocationSelectionActivity screen = start(new Intent(app, LocationSelectionActivity.class).putExtra("city", "长沙市"));
        tap(screen, R.id.tv_cancel);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }
}
