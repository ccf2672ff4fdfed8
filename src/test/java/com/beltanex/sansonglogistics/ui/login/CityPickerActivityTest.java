/*
 * Starts CityPickerActivity on its own and checks its three cascading lists and its search box.
 * rows reads the laid-out province, city or county list as names. It marks the checked entry with
 * a trailing * when its text colour equals R.color.main, so each expected list also states which
 * entry is selected.
 */
package com.beltanex.sansonglogistics.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** DL1 the picker as a screen of its own (CityPickerActivity: single choice, nothing opens it). */
public class CityPickerActivityTest extends AppTest {

    /** The names of a list, the checked one marked with "*" (shown in the main colour). */
    private List<String> rows(CityPickerActivity screen, int list) {
        RecyclerView rv = (RecyclerView) view(screen, list);
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so rows beyond the list's visible area would be
        // missing.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.tv_city);
            // Selection is judged only by text colour.
            boolean checked = name.getCurrentTextColor() == screen.getColor(R.color.main);
            names.add(name.getText() + (checked ? "*" : ""));
        }
        return names;
    }

    @Test
    public void dl1PickerScreenCascadesAndSearches() {
        CityPickerActivity screen = start(CityPickerActivity.class);
        // The county list fills last, so waiting for it covers all three lists.
        waitFor("city data", () -> rows(screen, R.id.rv_county).size() > 0);
        assertEquals(List.of("广东省*", "湖南省", "广西壮族自治区"), rows(screen, R.id.rv_province));
        assertEquals(List.of("广州市*", "深圳市"), rows(screen, R.id.rv_city));
        assertEquals(List.of("天河区*", "白云区", "番禺区"), rows(screen, R.id.rv_county));

        ((RecyclerView) view(screen, R.id.rv_province)).getChildAt(2).performClick();
        settle(50);
        assertEquals(List.of("南宁市*"), rows(screen, R.id.rv_city));
        assertEquals(List.of("青秀区*", "兴宁区"), rows(screen, R.id.rv_county));

        ((EditText) view(screen, R.id.et_search)).setText("福田");
        settle(50);
        assertEquals(List.of("广州市", "深圳市*"), rows(screen, R.id.rv_city));
        assertEquals(List.of("南山区", "福田区*", "宝安区"), rows(screen, R.id.rv_county));
        assertEquals(View.VISIBLE, view(screen, R.id.et_search).getVisibility());
    }
}
