/*
 * Builds the home dashboard: an auto-playing ad carousel with an indicator, an announcement list,
 * and a four-column grid of menu shortcuts. initView looks up the carousel, indicator and
 * announcement views. initData sets up the announcement list and requests the ad list, which
 * onResponse turns into carousel pages. prestrain builds the fixed menu and sends each tap to an
 * activity chosen by the item's label. Carousel auto-play runs between onResume and onStop.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.content.Intent;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseFragment;
import com.beltanex.sansonglogistics.bean.AdvertisingBean;
import com.beltanex.sansonglogistics.bean.MenuBean;
import com.beltanex.sansonglogistics.bean.SlideshowBean;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.adapter.AnnouncementAdapter;
import com.beltanex.sansonglogistics.ui.adapter.MenuAdapter;
import com.beltanex.sansonglogistics.ui.enterprise.BusinessAdministrationActivity;
import com.beltanex.sansonglogistics.ui.enterprise.EnterpriseCollaborationActivity;
import com.beltanex.sansonglogistics.ui.orderDispose.AbnormalOrderActivity;
import com.beltanex.sansonglogistics.ui.order.ScanCodeDeliveryActivity;
import com.beltanex.sansonglogistics.ui.order.ShipmentsActivity;
import com.beltanex.sansonglogistics.ui.other.DataBoardActivity;
import com.beltanex.sansonglogistics.ui.waybill.LoadingRecordActivity;
import com.beltanex.sansonglogistics.ui.waybill.TruckPositioningActivity;
import com.beltanex.sansonglogistics.ui.waybill.UpstreamShipmentActivity;
import com.beltanex.sansonglogistics.ui.waybill.WaybillSearchActivity;
import com.beltanex.sansonglogistics.utils.FastCilckOneUtil;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;
import com.beltanex.sansonglogistics.view.banner.BannerIndicator;
import com.beltanex.sansonglogistics.view.banner.ViewPagerAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SanSongFragment extends BaseFragment implements NetCallBack {
    private AutoScrollViewPager mVpCarousel;
    private BannerIndicator mIndicator;
    private List<SlideshowBean> bannerList = new ArrayList<>();
    private RecyclerView mRvAnnouncement;
    /**
     * Looked up in prestrain rather than initView, so it is null until prestrain has run.
     */
    private RecyclerView mRvMenu;

    public static SanSongFragment newInstance() {
        return new SanSongFragment();
    }

    @Override
    public void initView(View view) {
        mVpCarousel = view.findViewById(R.id.vp_carousel);
        mIndicator = view.findViewById(R.id.indicator);
        mRvAnnouncement = view.findViewById(R.id.rv_announcement);
    }

    @Override
    public void initData() {
        // An empty view is set, so the list shows the layout_empty2 placeholder whenever the
        // adapter holds no items.
        AnnouncementAdapter announcementAdapter = new AnnouncementAdapter(R.layout.item_announcement);
        mRvAnnouncement.setAdapter(announcementAdapter);
        mRvAnnouncement.setLayoutManager(new LinearLayoutManager(getContext()));
        announcementAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_empty2, null));

        Map<String,String> map = new ArrayMap<>();
        map.put("platform","logistics");
        map.put("city","1");
        map.put("ad_sign","AppLogisticsDesk");
        // Sent with request code 9527. The parameters are fixed, so every call asks for the same
        // ad list.
        networkRequest(netApi.get_ad_list(map),this, 9527);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because the carousel field is only set once initView has run.
        if (mVpCarousel != null) {
            mVpCarousel.startAutoPlay();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-play stops whenever the fragment is no longer visible, and onResume restarts it.
        if (mVpCarousel != null) {
            mVpCarousel.stopAutoPlay();
        }

    }

    @Override
    public void prestrain() {
        super.prestrain();
        // Uses the base class's view field for the lookup, so that field must be set before
        // prestrain runs.
        mRvMenu = view.findViewById(R.id.rv_menu);

        List<MenuBean> menuBeanList = new ArrayList<>();
        menuBeanList.add(new MenuBean("装车发货",R.mipmap.ic_vehicle));
        menuBeanList.add(new MenuBean("装车记录",R.mipmap.ic_cord));
        menuBeanList.add(new MenuBean("异常订单",R.mipmap.ic_order_form));
        menuBeanList.add(new MenuBean("企业管理",R.mipmap.ic_manager));
        menuBeanList.add(new MenuBean("上游来货",R.mipmap.ic_upstream_vendor));
        menuBeanList.add(new MenuBean("企业协作",R.mipmap.ic_cooperation));
        // The two blank entries fill out the second grid row, so the last four shortcuts start a
        // third row. Their empty label matches no case below, so tapping them does nothing.
        menuBeanList.add(new MenuBean("",0));
        menuBeanList.add(new MenuBean("",0));
        menuBeanList.add(new MenuBean("发货/取货",R.mipmap.ic_goods));
        menuBeanList.add(new MenuBean("运单查询",R.mipmap.ic_waybill_search));
        menuBeanList.add(new MenuBean("货车定位",R.mipmap.ic_trucks_location));
        menuBeanList.add(new MenuBean("数据看板",R.mipmap.ic_borad));


        MenuAdapter adapter = new MenuAdapter(R.layout.item_menu,menuBeanList);
        mRvMenu.setAdapter(adapter);
        // With 12 entries and 4 columns, the grid has exactly three rows.
        mRvMenu.setLayoutManager(new GridLayoutManager(activity,4));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

                // Taps that isFastClick reports as too quick are dropped, so one button press does
                // not open the same screen twice.
                if(FastCilckOneUtil.isFastClick()) return;
                // Dispatches on the label, so each case string must match its menu label exactly;
                // a label with no case, including the blanks, is ignored.
                switch (menuBeanList.get(position).getMenuName()){
                    case "装车发货":
                        startActivity(new Intent(getActivity(), ShipmentsActivity.class).putExtra("type",2));
                        break;
                    case "装车记录":
                        startActivity(new Intent(getActivity(), LoadingRecordActivity.class));
                        break;
                    case "数据看板":
                        startActivity(new Intent(getActivity(), DataBoardActivity.class));
                        break;
                    case "运单查询":
                        startActivity(new Intent(getActivity(), WaybillSearchActivity.class));
                        break;
                    case "发货/取货":
                        startActivity(new Intent(getActivity(), ScanCodeDeliveryActivity.class).putExtra("type",1));
                        break;
                    case "货车定位":
                        startActivity(new Intent(getActivity(), TruckPositioningActivity.class));
                        break;
                    case "上游来货":
                        startActivity(new Intent(getActivity(), UpstreamShipmentActivity.class));
                        break;
                    case "企业管理":
                        startActivity(new Intent(getActivity(), BusinessAdministrationActivity.class));
                        break;
                    case "企业协作":
                        startActivity(new Intent(getActivity(), EnterpriseCollaborationActivity.class));
                        break;
                    case "异常订单":
                        startActivity(new Intent(getActivity(), AbnormalOrderActivity.class));
                        break;
                }

            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_san_song;
    }

    @Override
    public void onResponse(int requestCode, String json, Response<ResponseBody> response) throws Exception {
        // requestCode is not checked here, since this fragment only sends the one ad request.
        AdvertisingBean bean = new Gson().fromJson(json,AdvertisingBean.class);
        // The carousel gets an adapter only for a successful response with a non-empty list;
        // otherwise it is left as it was.
        if(bean.isStatus()&&!MyUtils.isEmpty(bean.getData().getList())){
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(bean.getData().getList(), getActivity());
            mVpCarousel.setAdapter(viewPagerAdapter);
            // The indicator is given the same list size as the adapter, so its dots line up with
            // the pages.
            mIndicator.setUpWidthViewPager(mVpCarousel, bean.getData().getList().size());
        }
    }

    @Override
    public void onFailure(int requestCode) {

    }
}
