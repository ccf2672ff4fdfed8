/*
 * Edits an existing waybill: its vehicle, driver, order list, photos and arrival outlet. initView
 * requests the waybill named by the "waybill_sn" extra. setData fills the form, records the
 * original orders in protogenesis, then requests the line's outlet list for the outlet dialog.
 * Orders are removed from the list in place or added through SelectOrderActivity, whose result is
 * merged by deliver_sn. submit validates the form and compares the current list with protogenesis
 * to build the full, deleted and added order lists before posting with request code 110. A
 * successful response closes the screen.
 */
package com.beltanex.sansonglogistics.ui.waybill;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.ArriveBean;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.PictureBean;
import com.beltanex.sansonglogistics.bean.ShipmentsBean;
import com.beltanex.sansonglogistics.bean.WaybillDetailsBean;
import com.beltanex.sansonglogistics.dialog.BottomSelectArriveAddressDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.PictureSelectAdapter;
import com.beltanex.sansonglogistics.ui.adapter.WaybillOrderAdapter;
import com.beltanex.sansonglogistics.ui.order.OrderDetailsActivity;
import com.beltanex.sansonglogistics.ui.order.SelectOrderActivity;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import wang.relish.widget.vehicleedittext.VehicleKeyboardHelper;

public class AdjustWaybillActivity extends BaseActivity implements NetCallBack, View.OnClickListener {

    private EditText mEtLicensePlateNumber;
    private RecyclerView mRvList;
    private WaybillOrderAdapter waybillAdapter;
    private RecyclerView mRvPicture;
    private final List<PictureBean> pictureBeanList = new ArrayList<>();
    private PictureSelectAdapter pictureSelectAdapter;
    private EditText mEtDriver, mEtDriverPhone;
    private Button mBtnAddOrder, mBtnSubmit;
    private final WaybillReuse waybillReuse = new WaybillReuse();
    /**
     * Comma-joined deliver_sn values passed to the order selector. setData builds it with a
     * trailing comma, the selector result replaces it whole, and item removal cuts entries out of
     * it by string replacement.
     */
    private String orders = "";
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    //总订单id
    private StringBuilder deliver_sn = new StringBuilder();
    //删除的订单id
    private StringBuilder del_deliver_sn = new StringBuilder();
    //到站网点id
    private String outlets_id;
    /**
     * Comma-joined deliver_sn values of orders in the list now but not at load; it is rebuilt in
     * submit.
     */
    private StringBuilder add_deliver_sn = new StringBuilder();
    private int line_id;
    /**
     * Route label of the form "start—end" with every "市" removed; it is passed to the order
     * selector.
     */
    private String reach;
    /**
     * Orders removed on this screen, kept distinct by deliver_sn and handed to the order selector.
     */
    private ArrayList<OrderGoodsBean> deleteOrder = new ArrayList<>();
    /**
     * The waybill's orders as first loaded; submit compares the current list with it to find
     * deleted and added orders.
     */
    private ArrayList<OrderGoodsBean> protogenesis = new ArrayList<>();
    private TextView mTvBranch;
    private final int SPECIAL_RAILWAY_LINE = 101;
    /**
     * Total picture slots, counting photos already on the waybill.
     */
    private int maxSelectNum = 3;
    /**
     * Outlet choices for the arrival dialog, refilled on each successful line-info response.
     */
    private final List<ArriveBean> arriveBeans = new ArrayList<>();

    @Override
    public void initView() {
        waybillReuse.initView(this);
        mEtLicensePlateNumber = findViewById(R.id.et_license_plate_number);
        mRvList = findViewById(R.id.rv_list);
        mRvPicture = findViewById(R.id.rv_picture);
        mEtDriver = findViewById(R.id.et_driver);
        mEtDriverPhone = findViewById(R.id.et_driver_phone);
        mBtnAddOrder = findViewById(R.id.btn_add_order);
        mBtnAddOrder.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mTvBranch = findViewById(R.id.tv_branch);
        mTvBranch.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        VehicleKeyboardHelper.bind(mEtLicensePlateNumber);
        // Only the requestCode 0 branch of onResponse parses a WaybillDetailsBean, and it passes
        // the data on to setData.
        networkRequest(netApi.getWaybillDetail(getIntent().getStringExtra("waybill_sn")), this);

        // The launcher is registered in initView, before the activity starts, as
        // registerForActivityResult requires.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result with no Intent leaves both the list and orders unchanged.
                        if (result.getData() != null) {
                            orders = result.getData().getStringExtra("orders");
                            ArrayList<OrderGoodsBean> parcelableArrayListExtra = result.getData().getParcelableArrayListExtra("ordersInfo");
                            // Returned orders already shown are skipped by deliver_sn, so
                            // returning A and B while A is listed adds only B.
                            for (OrderGoodsBean information : parcelableArrayListExtra) {
                                boolean contain = false;
                                for (OrderGoodsBean orderGoodsBean : waybillAdapter.getData()) {
                                    if (information.getDeliver_sn().equals(orderGoodsBean.getDeliver_sn())) {
                                        contain = true;
                                        break;
                                    }
                                }
                                if (!contain) {
                                    waybillAdapter.addData(information);
                                }
                            }
                            waybillAdapter.notifyDataSetChanged();
                        }
                    }
                });

    }

    @Override
    public void initData() {
        waybillAdapter = new WaybillOrderAdapter(2);
        mRvList.setAdapter(waybillAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(this));

        pictureSelectAdapter = new PictureSelectAdapter(maxSelectNum, this);
        mRvPicture.setAdapter(pictureSelectAdapter);
        mRvPicture.setLayoutManager(new GridLayoutManager(mContext, 3));
        waybillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGoodsBean item = waybillAdapter.getData().get(position);

                // The sn is stripped first with its comma, then bare, to cover the last entry:
                // removing B from "A,B,C" gives "A,C", and removing C gives "A,B,".
                if (!TextUtils.isEmpty(orders)) {
                    orders = orders.replace(item.getDeliver_sn() + ",", "");
                    orders = orders.replace(item.getDeliver_sn(), "");
                }
                // deleteOrder gets the item only if no entry with the same deliver_sn is already
                // there.
                boolean isExist = false;
                if (!MyUtils.isEmpty(deleteOrder)) {
                    for (OrderGoodsBean orderGoodsBean : deleteOrder) {
                        if (orderGoodsBean.getDeliver_sn().equals(item.getDeliver_sn())) {
                            isExist = true;
                        }
                    }
                }
                if (!isExist) {
                    deleteOrder.add(item);
                }
                // The row is removed last, because item was read from the adapter at this
                // position.
                waybillAdapter.remove(position);
            }
        });
        waybillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the deliver_sn field; the field is not touched here.
                String deliver_sn = waybillAdapter.getData().get(position).getDeliver_sn();

                startActivity(new Intent(mActivity, OrderDetailsActivity.class).putExtra("deliver_sn", deliver_sn));
            }
        });
    }


    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        if (requestCode == 0) {
            WaybillDetailsBean bean = new Gson().fromJson(json, WaybillDetailsBean.class);
            if (bean.isStatus()) {
                waybillReuse.initData(bean.getData());
                setData(bean.getData());
            } else {
                ToastUtil.show(bean.getMsg());
            }

        } else if (requestCode == 110) {
            // All three builders are emptied whatever the status, and submit empties them again
            // before rebuilding.
            add_deliver_sn.delete(0, add_deliver_sn.length());
            del_deliver_sn.delete(0, del_deliver_sn.length());
            deliver_sn.delete(0, deliver_sn.length());
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            ToastUtil.show(bean.getMsg());
            if (bean.isStatus()) {
                // Only a successful adjustment closes the screen; on failure the toast shows the
                // message and the form stays open.
                finish();
            }
        } else if (requestCode == SPECIAL_RAILWAY_LINE) {
            ShipmentsBean shipmentsBean = new Gson().fromJson(json, ShipmentsBean.class);
            if (shipmentsBean.isStatus()) {
                // The choices are cleared first so a repeated response does not duplicate outlets
                // in the dialog.
                arriveBeans.clear();
                ShipmentsBean.DataDTO.InfoDTO info = shipmentsBean.getData().getInfo();
                arriveBeans.addAll(info.getOutlets_list());
            }
        }
    }

    private void setData(WaybillDetailsBean.DataDTO data) {
        WaybillDetailsBean.DataDTO.WaybillInfoDTO waybill_info = data.getWaybill_info();
        outlets_id = data.getWaybill_info().getOutlets_id();
        mEtLicensePlateNumber.setText(waybill_info.getLicense_plate());
        mEtDriver.setText(waybill_info.getDriver_name());
        mEtDriverPhone.setText(waybill_info.getDriver_mobile());
        // This snapshot is the baseline that submit compares against to find deleted and added
        // orders.
        protogenesis.addAll(data.getDeliver_order_list());
        waybillAdapter.setNewData(data.getDeliver_order_list());
        for (OrderGoodsBean bean : data.getDeliver_order_list()) {
            bean.setCurrent(true);
            // The result carries a trailing comma, for example "A,B," for orders A and B.
            orders = orders + bean.getDeliver_sn() + ",";
        }
        // For example, a start of "X市" and an end of "Y市" give "X—Y".
        reach = data.getLine_info().getStart_city() + "—" + data.getLine_info().getEnd_city();

        reach = reach.replace("市", "");
        line_id = data.getLine_info().getLine_id();
        mTvBranch.setText("到站公司：" + waybill_info.getOutlets_name() + "\n" + "线路经理：" + waybill_info.getOutlets_county() + "\n" + "到站电话：" + waybill_info.getOutlets_mobile() + "\n" + "到站地址：" + waybill_info.getOutlets_address());
        if (!TextUtils.isEmpty(waybill_info.getImages())) {
            // Images arrive as one string joined by "||", with the pipes escaped for the regex, so
            // "a||b" gives two pictures.
            String[] split = waybill_info.getImages().split("\\|\\|");
            for (String s : split) {
                pictureBeanList.add(new PictureBean(s, s));
            }
        }
        // The remaining slots are 3 minus the existing photos, and the add tile appears only while
        // slots remain: two photos leave one slot and show the tile, while three leave none.
        pictureSelectAdapter.setMaxSelectNum(maxSelectNum - pictureBeanList.size());
        if (pictureSelectAdapter.getMaxSelectNum() != 0) {
            pictureBeanList.add(new PictureBean(PictureBean.add));
        }
        pictureSelectAdapter.setNewData(pictureBeanList);
        // The line info is requested only now, once line_id is known, so the outlet dialog has no
        // choices until it returns.
        networkRequest(netApi.getSpecialLineInfo(line_id), this, SPECIAL_RAILWAY_LINE);
    }

    @Override
    public void onFailure(int requestCode) {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_adjust_waybill;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_add_order) {
            intentActivityResultLauncher.launch(new Intent(mActivity, SelectOrderActivity.class).putExtra("orders", orders).putExtra("line_id", line_id).putParcelableArrayListExtra("deleteOrder", deleteOrder).putExtra("reach", reach));
        } else if (view.getId() == R.id.btn_submit) {
            submit();
        } else if (view.getId() == R.id.tv_branch) {
            // The dialog is built from whatever arriveBeans holds at the moment of the click.
            BottomSelectArriveAddressDialog dialog = new BottomSelectArriveAddressDialog(mContext, arriveBeans);
            new XPopup.Builder(mContext).asCustom(dialog).show();
            dialog.setMyClickListener(new MyClickListener2() {
                @Override
                public void onClick(String id, String content) {
                    // The chosen id replaces the one from the details and is sent as outlets_id on
                    // submit.
                    outlets_id = id;
                    mTvBranch.setText(content);
                }
            });
        }

    }

    private void submit() {

        // The checks run in order and the first one that fails shows a toast and stops the submit.
        if (!MyUtils.isCarnumberNO(mEtLicensePlateNumber.getText().toString())) {
            ToastUtil.show("请输入正确的车牌号");
            return;
        }
        if (!MyUtils.isPhone(mEtDriverPhone.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (waybillAdapter.getData().size() == 0) {
            ToastUtil.show("必须有一个订单");
            return;
        }

        // start from empty lists so a retried submit does not append to the previous attempt
        deliver_sn.delete(0, deliver_sn.length());
        del_deliver_sn.delete(0, del_deliver_sn.length());
        add_deliver_sn.delete(0, add_deliver_sn.length());
        for (OrderGoodsBean bean : waybillAdapter.getData()) {
            deliver_sn.append(bean.getDeliver_sn()).append(",");
        }
        // The size check above guarantees at least one entry, so there is always a trailing comma
        // to drop.
        deliver_sn.delete(deliver_sn.length() - 1, deliver_sn.length());
        // Given original orders A and B and current orders B and C, this finds del "A", the next
        // loop finds add "C", and deliver_sn is "B,C".
        for (OrderGoodsBean orig : protogenesis) {
            boolean isExist = false;
            for (OrderGoodsBean newBean : waybillAdapter.getData()) {
                if (orig.getDeliver_sn().equals(newBean.getDeliver_sn())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                del_deliver_sn.append(orig.getDeliver_sn()).append(",");
            }
        }
        for (OrderGoodsBean adapterBean : waybillAdapter.getData()) {
            boolean isExist = false;
            for (OrderGoodsBean originalBean : protogenesis) {
                if (adapterBean.getDeliver_sn().equals(originalBean.getDeliver_sn())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                add_deliver_sn.append(adapterBean.getDeliver_sn()).append(",");
            }
        }
        // An empty builder has no trailing comma and is sent as an empty string.
        if (!TextUtils.isEmpty(del_deliver_sn))
            del_deliver_sn.delete(del_deliver_sn.length() - 1, del_deliver_sn.length());
        if (!TextUtils.isEmpty(add_deliver_sn))
            add_deliver_sn.delete(add_deliver_sn.length() - 1, add_deliver_sn.length());
        Map<String, String> map = new ArrayMap<>();
        map.put("waybill_sn", getIntent().getStringExtra("waybill_sn"));
        map.put("deliver_sn", deliver_sn.toString());
        map.put("del_deliver_sn", del_deliver_sn.toString());
        map.put("add_deliver_sn", add_deliver_sn.toString());
        map.put("license_plate", mEtLicensePlateNumber.getText().toString());
        map.put("driver_name", mEtDriver.getText().toString());
        map.put("driver_mobile", mEtDriverPhone.getText().toString());
        map.put("images", pictureSelectAdapter.getImages());
        map.put("line_id", String.valueOf(line_id));
        map.put("outlets_id", outlets_id);
        // Request code 110 routes the reply to the branch in onResponse that clears the builders
        // and closes the screen on success.
        networkRequest(netApi.adjustWaybill(map), this, 110);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mEtDriver.setFocusable(true);
        mEtDriver.setFocusableInTouchMode(true);
    }
}
