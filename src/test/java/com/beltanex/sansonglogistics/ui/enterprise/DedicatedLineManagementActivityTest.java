package com.beltanex.sansonglogistics.ui.enterprise;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;

/** EN8 the dedicated lines: paged list, listing on/off, delete, and the screens a row opens. */
public class DedicatedLineManagementActivityTest extends EnterpriseTest {

    /** More lines of the seeded company (广州市 to each city, outlet 21), as AddLine2Activity saves them. */
    private void addLines(String... endCities) throws Exception {
        for (String end : endCities) {
            String query = "line_contact=" + URLEncoder.encode("张经理", "UTF-8") + "&line_mobile=13800000000"
                    + "&start_city=" + URLEncoder.encode("广州市", "UTF-8") + "&end_city=" + URLEncoder.encode(end, "UTF-8")
                    + "&outlets_ids=21&login_token=" + SharedPreferencesUtils.getString(app, "token");
            HttpURLConnection c = (HttpURLConnection) new URL(server.httpUrl()
                    + "/logistics/specialline/add_special_line?" + query).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        }
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private RecyclerView open(DedicatedLineManagementActivity[] screen, int rows) {
        screen[0] = start(DedicatedLineManagementActivity.class);
        RecyclerView list = (RecyclerView) view(screen[0], R.id.rv_list);
        waitFor("lines", () -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void en8PagesOnUnlistsAndOpensEditAndRange() throws Exception {
        session();
        addLines("佛山市", "东莞市", "中山市", "珠海市", "江门市", "惠州市", "肇庆市", "清远市", "韶关市", "汕头市");
        DedicatedLineManagementActivity[] screen = new DedicatedLineManagementActivity[1];
        RecyclerView list = open(screen, 10);
        row(list, 9);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", server.lastCall("/logistics/specialline/get_special_line_list").p("page"));

        assertEquals("广州市—长沙市", rowText(list, 0, R.id.tv_line_name));
        assertEquals("已上架", rowText(list, 0, R.id.tv_status));
        tapInRow(list, 0, R.id.btn_sold_out);
        tapText(screen[0], "确定");
        waitFor("unlisted", () -> "下架成功".equals(toast()));
        assertEquals("0", server.lastCall("/logistics/specialline/edit_special_line_status").p("status"));
        assertEquals("已下架", rowText(list, 0, R.id.tv_status));
        assertEquals("上架", rowText(list, 0, R.id.btn_sold_out));

        tapInRow(list, 0, R.id.btn_edit);
        Intent edit = nextStarted();
        assertEquals(AddLineActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(11, edit.getIntExtra("line_id", 0));
        tapInRow(list, 0, R.id.btn_range_transport);
        Intent range = nextStarted();
        assertEquals("长沙市", range.getStringExtra("end_city"));
        assertEquals("岳麓区,天心区", range.getStringExtra("end_county"));
        assertEquals("湖南省", range.getStringExtra("end_province"));
    }

    @Test
    public void en8DeletesAFreeLineButNotOneWithOrders() throws Exception {
        session();
        addLines("佛山市");
        DedicatedLineManagementActivity[] screen = new DedicatedLineManagementActivity[1];
        RecyclerView list = open(screen, 3);
        tapInRow(list, 1, R.id.btn_delete);
        tapText(screen[0], "确定");
        waitFor("refused", () -> "该专线还有未完成的订单，不能删除".equals(toast()));
        assertEquals(3, list.getAdapter().getItemCount());

        tapInRow(list, 2, R.id.btn_delete);
        tapText(screen[0], "取消");
        assertEquals(3, list.getAdapter().getItemCount());
        tapInRow(list, 2, R.id.btn_delete);
        tapText(screen[0], "确定");
        waitFor("deleted", () -> "删除成功".equals(toast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void en8NoLinesOffersToAddOne() {
        newSession("13612340003");
        DedicatedLineManagementActivity screen = start(DedicatedLineManagementActivity.class);
        waitFor("empty list", () -> view(screen, R.id.ll_add_ling).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(screen, R.id.rv_list).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.btn_bottom_add).getVisibility());
        tap(screen, R.id.btn_add_line);
        Intent add = nextStarted();
        assertEquals(AddLineActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(0, add.getIntExtra("line_id", 0));
    }
}
