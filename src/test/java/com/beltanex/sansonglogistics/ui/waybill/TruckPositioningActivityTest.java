/*
 * Checks TruckPositioningActivity's controls without waiting on server data. The submit button is
 * enabled only while the plate field holds text, and it updates as soon as setText runs, with no
 * settle. The location and track tabs swap which one has a background. The history link opens
 * TruckPositioningHistoryActivity with an empty list.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** WB7 货车定位: the map, the plate field that enables the query, the location/track tabs and the history page. */
public class TruckPositioningActivityTest extends WaybillScreenTest {

    @Test
    public void wb7PlateEnablesQueryAndHistoryOpens() {
        loggedIn();
        TruckPositioningActivity screen = start(TruckPositioningActivity.class);
        assertFalse(view(screen, R.id.btn_submit).isEnabled());
        ((EditText) view(screen, R.id.et_search)).setText("粤A12345");
        assertTrue(view(screen, R.id.btn_submit).isEnabled());
        ((EditText) view(screen, R.id.et_search)).setText("");
        assertFalse(view(screen, R.id.btn_submit).isEnabled());

        // The selected tab is the one with a background; the other tab's background is null.
        tap(screen, R.id.tv_track);
        assertNull(view(screen, R.id.tv_location).getBackground());
        assertNotNull(view(screen, R.id.tv_track).getBackground());
        tap(screen, R.id.tv_location);
        assertNull(view(screen, R.id.tv_track).getBackground());

        tap(screen, R.id.tv_history);
        Intent next = nextStarted();
        assertEquals(TruckPositioningHistoryActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is started by hand, since nothing in the test launches it on its
        // own.
        TruckPositioningHistoryActivity history = start(next);
        assertTrue(shows(history, "历史记录"));
        RecyclerView list = (RecyclerView) view(history, R.id.rv_list);
        // The history adapter holds no data once it opens.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
