/*
 * Checks four screens from the Mine page menus: the behaviour score arc, the FAQ list, the
 * customer-service chat and the feedback form. field reads a private field by reflection, but only
 * one declared on the object's own class, so it throws for a field inherited from a superclass.
 * rows counts a BaseQuickAdapter's data, which can be zero while the list still shows one child,
 * its empty view.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.wallet.AddSucceedActivity;
import com.beltanex.sansonglogistics.view.ArcProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** MN9 behaviour score, MN10 FAQ, MN12 customer service and feedback (Mine page menus). */
public class MineMenuScreensTest extends AppTest {

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void mn9BehaviourScoreArcRunsTo120() throws Exception {
        loggedIn();
        BehaviorActivity behavior = start(BehaviorActivity.class);
        ArcProgressBar arc = (ArcProgressBar) view(behavior, R.id.arcProgressBar);
        // settle(1200) gives the arc time to reach its final value before its private progress
        // fields are read.
        settle(1200);
        assertEquals(120, field(arc, "progress"));
        assertEquals("120", field(arc, "progressDesc"));
        RecyclerView list = (RecyclerView) view(behavior, R.id.rv_list);
        assertEquals(0, rows(list));
        // With no data, the list holds exactly one child, the empty view.
        assertEquals("the empty view", 1, list.getChildCount());
        assertTrue("the detail page opens", start(BehaviorDetailActivity.class).getWindow().getDecorView().isShown());
    }

    @Test
    public void mn10FaqShowsItsEmptyList() {
        loggedIn();
        CommonProblemActivity faq = start(CommonProblemActivity.class);
        assertEquals("常见问题", ((TextView) view(faq, R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) view(faq, R.id.rv_list);
        assertEquals(0, rows(list));
        assertEquals("the empty view", 1, list.getChildCount());
    }

    @Test
    public void mn12ChatWithCustomerService() {
        loggedIn();
        CustomerServiceActivity chat = start(CustomerServiceActivity.class);
        RecyclerView messages = (RecyclerView) view(chat, R.id.rv_message);
        // Sending with an empty input adds no row.
        tap(chat, R.id.iv_send_message);
        assertEquals(0, rows(messages));
        ((TextView) view(chat, R.id.et_message)).setText("订单什么时候到？");
        tap(chat, R.id.iv_send_message);
        assertEquals(1, rows(messages));
        assertEquals("订单什么时候到？", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        // A sent message adds one row carrying its text and clears the input.
        assertEquals("", ((TextView) view(chat, R.id.et_message)).getText().toString());
    }

    @Test
    public void mn12SendFeedback() {
        loggedIn();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        tap(feedback, R.id.btn_submit);
        assertEquals("请输入反馈内容", toast());
        ((TextView) view(feedback, R.id.et_feedback)).setText("希望增加夜间模式");
        // The counter shows the typed length over the 200 limit: 8 characters here.
        assertEquals("8/200", ((TextView) view(feedback, R.id.tv_word_count)).getText().toString());
        tap(feedback, R.id.btn_submit);
        // Submitting finishes the form and opens AddSucceedActivity.
        assertTrue(feedback.isFinishing());
        assertEquals(AddSucceedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
