/*
 * A bottom sheet, 70% of the screen tall, that lists the bank cards passed in by the caller.
 * Tapping a card marks only that card as checked, sends its id and a short label to
 * MyClickListener2, and closes the sheet. An empty-state layout shows while the list has no items.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.BankCardList;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectBankCardDialog extends Dialog {

    private RecyclerView mRvList;
    private BaseQuickAdapter<BankCardList, BaseViewHolder> mAdapter;
    private List<BankCardList> list;
    private MyClickListener2 myClickListener;

    /**
     * The click handler sets the checked flag on these same card objects, so the caller sees which
     * card was picked.
     */
    public SelectBankCardDialog(Context context, List<BankCardList> list) {
        super(context, R.style.MyBottomDialogStyle);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_select_bank_card);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = MyUtils.getScreenHeight(getContext()) * 7 / 10;
        window.setAttributes(lp);

        initView();

        mAdapter = new BaseQuickAdapter<BankCardList, BaseViewHolder>(R.layout.item_bankcard, list) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardList bankCardList) {
                String numberStr = bankCardList.getBank_number();
                // Needs a number with at least 4 characters, or substring throws; for example,
                // "6222001234567890" gives "7890". The row then reads "name type (7890)".
                String number4 = numberStr.substring(numberStr.length()-4);
                helper.setText(R.id.tv_card_type,String.format("%s %s (%s)",
                        bankCardList.getBank_name(),MyUtils.getCNCardType(bankCardList.getBank_type()),number4));

               // The tick is shown only on the checked card.
               helper.setGone(R.id.iv_tick,bankCardList.isChecked());
            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every card and then checks the tapped one, so at most one card is
                // checked.
                for (BankCardList card : list){
                    card.setChecked(false);
                }
                list.get(position).setChecked(true);
                mAdapter.notifyDataSetChanged();

                BankCardList cardList = list.get(position);
                String numberStr = cardList.getBank_number();
                String number4 = numberStr.substring(numberStr.length()-4);

                // The listener must be set before a tap. It gets bank_id as a string and a label
                // such as "name(7890)", with no space before the bracket, unlike the row text.
                myClickListener.onClick(String.valueOf(cardList.getBank_id()),
                        String.format("%s(%s)",cardList.getBank_name(),number4));
                dismiss();
            }
        });

        // This view is shown in place of the rows while the adapter holds no data.
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty,null));
    }

    public void setMyClickListener(MyClickListener2 clickListener2){
        myClickListener = clickListener2;
    }

    private void initView(){
        // Closing with this button calls no listener.
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("选择银行卡");
        mRvList = findViewById(R.id.rv_list);
    }
}
