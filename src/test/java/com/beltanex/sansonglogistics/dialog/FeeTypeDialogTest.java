/*
 * Checks the fee-type dialog on the incremental-expenses screen. pick opens the dialog, scrolls to
 * the wanted type and taps its row, and the test then presses confirm. A listed type is copied to
 * the screen's fee-type row with the reason field hidden. 其他 shows the reason field; an empty
 * reason is refused with a prompt that leaves the row unchanged, and a typed reason becomes the
 * row's text.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.AppTest;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.ui.order.IncrementalExpensesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** DL7 picking a fee type, from the 增项费用 screen's fee-type row. */
public class FeeTypeDialogTest extends AppTest {

    private Dialog pick(IncrementalExpensesActivity fees, String type) {
        tap(fees, R.id.tv_fee_type);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        // Rows exist only after the dialog's list has been filled and laid out.
        waitFor("fee types", () -> list.getChildCount() > 0);
        String[] types = {"搬运费", "卸货费", "过路费", "等待费", "超时费", "其他"};
        // Scrolls the wanted type into view so that its row is among the laid-out children. The
        // index comes from this fixed list of six names, e.g. 其他 is 5.
        list.scrollToPosition(java.util.Arrays.asList(types).indexOf(type));  // the list scrolls
        settle(50);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The loop does not stop at a match, so every laid-out row with that label is clicked.
            if (((TextView) row.findViewById(R.id.tv_refuse)).getText().toString().equals(type)) row.performClick();
        }
        settle(50);
        return dialog;
    }

    @Test
    public void dl7PicksAListedOrOtherFeeType() {
        loggedIn();
        IncrementalExpensesActivity fees = start(new android.content.Intent(app, IncrementalExpensesActivity.class)
                .putExtra("deliver_sn", server.orderSn(5)));
        TextView row = (TextView) view(fees, R.id.tv_fee_type);

        Dialog dialog = pick(fees, "过路费");
        assertEquals(View.GONE, dialog.findViewById(R.id.et_reason).getVisibility());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("过路费", row.getText().toString());

        // Reopening the dialog starts a fresh pick, and the row keeps 过路费 until a confirm
        // succeeds.
        dialog = pick(fees, "其他");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.et_reason).getVisibility());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入其他费用", toast());
        assertEquals("过路费", row.getText().toString());

        dialog = pick(fees, "其他");
        ((TextView) dialog.findViewById(R.id.et_reason)).setText("加班费");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("加班费", row.getText().toString());
    }
}
