package com.beltanex.sansonglogistics.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.beltanex.sansonglogistics.net.NetApi;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.net.RetrofitUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Base of every tab and page fragment: inflates initLayout() into view, then runs initView(view)
 * and initData(); prestrain() runs once when the page is first shown (lazy loading in a pager) and
 * onResumes() every time it is shown. Requests behave as in BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    public FragmentActivity activity;
    public View view;
    public NetApi netApi;
    /**
     * Kept per instance, so a recreated fragment runs prestrain() again.
     */
    private boolean prestrained;

    public abstract int initLayout();

    public abstract void initView(View view);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is attached by onAttach, so requireActivity() does not throw here.
        activity = requireActivity();
        // A new NetApi is built on every attach, from the shared Retrofit instance.
        netApi = RetrofitUtils.getInstance().getRetrofit().create(NetApi.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        view = inflater.inflate(initLayout(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView gets the inflated view before initData runs, so data requests can fill its
        // views.
        initView(view);
        initData();
    }

    /**
     * A pager resumes only its current page, so the first resume is the first time it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!prestrained) {
            // The flag is set before the call, so prestrain() runs on the first resume only.
            prestrained = true;
            prestrain();
        }
        onResumes();
    }

    /**
     * Runs once per instance, the first time the page is shown, before onResumes().
     */
    public void prestrain() {
    }

    /**
     * Runs every time the page is shown.
     */
    public void onResumes() {
    }

    public void networkRequest(Call<ResponseBody> call, NetCallBack callBack) {
        networkRequest(call, callBack, 0);
    }

    public void networkRequest(Call<ResponseBody> call, NetCallBack callBack, int requestCode) {
        // Uses BaseActivity's static enqueue, so replies reach the main thread the same way as for
        // screens.
        BaseActivity.enqueue(call, callBack, requestCode);
    }
}
