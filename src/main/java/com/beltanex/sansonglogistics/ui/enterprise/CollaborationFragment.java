/*
 * Shows a paged list of collaboration entries. The "type" argument picks which list: 1 gives the
 * collaborate list, and any other value gives the notice list. A page counter is shared by
 * refresh, load-more, resume and the item actions. It decides which page is requested and whether
 * the reply replaces the adapter data or is added to it. List replies arrive under key 0 and the
 * actions use keys 9527, 9528 and 9529. Any non-zero reply shows its message and reloads the list
 * from page one.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.CollaborationInform;
import com.beltanex.sansonglogistics.dialog.BottomSelectiveLineDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.CollaborationAdapter;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CollaborationFragment extends BaseFragment implements NetCallBack {
    /**
     * With type 1 the refuse button deletes the entry. With any other type it rejects the notice
     * with audit_status 2.
     */
    private int type;
    /**
     * The 1-based page last requested. It is reset to 1 by refresh, resume and every action reply,
     * raised by load-more, and lowered again when a load fails.
     */
    private int page;
    private RecyclerView mRvList;
    private CollaborationAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;


    /**
     * The type is kept in the arguments and read back in initView, so the fragment has to be
     * created through this method.
     */
    public static CollaborationFragment newInstance(int type) {
        CollaborationFragment fragment = new CollaborationFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        type = getArguments().getInt("type");
        mRvList = view.findViewById(R.id.rv_list);
        // The adapter gets the type and the stored "logistics_id", which is 0 when nothing is
        // stored.
        mAdapter = new CollaborationAdapter(type,SharedPreferencesUtils.getInt(getContext(),"logistics_id",0));
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null));
        mRefreshLayout=view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page one makes onResponse replace the list instead of adding
                // to it.
                page=1;
                loadData();
            }
        });
        // Each load advances page by one.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // For example, with pages 1 and 2 on screen the next request is page 3. onFailure
                // takes the increment back.
                page++;
                loadData();
            }
        }, mRvList);

    }

    @Override
    public void onResumes() {
        // Each time the fragment resumes, the list is reloaded from page one.
        super.onResumes();
        page=1;
        loadData();
    }

    private void loadData(){
        if (type==1){
            networkRequest(netApi.get_collaborate_list(page), this);
        }else {
            networkRequest(netApi.get_collaborate_notice_list(page),this);
        }

    }

    @Override
    public void initData() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter data. notice_id is sent on consent and on a
                // notice rejection, while a delete uses collaborate_id instead.
                CollaborationInform.DataDTO.ListDTO dto = mAdapter.getData().get(position);
                Map<String, String> map=new ArrayMap<>();
                map.put("notice_id", String.valueOf(dto.getNotice_id()));
                if (view.getId()==R.id.tv_consent){
                    audit_collaborate(map);
                }else if (view.getId()==R.id.tv_refuse){
                    if (type==1){//删除
                        networkRequest(netApi.delete_collaborate(dto.getCollaborate_id()), CollaborationFragment.this,9527);
                    }else {//拒绝
                        map.put("audit_status", "2");
                        networkRequest(netApi.audit_collaborate(map), CollaborationFragment.this,9528);
                    }
                }
            }
        });
    }
    /**
     * The dialog is created once and reused. Its click listener is replaced on every consent, so
     * it always writes into the map of the item tapped last.
     */
    BottomSelectiveLineDialog bottomSelectiveLineDialog;
    private void audit_collaborate(Map<String, String> map) {
        if (bottomSelectiveLineDialog == null) {
            bottomSelectiveLineDialog = new BottomSelectiveLineDialog(CollaborationFragment.this,2);
        }
        bottomSelectiveLineDialog.setMyClickListener(new MyClickListener2() {
            @Override
            public void onClick(String lineIds,String specified) {
                // Approval sends audit_status 1 together with the line ids and the flag picked in
                // the dialog, under key 9529.
                map.put("audit_status", "1");
                map.put("to_line_id", lineIds);
                map.put("to_is_show_address", specified);
                networkRequest(netApi.audit_collaborate(map), CollaborationFragment.this,9529);
            }
        });
        bottomSelectiveLineDialog.show();

        // Reloads from page 1, so the pages already loaded are replaced and not appended to.
        page=1;
        loadData();
    }




    @Override
    public void onResponse(int key, String result, Response<ResponseBody> response) throws Exception {
        // Key 0 is a list reply. The refresh indicator is stopped whether or not the status is
        // true.
        if (key==0){
            CollaborationInform inform = new Gson().fromJson(result, CollaborationInform.class);
            mRefreshLayout.setRefreshing(false);
            if (inform.isStatus()){
                // Page one replaces the data. Later pages close the load-more footer and then add
                // their items.
                if (page == 1) {
                    mAdapter.setNewData(inform.getData().getList());
                } else {
                    mAdapter.loadMoreComplete();
                    mAdapter.addData(inform.getData().getList());
                }
                // Load-more stops once the adapter holds at least total_count items. For example,
                // with total_count 25, once 25 items are shown no further page is requested.
                if (mAdapter.getData().size() >= inform.getData().getTotal_count()) {
                    mAdapter.loadMoreEnd();
                }
            }
        }else {
            // Action replies show their message whatever the status, then reload from page one to
            // show the new state of the items.
            ToastUtil.show(new Gson().fromJson(result, BaseBean.class).getMsg());
            page=1;
            loadData();
        }
    }

    @Override
    public void onFailure(int key) {
        // Only list failures are handled here; a failed action changes nothing on screen.
        if (key==0){
            mRefreshLayout.setRefreshing(false);
            mAdapter.loadMoreComplete();
            // The page that failed is asked for again by the next load.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_collaboration;
    }
}
