/*
 * Exercises the department list and the shared add, edit and delete form against the test server.
 * `open` starts the list logged in and stores its RecyclerView in `list`. It waits until both the
 * adapter count and the laid-out child count equal the expected rows, so `getChildAt` returns real
 * row views. AddDepartmentActivity handles all three actions; the tests tell them apart by its
 * title and by whether the delete control shows. Results are read from toasts and from the
 * server's last recorded call per endpoint.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;

import org.junit.Test;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** MN7 departments: list, add, edit, delete. */
public class StaffManagementActivityTest extends AppTest {

    /**
     * Set by `open` and by the paging test, then read by the assertions of the running test.
     */
    private RecyclerView list;

    private StaffManagementActivity open(int rows) {
        loggedIn();
        StaffManagementActivity staff = start(StaffManagementActivity.class);
        list = (RecyclerView) view(staff, R.id.rv_list);
        // Both counts are needed because the adapter can report rows before the RecyclerView has
        // laid out views for them, and getChildAt would then return null.
        waitFor("departments", () -> list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
        return staff;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText fires any TextWatcher on the field, which lets the add button's enabled state follow
     * the typed fields without key events.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The view showing this text (the popups' buttons have no id), or null. */
    private static View shown(View v, String text) {
        // Depth-first search that walks children from last to first. A later, topmost child wins
        // over an earlier one with the same text, for example a popup's button over screen text.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void mn7AddsADepartment() {
        StaffManagementActivity staff = open(1);
        View row = list.getChildAt(0);
        assertEquals("运营部", ((TextView) row.findViewById(R.id.tv_department)).getText().toString());
        assertEquals("刘主管 13812345678", ((TextView) row.findViewById(R.id.tv_manager)).getText().toString());

        tap(staff, R.id.btn_add);
        AddDepartmentActivity add = start(nextStarted());
        assertEquals("增加部门", text(add, R.id.tv_title));
        assertEquals(View.GONE, add.findViewById(R.id.tv_delete).getVisibility());
        type(add, R.id.et_department, "客服部");
        type(add, R.id.et_manager, "王主管");
        // With the phone still empty the button stays disabled. The seven-digit "1381234" already
        // enables it, so the phone format is checked only on submit, which produces the toast.
        assertFalse(add.findViewById(R.id.btn_add).isEnabled());
        type(add, R.id.et_phone, "1381234");
        assertTrue(add.findViewById(R.id.btn_add).isEnabled());
        tap(add, R.id.btn_add);
        assertEquals("请输入正确的手机号码", toast());

        type(add, R.id.et_phone, "13987654321");
        // The server refuses the next add call with that message. The form must stay open, and the
        // untouched retry that follows succeeds and finishes it.
        server.failNext("/logistics/department/add_department", "部门名称已存在");
        tap(add, R.id.btn_add);
        waitFor("refused", () -> "部门名称已存在".equals(toast()));
        assertFalse(add.isFinishing());
        tap(add, R.id.btn_add);
        waitFor("added", add::isFinishing);
        assertEquals("添加成功", toast());
        // Reopening the list expects two rows, with the new department second.
        open(2);
        assertEquals("客服部", ((TextView) list.getChildAt(1).findViewById(R.id.tv_department)).getText().toString());
    }

    @Test
    public void mn7AsksAFailedPageAgain() throws Exception {
        loggedIn();
        // The department name is URL-encoded as UTF-8 because it travels in a query string.
        String query = "department_name=" + URLEncoder.encode("客服部", "UTF-8") + "&department_contact=Z&department_mobile=13987654321";
        // Ten added departments plus the existing one make 11: a full first page of 10 and a
        // second page of 1.
        for (int i = 0; i < 10; i++) { // 11 departments: pages of 10 and 1
            post("/logistics/department/add_department?" + query);
        }
        list = (RecyclerView) view(start(StaffManagementActivity.class), R.id.rv_list);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        secondPageFailsTwice(list, LIST);
        waitFor("all departments", () -> list.getAdapter().getItemCount() == 11);
        // Page 1 is asked once, then page 2 three times: two failed attempts and the one that
        // succeeds.
        assertEquals("[1, 2, 2, 2]", pagesAsked(LIST).toString());
    }

    /**
     * Endpoint shared by the failure helper and the page-number check.
     */
    private static final String LIST = "/logistics/department/get_department_list";

    @Test
    public void mn7EditsAndDeletesADepartment() {
        open(1);
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        AddDepartmentActivity change = start(nextStarted());
        assertEquals("修改部门", text(change, R.id.tv_title));
        assertEquals("运营部", text(change, R.id.et_department));
        type(change, R.id.et_department, "运营中心");
        tap(change, R.id.btn_add);
        waitFor("edited", change::isFinishing);
        // The edit request must carry the server's department id and the new name, not the old
        // "运营部".
        assertEquals(String.valueOf(server.departmentId()), server.lastCall("/logistics/department/edit_department").p("department_id"));
        assertEquals("运营中心", server.lastCall("/logistics/department/edit_department").p("department_name"));

        // The row's tv_staff_management control opens the same form, this time with its delete
        // control usable. Deleting shows a confirmation popup whose buttons have no id, so they
        // are found by text.
        list.getChildAt(0).findViewById(R.id.tv_staff_management).performClick();
        AddDepartmentActivity delete = start(nextStarted());
        tap(delete, R.id.tv_delete);
        // Asserting the prompt first makes a missing popup fail as an assertion rather than as a
        // NullPointerException on the click below.
        assertNotNull(shown(delete.getWindow().getDecorView(), "确定删除吗"));
        shown(delete.getWindow().getDecorView(), "确定").performClick();
        waitFor("deleted", delete::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(String.valueOf(server.departmentId()), server.lastCall("/logistics/department/del_department").p("department_id"));
    }
}
