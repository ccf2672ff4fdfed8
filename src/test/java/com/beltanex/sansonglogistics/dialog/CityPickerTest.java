/*
 * Drives the region picker dialogs from three screens and reads their state back from the laid-out
 * rows. openPicker taps the caller and waits for county rows, rows lays a list out and marks
 * checked rows with a ✓, pick clicks a row by its name, and confirm presses the dialog's confirm
 * button. Each click is followed by a short settle so that replies and redraws land before the
 * next assertion. The tests check what the dialog shows, what the calling screen displays, and
 * what the app sends to the server or passes to the next screen.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.AddLineBean;
import com.beltanex.sansonglogistics.ui.enterprise.AddLine2Activity;
import com.beltanex.sansonglogistics.ui.enterprise.AddLineActivity;
import com.beltanex.sansonglogistics.ui.mine.PersonalInformationActivity;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * DL1 the province/city/county picker (CityPickerDialog on CityPickerReuse), single choice from the
 * profile's city row and multi-county choice from a new line's destination; DL2 the county re-pick
 * (CityPickerEditDialog) of a line being edited.
 */
public class CityPickerTest extends AppTest {

    private void logIn() {
        loggedIn();
        SharedPreferencesUtils.saveInt(app, "logistics_id", server.logisticsId());
    }

    /** Taps the caller's view and waits for the picker's lists from get_city_data. */
    private Dialog openPicker(android.app.Activity caller, int id) {
        tap(caller, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker counts as ready once at least one county row is laid out, which needs the
        // get_city_data reply to have filled the lists.
        waitFor("city data", () -> !rows(dialog, R.id.rv_county).isEmpty());
        return dialog;
    }

    private static List<String> rows(Dialog dialog, int list) {
        RecyclerView rv = dialog.findViewById(list);
        // Nothing lays the list out on its own here, so it is measured 480 px wide and at most
        // 2000 px high and then laid out, which makes the adapter create its child rows. Rows
        // below that height would not be listed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_city)).getText().toString();
            // A row with a visible check mark gets a trailing ✓, so one list of strings captures
            // both names and selection, e.g. "岳麓区✓".
            names.add(row.findViewById(R.id.iv_check).getVisibility() == View.VISIBLE ? name + "✓" : name);
        }
        return names;
    }

    private void pick(Dialog dialog, int list, String name) {
        RecyclerView rv = dialog.findViewById(list);
        // Lays the list out first so its rows exist before the search.
        rows(dialog, list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_city)).getText().toString().equals(name)) {
                row.performClick();
                settle(50);
                return;
            }
        }
        // The failure message lists the rows that were there, showing what the picker offered
        // instead.
        throw new AssertionError(name + " not in " + rows(dialog, list));
    }

    private void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle(50);
    }

    @Test
    public void dl1SingleChoiceGoesToTheProfile() {
        logIn();
        PersonalInformationActivity profile = start(PersonalInformationActivity.class);
        Dialog dialog = openPicker(profile, R.id.ll_city);
        assertEquals(List.of("广东省", "湖南省", "广西壮族自治区"), rows(dialog, R.id.rv_province));

        pick(dialog, R.id.rv_province, "湖南省");
        // Picking a province refreshes the city list with that province's cities; in the seeded
        // data 湖南省 has only 长沙市.
        assertEquals(List.of("长沙市"), rows(dialog, R.id.rv_city));
        pick(dialog, R.id.rv_county, "天心区");
        confirm(dialog);
        assertFalse(dialog.isShowing());
        // With a single choice the profile row shows the city, not the county, and the same city
        // is sent with update_type city.
        assertEquals("长沙市", ((TextView) view(profile, R.id.tv_city)).getText().toString());
        waitFor("update", () -> server.lastCall("/logistics/user/update_user_info") != null);
        assertEquals("长沙市", server.lastCall("/logistics/user/update_user_info").p("value"));
        assertEquals("city", server.lastCall("/logistics/user/update_user_info").p("update_type"));

        // Reopening the picker and typing into search selects the match, so getData gives
        // province, city and county joined by commas.
        Dialog again = openPicker(profile, R.id.ll_city);
        ((EditText) again.findViewById(R.id.et_search)).setText("南山");
        assertEquals("广东省,深圳市,南山区", ((CityPickerDialog) again).cityPickerReuse.getData());
    }

    @Test
    public void dl1MultiCountyChoiceForANewLine() {
        logIn();
        AddLineActivity line = start(AddLineActivity.class);
        Dialog dialog = openPicker(line, R.id.et_destination);
        // Confirming before any county is checked shows a prompt and keeps the dialog open.
        confirm(dialog);
        assertEquals("请选择区县", toast());
        assertTrue(dialog.isShowing());

        pick(dialog, R.id.rv_province, "湖南省");
        assertEquals(List.of("全市", "岳麓区", "天心区", "芙蓉区"), rows(dialog, R.id.rv_county));
        // 全市 acts as select-all and checks every county. Unchecking one county afterwards (天心区)
        // also unchecks 全市, while the other counties stay checked.
        pick(dialog, R.id.rv_county, "全市");
        assertEquals(List.of("全市✓", "岳麓区✓", "天心区✓", "芙蓉区✓"), rows(dialog, R.id.rv_county));
        pick(dialog, R.id.rv_county, "天心区");
        assertEquals(List.of("全市", "岳麓区✓", "天心区", "芙蓉区✓"), rows(dialog, R.id.rv_county));

        ((EditText) dialog.findViewById(R.id.et_search)).setText("宝安");
        assertEquals(List.of("全市", "南山区", "福田区", "宝安区✓"), rows(dialog, R.id.rv_county));
        pick(dialog, R.id.rv_county, "南山区");
        assertEquals("广东省,深圳市,南山区,宝安区", ((CityPickerDialog) dialog).cityPickerReuse.getData());
        confirm(dialog);
        assertFalse(dialog.isShowing());
        // The destination field shows only the city name, even with several counties checked.
        assertEquals("深圳市", ((TextView) view(line, R.id.et_destination)).getText().toString());
    }

    @Test
    public void dl2RepickCountiesOfAnEditedLine() {
        logIn();
        // Opening with a line_id loads that line for editing; the wait holds until its destination
        // is filled from the server's reply.
        AddLineActivity line = start(new Intent(app, AddLineActivity.class).putExtra("line_id", server.lineId()));
        waitFor("line", () -> "长沙市".equals(((TextView) view(line, R.id.et_destination)).getText().toString()));

        Dialog end = openPicker(line, R.id.et_destination);
        // The edit picker shows only the line's own province, with its saved counties already
        // checked.
        assertEquals(List.of("湖南省"), rows(end, R.id.rv_province));
        assertEquals(List.of("全市", "岳麓区✓", "天心区✓", "芙蓉区"), rows(end, R.id.rv_county));
        // Unchecking both saved counties leaves none, so confirm refuses with a prompt. The dialog
        // stays usable, and the next two picks leave two counties checked again.
        pick(end, R.id.rv_county, "岳麓区");
        pick(end, R.id.rv_county, "天心区");
        confirm(end);
        assertEquals("必须选择一个区县", toast());
        pick(end, R.id.rv_county, "芙蓉区");
        pick(end, R.id.rv_county, "岳麓区");
        confirm(end);
        assertFalse(end.isShowing());

        Dialog start = openPicker(line, R.id.et_point_departure);
        pick(start, R.id.rv_county, "天河区");
        confirm(start);

        tap(line, R.id.btn_submit);
        // The one-slot array lets the lambda keep the intent it found, because a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor("next step", () -> (next[0] = nextStarted()) != null);
        assertEquals(AddLine2Activity.class.getName(), next[0].getComponent().getClassName());
        AddLineBean data = (AddLineBean) next[0].getSerializableExtra("data");
        // Counties reach the next step comma-joined in list order, not tap order: 芙蓉区 was tapped
        // before 岳麓区.
        assertEquals("岳麓区,芙蓉区", data.end_county);
        assertEquals("天河区", data.start_county);
    }
}
