package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** EN10 a line's transport range. */
public class RangeTransportActivityTest extends EnterpriseTest {

    private String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_city)).getText().toString();
    }

    private boolean ticked(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.iv_check).getVisibility() == View.VISIBLE;
    }

    @Test
    public void en10ShowsTheLinesDestinationCounties() {
        session();
        RangeTransportActivity screen = start(new Intent(app, RangeTransportActivity.class).putExtra("end_city", "长沙市")
                .putExtra("end_county", "岳麓区,天心区").putExtra("end_province", "湖南省"));
        assertEquals("线路名称：长沙市专线", text(screen, R.id.tv_line_name));
        RecyclerView provinces = (RecyclerView) view(screen, R.id.rv_province);
        RecyclerView cities = (RecyclerView) view(screen, R.id.rv_city);
        RecyclerView counties = (RecyclerView) view(screen, R.id.rv_county);
        waitFor("range", () -> counties.getAdapter().getItemCount() == 3);
        assertEquals("长沙市", name(cities, 0));
        assertEquals("岳麓区", name(counties, 0));
        assertEquals(true, ticked(counties, 0));
        assertEquals(true, ticked(counties, 1));
        assertEquals(false, ticked(counties, 2));

        tapInRow(provinces, 0, 0);
        assertEquals(2, cities.getAdapter().getItemCount());
        assertEquals("深圳市", name(cities, 1));
        tapInRow(cities, 1, 0);
        assertEquals("南山区", name(counties, 0));
    }

    @Test
    public void en10WithoutALineShowsTheFirstProvince() {
        session();
        RangeTransportActivity screen = start(RangeTransportActivity.class);
        assertEquals(View.GONE, view(screen, R.id.tv_line_name).getVisibility());
        RecyclerView counties = (RecyclerView) view(screen, R.id.rv_county);
        waitFor("range", () -> counties.getAdapter().getItemCount() == 3);
        assertEquals("广州市", name((RecyclerView) view(screen, R.id.rv_city), 0));
        assertEquals("天河区", name(counties, 0));
    }
}
