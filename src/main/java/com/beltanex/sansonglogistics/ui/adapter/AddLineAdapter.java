/*
 * Shows a list of ArriveBean outlets as editable rows whose company, contact and phone fields
 * write each edit straight back into the bean. Each edit also sets the bean's modification flag
 * and calls the MyClickListener with a null view, so the host hears of every keystroke. Delete and
 * location taps are forwarded with the bound position to the OnItemChildClickListener. A row can
 * be edited, relocated or deleted only when its bean belongs to this adapter's logistics id or has
 * id 0.
 */
package com.beltanex.sansonglogistics.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.beltanex.sansonglogistics.dialog.MyClickListener;

import java.util.List;

/**
 * 添加到达信息
 */
public class AddLineAdapter extends RecyclerView.Adapter<AddLineAdapter.ViewHolder> {
    /**
     * Held by reference, not copied, so edits change the caller's beans and the caller reads
     * results from its own list.
     */
    private List<ArriveBean> list;
    /**
     * Must be set before a delete or location tap, since the click handlers call it without a
     * check.
     */
    private OnItemChildClickListener listener;
    /**
     * Must be set before any text in the company, contact or phone field changes, since every
     * watcher calls it.
     */
    private MyClickListener myClickListener;
    private int logistics_id;

    public AddLineAdapter(List<ArriveBean> list, int logistics_id) {
        this.list = list;
        this.logistics_id = logistics_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_arrival_information, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Binds add text watchers that capture one bean and are never removed; keeping holders out
        // of the recycle pool stops a scrolled-off holder from being rebound to another row while
        // its old watchers still write to the old bean.
        holder.setIsRecyclable(false);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArriveBean arriveBean = list.get(position);
        // Texts are set before the watchers are attached, so filling the fields during bind does
        // not mark the bean modified or notify the host.
        holder.et_company.setText(arriveBean.getOutlets_name());
        holder.et_manager.setText(arriveBean.getOutlets_contact());
        holder.et_phone.setText(arriveBean.getOutlets_mobile());
        holder.et_address.setText(arriveBean.getOutlets_address());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                arriveBean.setModification(true);
                if (TextUtils.isEmpty(s.toString())) {
                    arriveBean.setOutlets_name("");
                } else {
                    arriveBean.setOutlets_name(s.toString());
                }
                myClickListener.onClick(null);
            }
        };

        holder.et_company.setTag(watcher);
        holder.et_company.addTextChangedListener(watcher);
        holder.et_manager.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                arriveBean.setModification(true);
                if (TextUtils.isEmpty(s.toString())) {
                    arriveBean.setOutlets_contact("");
                } else {
                    arriveBean.setOutlets_contact(s.toString());
                }
                myClickListener.onClick(null);
            }
        });

        holder.et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                arriveBean.setModification(true);
                if (TextUtils.isEmpty(s.toString())) {
                    arriveBean.setOutlets_mobile("");
                } else {
                    arriveBean.setOutlets_mobile(s.toString());
                }
                myClickListener.onClick(null);
            }
        });
        // The position is the one captured at bind; the listener tells delete from location by the
        // view passed.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChildClick(v, position);
            }
        });

        holder.iv_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemChildClick(v, position);
            }
        });
        // Example: with adapter id 12, a bean with id 12 or 0 stays editable, while id 7 loses
        // touch focus so its fields can't be typed into.
        holder.et_company.setFocusableInTouchMode(logistics_id == arriveBean.getLogistics_id() || arriveBean.getLogistics_id() == 0);
        holder.et_manager.setFocusableInTouchMode(logistics_id == arriveBean.getLogistics_id() || arriveBean.getLogistics_id() == 0);
        holder.et_phone.setFocusableInTouchMode(logistics_id == arriveBean.getLogistics_id() || arriveBean.getLogistics_id() == 0);
        holder.iv_location.setEnabled(logistics_id == arriveBean.getLogistics_id() || arriveBean.getLogistics_id() == 0);
        // Delete shows when the bean asks for it or already has an outlet id above 0, and only if
        // the row passes the same ownership test; outlet id 5 owned by id 7 under adapter id 12
        // stays hidden.
        holder.iv_delete.setVisibility(((arriveBean.isShowDelete() || arriveBean.getOutlets_id() > 0)
                && (logistics_id == arriveBean.getLogistics_id() || arriveBean.getLogistics_id() == 0)) ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private FrameLayout iv_location;
        private EditText et_company;
        private EditText et_manager;
        private EditText et_phone;
        /**
         * The address is a TextView with no watcher, so it only shows the bean's value set during
         * bind.
         */
        private TextView et_address;

        public ViewHolder(View view) {
            super(view);
            iv_delete = view.findViewById(R.id.iv_delete);
            iv_location = view.findViewById(R.id.iv_location);
            et_company = view.findViewById(R.id.et_company);
            et_manager = view.findViewById(R.id.et_manager);
            et_phone = view.findViewById(R.id.et_phone);
            et_address = view.findViewById(R.id.et_address);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
}
