/*
 * Hosts the app's five main tabs in a ViewPager2 that can't be swiped and stays in step with a
 * bottom navigation bar, and turns WebSocket messages into order counts, voice prompts and
 * EventBus events. initView binds JWebSocketClientService and registers a receiver that is not
 * exported; broadcasts with the matching action reach ChatMessageReceiver, which parses the JSON
 * into SocketBean and updates orderCount. orderCount is the number shown in a floating window
 * built in initData. EventBus handlers switch tabs, set the count and change the listening and
 * voice flags. They also show or close the floating window as the app moves between background and
 * foreground. onDestroy unregisters, unbinds and closes the socket client.
 */
package com.beltanex.sansonglogistics.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.ServiceSettings;
import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.MyApplication;
import com.beltanex.sansonglogistics.bean.Location;
import com.beltanex.sansonglogistics.bean.OrderGoodsBean;
import com.beltanex.sansonglogistics.bean.SocketBean;
import com.beltanex.sansonglogistics.bean.event.ApplicationStatus;
import com.beltanex.sansonglogistics.bean.event.Event;
import com.beltanex.sansonglogistics.bean.event.ListeningStatus;
import com.beltanex.sansonglogistics.bean.event.OrderEvent;
import com.beltanex.sansonglogistics.bean.event.PreemptStatus;
import com.beltanex.sansonglogistics.bean.event.RefreshOrder;
import com.beltanex.sansonglogistics.net.JWebSocketClient;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.serve.JWebSocketClientService;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.beltanex.sansonglogistics.utils.StatusBarUtil;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.utils.VersionUpdatingUtils;
import com.beltanex.sansonglogistics.utils.VoiceUtils;
import com.beltanex.sansonglogistics.utils.WindowUtils;
import com.beltanex.sansonglogistics.view.FloatWindow;
import com.beltanex.sansonglogistics.view.GifView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, NetCallBack {

    /**
     * Created only once all permissions are held; the null check in methodRequiresTwoPermission
     * stops a repeated grant callback from building a second client.
     */
    public AMapLocationClient mLocationClient = null;
    private ViewPager2 viewPage;
    private BottomNavigationView navView;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at zero, so
     * the first press always shows the hint.
     */
    private long exitTime;
    /**
     * Set by the confirmed second back press so the floating window is not shown while the
     * activity finishes and the app goes to the background.
     */
    private boolean isOut;

    private FrameLayout mFlReceiptReminder;
    private FrameLayout mFlOrder;
    private TextView mTvOrderNumber;
    private GifView mIvAnimation;
    private FrameLayout mFlHaveNewOrder;

    /**
     * 需要进行检测的权限数组
     */
    String[] perms = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private JWebSocketClientService jWebSClientService;
    private JWebSocketClientService.JWebSocketClientBinder binder;
    private JWebSocketClient client;
    private ChatMessageReceiver chatMessageReceiver;
    /**
     * Both flags are read from preferences in initView (voice defaults to on, listening to off)
     * and replaced by ListeningStatus events; listeningList gates forwarding of orders, the banner
     * popup and the floating window.
     */
    private boolean isOpenVoice;
    private boolean listeningList;
    private WindowUtils windowUtils;
    /**
     * Count of pending new orders shown in the floating window: raised by each order_new_order
     * message, lowered only while nonzero by order_rob_result, and overwritten by OrderEvent.
     */
    private int orderCount = 0;
    private FloatWindow floatWindow;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy; the @Subscribe handlers below use viewPage and floatWindow,
        // so they need the setup in this method and in initData to be done.
        EventBus.getDefault().register(this);
        StatusBarUtil.setTranslucentStatus(this, true);
        // Falls back to a translucent black status bar colour when dark status-bar icons cannot be
        // applied.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        viewPage = findViewById(R.id.view_page);
        navView = findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons' own colours instead of tinting them by checked
        // state.
        navView.setItemIconTintList(null);
        VersionUpdatingUtils.versionUpdating(mActivity);
        bindService();
        doRegisterReceiver();
        // Tells the AMap services SDK that its privacy notice was shown and agreed to.
        ServiceSettings.updatePrivacyShow(mActivity, true, true);
        ServiceSettings.updatePrivacyAgree(mActivity, true);
        isOpenVoice = SharedPreferencesUtils.getBoolean(mActivity, "voice", true);
        listeningList = SharedPreferencesUtils.getBoolean(mActivity, "isOpenListening", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls the callbacks below and, once all are
        // granted, the @AfterPermissionGranted method for request code 1.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 动态注册广播
     */
    private void doRegisterReceiver() {
        chatMessageReceiver = new ChatMessageReceiver();
        // Only broadcasts with exactly this action reach ChatMessageReceiver;
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to it.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        ContextCompat.registerReceiver(this, chatMessageReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 绑定WebSocket服务
     */
    private void bindService() {
        Intent bindIntent = new Intent(this, JWebSocketClientService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
        // serviceConnection, so client stays null until then.
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {
        // Keeps the bar's checked item matching the page, including page changes made by
        // onEvent(Event) rather than by a tap.
        viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                navView.getMenu().getItem(position).setChecked(true);
            }
        });
        // Swiping is off, so pages change only from the bar or from code; an offscreen limit of 5
        // keeps all five fragments alive.
        viewPage.setUserInputEnabled(false);
        viewPage.setOffscreenPageLimit(5);
        viewPage.setAdapter(new MainPagerAdapter(this));
        viewPage.setCurrentItem(0, false);
        // listener
        navView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Menu ids map to pages 0 to 4, the same order in which MainPagerAdapter creates
                // the fragments.
                switch (item.getItemId()) {
                    case R.id.navigation_source_goods:
                        viewPage.setCurrentItem(0, false);
                        break;
                    case R.id.navigation_order_goods:
                        viewPage.setCurrentItem(1, false);
                        break;
                    case R.id.navigation_san_song:
                        viewPage.setCurrentItem(2, false);
                        break;
                    case R.id.navigation_message:
                        viewPage.setCurrentItem(3, false);
                        break;
                    case R.id.navigation_mine:
                        viewPage.setCurrentItem(4, false);
                        break;
                }
                // Returning false stops the bar from marking the item itself; the page callback
                // above checks it once the page has changed.
                return false;
            }
        });

        // A second callback on the same pager; it posts a RefreshOrder event each time page 1
        // becomes selected.
        viewPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 1) {
                    EventBus.getDefault().post(new RefreshOrder(""));
                }
            }
        });

        floatWindow();

    }

    /**
     * 悬浮窗
     */
    public void floatWindow() {
        windowUtils = new WindowUtils();
        floatWindow = new FloatWindow(mContext);
        // Inflated with no parent because the view becomes the floating window's content, not part
        // of this activity's layout.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R.layout.layout_float_window, null);

        mFlReceiptReminder = view.findViewById(R.id.fl_receipt_reminder);
        mFlOrder = view.findViewById(R.id.fl_order);
        mTvOrderNumber = view.findViewById(R.id.tv_order_number);
        mIvAnimation = view.findViewById(R.id.iv_animation);
        mFlHaveNewOrder = view.findViewById(R.id.fl_have_new_order);

        floatWindow.setLayout(view);
        floatWindow.setOnFloatListener(new FloatWindow.FloatClickListener() {
            @Override
            public void onFloatClick(View view) {
                // Tapping the window brings MainActivity to the front and posts Event(0), which
                // onEvent(Event) turns into selecting the first page.
                MainActivity.this.startActivity(new Intent(mActivity, MainActivity.class));
                EventBus.getDefault().post(new Event(0));
            }
        });
    }

    //从后台页面跳回来时，接受数据
    @Subscribe
    public void onEvent(Event event) {
        // The event type is used directly as the page index, so valid types are 0 to 4; this
        // overload scrolls smoothly, unlike the bar's calls.
        viewPage.setCurrentItem(event.getType());

    }

    //收到新订单，跟改悬浮窗的数量
    @Subscribe
    public void onEvent(OrderEvent orderEvent) {
        // Replaces the count rather than adding to it.
        orderCount = orderEvent.orderNumber;
        setFloatWindow();
    }

    /**
     * 监听收单数量的变化
     */
    private void setFloatWindow() {
        // With orders pending, the animation gives way to the count and the new-order frame; at
        // zero or below the animation comes back and both frames hide. The text is set either way,
        // so 3 orders shows 3.
        if (orderCount > 0) {
            mIvAnimation.setVisibility(View.GONE);
            mFlOrder.setVisibility(View.VISIBLE);
            mFlHaveNewOrder.setVisibility(View.VISIBLE);
        } else {
            mIvAnimation.setVisibility(View.VISIBLE);
            mFlOrder.setVisibility(View.GONE);
            mFlHaveNewOrder.setVisibility(View.GONE);

        }
        mTvOrderNumber.setText(String.valueOf(orderCount));
    }

    //当程序进入前台或后台运行
    @Subscribe
    public void onEvent(ApplicationStatus applicationStatus) {
        // Showing needs both the floatingWindow preference and listening to be on, and happens
        // only on going to the background, while the window is closed and the user has not exited
        // with a double back press.
        if (SharedPreferencesUtils.getBoolean(mContext, "floatingWindow", false) && listeningList) {
            if (applicationStatus.isBackstage() && !floatWindow.isShow() && !isOut) {
                floatWindow.show();
            }
        }
        // Closing on return to the foreground ignores the preferences, so a window shown earlier
        // always closes.
        if (!applicationStatus.isBackstage() && floatWindow.isShow()) {
            floatWindow.close();
        }
    }

    @Subscribe
    public void onEvent(ListeningStatus listeningStatus) {
        listeningList = listeningStatus.isListeningList();
        isOpenVoice = listeningStatus.isOpenVoice();
        // Turning listening off closes a visible window at once; turning it on shows nothing until
        // the next move to the background.
        if (floatWindow.isShow() && !listeningList) {
            floatWindow.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // jWebSClientService is cleared before unbinding; the socket client is then closed, and
        // its reference cleared, by closeConnect.
        jWebSClientService = null;
        unbindService(serviceConnection);
        unregisterReceiver(chatMessageReceiver);
        closeConnect();
    }

    private void closeConnect() {
        // Errors on close are only printed, and finally clears client in every case, so a later
        // call finds nothing to close.
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }

    /**
     * Takes the service's own socket client once bound; onServiceDisconnected only logs and keeps
     * binder, service and client as they are.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("hello", "服务与活动成功绑定");
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            client = jWebSClientService.client;

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("hello", "服务与活动成功断开");
        }
    };

    /**
     * 权限
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        // With all three permissions held, builds the location client once; otherwise it asks for
        // them, showing a confirm dialog only while the isFirst flag is unset and requesting
        // directly after that.
        if (EasyPermissions.hasPermissions(this, perms)) {
            if (null == mLocationClient) {
                try {
                    mLocationClient = new AMapLocationClient(this.getApplicationContext());
                } catch (Exception e) {
                    // Failures while building the client are rethrown unchecked and are not
                    // recovered here.
                    throw new RuntimeException(e);
                }
                mLocationClient.setLocationListener(mLocationListener);
                //初始化定位参数
                mLocationOption = new AMapLocationClientOption();
                AMapLocationClientOption option = new AMapLocationClientOption();
                // The SignIn purpose option is applied and the client is restarted so that scene
                // mode takes effect; the battery-saving, single-latest-fix option set after it
                // then replaces it and starts the client again.
                option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                if (null != mLocationClient) {
                    mLocationClient.setLocationOption(option);
                    //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }

                //设置定位模式为AMapLocationMode.Battery_Saving，省电模式。
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                //获取一次最新的定位结果
                mLocationOption.setOnceLocationLatest(true);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            }
        } else {
            if (!SharedPreferencesUtils.getBoolean(mActivity, "isFirst", false)) {
                // The flag is saved before the dialog appears, so even a cancel counts as the
                // first time.
                SharedPreferencesUtils.saveBoolean(mActivity, "isFirst", true);
                new XPopup.Builder(mActivity)
                        .asConfirm("提示", "我需要您的位置信息来计算货物距离", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        EasyPermissions.requestPermissions(MainActivity.this, "我需要您的位置信息来计算货物距离", 1, perms);
                                    }
                                }, null, false)
                        .show();
            } else {
                // Later calls skip the custom dialog and leave any rationale display to
                // EasyPermissions.
                EasyPermissions.requestPermissions(this, "我需要您的位置信息来计算货物距离", 1, perms);
            }
        }
    }

    /**
     * Each fix overwrites the static latitude, longitude and city fields on Location, which are
     * shared with any code that reads them.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Location.latitude = amapLocation.getLatitude();
            Location.longitude = amapLocation.getLongitude();
            Location.city = amapLocation.getCity();
        }
    };

    public AMapLocationClientOption mLocationOption = null;

    @Override
    public void onBackPressed() {
        // Double-back exit: a press more than 2000 ms after the last hint shows the hint again and
        // resets exitTime. A press within that time, say 1500 ms later, reports the process end to
        // MobclickAgent, sets isOut and finishes.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.show("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            MobclickAgent.onKillProcess(MyApplication.getContext());
            isOut = true;
            finish();
        }
    }

    /**
     * Results of the bindClientId request are not used; both NetCallBack methods do nothing.
     */
    @Override
    public void onResponse(int requestCode, String msg, Response<ResponseBody> response) throws Exception {

    }

    @Override
    public void onFailure(int code) {

    }

    static class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position above 3 gets MineFragment; with getItemCount at 5, only position 4
            // reaches it.
            switch (position) {
                case 0:
                    return SourceGoodsFragment.newInstance();
                case 1:
                    return OrderGoodsFragment.newInstance();
                case 2:
                    return SanSongFragment.newInstance();
                case 3:
                    return MessageFragment.newInstance();
                default:
                    return MineFragment.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            return 5;
        }
    }

    /*继承BroadcastReceiver,监听服务端消息*/
    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a JSON string extra named message; its type field picks the branch, and any
            // other type does nothing.
            String message = intent.getStringExtra("message");
            LogUtils.d(message);
            SocketBean socketBean = new Gson().fromJson(message, SocketBean.class);
            if (socketBean.getType().equals("init")) {
                // The init message carries the socket's client id, which is sent through
                // bindClientId with this activity as the callback.
                networkRequest(netApi.bindClientId(socketBean.getClient_id()), MainActivity.this);
            } else if (socketBean.getType().equals("order_new_order")) {// 新订单通知
                // Every new order is counted even while listening is off; forwarding the order
                // info needs listeningList, and the banner popup also needs the banner preference.
                orderCount++;
                setFloatWindow();
                if (listeningList) {
                    EventBus.getDefault().post(socketBean.getData().getOrder_info());
                }
                if (SharedPreferencesUtils.getBoolean(mActivity, "banner", false) && listeningList) {
                    windowUtils.showPopupWindow(mActivity);
                    windowUtils.setData(socketBean.getData().getOrder_info());
                }

            } else if (socketBean.getType().equals("order_rob_result")) {//推送订单抢单结果
                // Each grab result removes one pending order but never goes below zero from here:
                // 1 becomes 0 and 0 stays 0.
                if (orderCount != 0) {
                    orderCount--;
                    setFloatWindow();
                }
                OrderGoodsBean order_info = socketBean.getData().getOrder_info();
                int logistics_id = SharedPreferencesUtils.getInt(MyApplication.getContext(), "logistics_id", 0);// 获取用户id
                // A result whose logistics_id matches the stored one posts PreemptStatus with
                // true, after a voice prompt if voice is on, using a different prompt when
                // deliver_type is 3; any other result posts false.
                if (order_info.getLogistics_id() == logistics_id) {
                    if (isOpenVoice) {
                        if (order_info.getDeliver_type() != 3) {
                            VoiceUtils.orderSuccess(mActivity);
                        } else {
                            VoiceUtils.orderReceiving(mActivity);
                        }
                    }
                    EventBus.getDefault().post(new PreemptStatus(order_info.getDeliver_sn(), order_info.getDeliver_type(), order_info.getOrder_type(), true));
                } else {
                    EventBus.getDefault().post(new PreemptStatus(order_info.getDeliver_sn(), order_info.getDeliver_type(), order_info.getOrder_type(), false));
                }
            }
        }
    }
}
