/*
 * Lists departments ten to a page with pull-to-refresh and load-more. The page field is shared by
 * both paths: refresh and onResume set it to 1, load-more raises it by one, and onResponse either
 * replaces or appends data depending on its value. Every request goes through loadData under code
 * 888, and onResponse and onFailure handle the results without checking the code. Tapping a row's
 * staff or edit button, or the add button, opens AddDepartmentActivity; returning from it runs
 * onResume, which reloads the first page.
 */
package com.beltanex.sansonglogistics.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.bean.Department;
import com.beltanex.sansonglogistics.bean.DepartmentData;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class StaffManagementActivity extends BaseActivity implements View.OnClickListener, NetCallBack {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRvList;
    private BaseQuickAdapter<Department, BaseViewHolder> mAdapter;
    /**
     * 1-based page number sent to get_department_list; it also tells onResponse whether to replace
     * or append.
     */
    private int page;

    @Override
    public void initData() {

        mAdapter = new BaseQuickAdapter<Department, BaseViewHolder>(R.layout.item_department) {
            @Override
            protected void convert(BaseViewHolder helper, Department item) {
                helper.setText(R.id.tv_department, item.getDepartment_name());

                helper.setText(R.id.tv_manager, item.getDepartment_contact() + " " + item.getDepartment_mobile());

                // Both child views get the same handler below, so staff management and edit each
                // open the department editor.
                helper.addOnClickListener(R.id.tv_staff_management, R.id.tv_edit);

            }
        };
        mRvList.setAdapter(mAdapter);
        mRvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The empty layout is shown whenever the adapter has no rows, for example after page 1
        // comes back empty.
        mAdapter.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, null));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped Department goes along as the "department" extra; without it
                // AddDepartmentActivity is opened blank from the add button.
                startActivity(new Intent(mActivity, AddDepartmentActivity.class).putExtra("department", mAdapter.getData().get(position)));
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets to page 1, so its reply replaces the list rather than appending to
                // it.
                page = 1;
                loadData();
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request. A failed load-more puts it back, so the
                // next attempt asks for the same page again.
                page++;
                loadData();
            }
        }, mRvList);
    }

    @Override
    public void initView() {
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("员工管理");

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRvList = findViewById(R.id.rv_list);

        findViewById(R.id.btn_add).setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadData();

    }

    private void loadData() {
        // Asks for ten records per page; code 888 is the only code this screen uses.
        networkRequest(netApi.get_department_list(page, 10), this, 888);
    }

    @Override
    public void onClick(View v) {
        // Only btn_add has this activity as its click listener, so the view is not checked.
        startActivity(new Intent(mActivity, AddDepartmentActivity.class));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_staff_management;
    }

    @Override
    public void onResponse(int code, String json, Response<ResponseBody> response) throws Exception {
        // Every reply is parsed as DepartmentData, whatever its code.
        DepartmentData departmentData = new Gson().fromJson(json, DepartmentData.class);
        // The spinner is stopped before the status check, so it stops on both success and error
        // replies.
        mRefreshLayout.setRefreshing(false);
        if (departmentData.isStatus()) {
            if (page == 1) {
                mAdapter.setNewData(departmentData.getData().getList());
            } else {
                mAdapter.loadMoreComplete();
                mAdapter.addData(departmentData.getData().getList());
            }
            // Load-more ends once the rows held reach total_count; with a total of 25, page 3
            // brings the list to 25 and no fourth page is asked for.
            if (mAdapter.getData().size() >= departmentData.getData().getTotal_count()) {
                mAdapter.loadMoreEnd();
            }
        } else {
            ToastUtil.show(departmentData.getMsg());
            // A failed first page leaves page at 1 and the current list in place.
            if (page > 1) {
                page--;
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onFailure(int code) {

        mRefreshLayout.setRefreshing(false);
        // loadMoreComplete runs even when page 1 failed, so the load-more footer never stays in
        // its loading state.
        mAdapter.loadMoreComplete();
        if (page > 1) {
            page--;
        }

    }
}
