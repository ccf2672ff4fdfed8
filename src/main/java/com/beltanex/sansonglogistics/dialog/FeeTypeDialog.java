/*
 * Bottom dialog offering six fixed fee types as a single-choice list, with a text field for a
 * custom type when "其他" is picked. The item click listener keeps one row checked and shows or
 * hides the text field. onClick reads either the typed text or the checked row and passes it as
 * content to the MyClickListener2, always with an empty key.
 */
package com.beltanex.sansonglogistics.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.TypeBean;
import com.beltanex.sansonglogistics.ui.adapter.RefuseAdapter;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeeTypeDialog extends Dialog implements View.OnClickListener {

    private RecyclerView mRvList;
    private EditText mEtReason;
    private RefuseAdapter mAdapter;
    private MyClickListener2 myClickListener;

    public FeeTypeDialog(@NonNull Context context) {
        super(context, R.style.MyBottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_refuse);
        //得到当前Dialog的Window
        Window window = getWindow();
        //设置当前window的Gravity 下
        window.setGravity(Gravity.BOTTOM);
        //设置Window 出入的动画效果
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width fills the screen and height follows the content.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        initView();
    }

    private void initView() {
        findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("费用类型");
        mRvList = findViewById(R.id.rv_list);
        mEtReason = findViewById(R.id.et_reason);
        // The field takes a custom fee type, hence the hint; its visibility decides which value
        // confirm returns.
        mEtReason.setHint("请输入费用类型");
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        List<TypeBean> list = new ArrayList<>();
        list.add(new TypeBean("搬运费", 0));
        list.add(new TypeBean("卸货费", 0));
        list.add(new TypeBean("过路费", 0));
        list.add(new TypeBean("等待费", 0));
        list.add(new TypeBean("超时费", 0));
        list.add(new TypeBean("其他", 0));

        // The adapter shows the same list object that the click listener edits, so changing the
        // flags and notifying is enough.
        mAdapter = new RefuseAdapter(R.layout.item_refuse, list);
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row is cleared before the tapped one is checked, so at most one type is
                // checked.
                for (TypeBean typeBean : list) {
                    typeBean.setChecked(false);
                }
                list.get(position).setChecked(true);
                // Only the "其他" row reveals the input field; choosing any other row hides it
                // again, and any text already typed stays in the field.
                if (list.get(position).getTypeName().equals("其他")) {
                    mEtReason.setVisibility(View.VISIBLE);
                } else {
                    mEtReason.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click closes the dialog first, whether from the close icon or from confirm; the
        // confirm handling below runs after that.
        dismiss();
        if (v.getId() == R.id.btn_confirm) {
            // A visible field means "其他" is the current choice, so the typed text is returned
            // instead of the row name. Empty text gets a toast and no callback.
            if (mEtReason.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mEtReason.getText())) {
                    ToastUtil.show("请输入其他费用");
                } else {
                    myClickListener.onClick("", mEtReason.getText().toString());
                }
            } else {
                // Returns the first checked type name; if no row was ever tapped, no callback is
                // made.
                for (TypeBean typeBean : mAdapter.getData()) {
                    if (typeBean.isChecked()) {
                        myClickListener.onClick("", typeBean.getTypeName());
                        break;
                    }
                }
            }
        }
    }

    public void setMyClickListener(MyClickListener2 myClickListener){
        this.myClickListener = myClickListener;
    }
}
