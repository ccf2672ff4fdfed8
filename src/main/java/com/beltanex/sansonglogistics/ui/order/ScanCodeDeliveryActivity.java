/*
 * Shows a QR code either for the stored logistics id or for an invitation url passed in the
 * intent, and lets the user save it to the gallery or print it on a Bluetooth label printer.
 * initView reads the company name and logistics id from shared preferences and builds the default
 * payload in content. initData swaps in the intent's url unless type is 1, and encodes content
 * into the ImageView once layout has given the view a size. Saving takes a snapshot of the code
 * frame through its drawing cache and goes through EasyPermissions, while printing draws the same
 * content and the company name on one label. The scan button opens a QR scanner, and its result is
 * only logged.
 */
package com.beltanex.sansonglogistics.ui.order;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.SharedPreferencesUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import zpSDK.zpSDK.zpBluetoothPrinter;

/**
 * Handles its own click targets and receives the EasyPermissions callbacks that
 * onRequestPermissionsResult forwards.
 */
public class ScanCodeDeliveryActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private TextView mTvCompanyName;
    private LinearLayout mLlTab;
    private TextView mTvInvitationCode;
    private TextView mTvSpecialCode;
    private TextView mTvHint;
    private TextView mTvTitle;
    private FrameLayout mFlCode;
    /**
     * Read in initView and defaults to 0 when the preference key is absent.
     */
    private int logistics_id;
    /**
     * Shown on screen in delivery mode and printed under the QR code on the label.
     */
    private String company_name;
    /**
     * The payload shared by the on-screen code and the printed label; initData replaces it with
     * the url extra unless type is 1.
     */
    private String content;

    @Override
    public void initView() {
        // All three clicks are dispatched by onClick on the view id.
        findViewById(R.id.tv_save).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.fl_scan).setOnClickListener(this);

        mTvCompanyName = findViewById(R.id.tv_company_name);
        //获取公司名称
        company_name = SharedPreferencesUtils.getString(mActivity, "company_name");
        mTvCompanyName.setText(company_name);

        mLlTab = findViewById(R.id.ll_tab);

        mTvInvitationCode = findViewById(R.id.tv_Invitation_code);
        mTvInvitationCode.setOnClickListener(this);
        mTvSpecialCode = findViewById(R.id.tv_special_code);
        mTvSpecialCode.setOnClickListener(this);

        mTvHint = findViewById(R.id.tv_hint);
        mTvTitle = findViewById(R.id.tv_title);
        mFlCode = findViewById(R.id.fl_code);

        logistics_id = SharedPreferencesUtils.getInt(mActivity, "logistics_id", 0);
        // The QR payload of the delivery code (the invitation takes the handed-on url in initData).
        // Both the on-screen code and the printed code use this same string, so a logistics_id of 0
        // still yields a code ending in "=0".
        content = "https://demo.example/order?logistics_id=" + logistics_id;
    }

    @Override
    public void initData() {
         /*
     * 第一步获取视图树,对视图进行测量
     * 第二步得到视图树,调用方法得到视图树
     * 第三步,向视图树添加观察者
     */
        ImageView imageViewQrCode = findViewById(R.id.qrCode);
        // The ImageView has no width or height before its first layout, so encoding waits for a
        // global layout pass and sizes the bitmap to the measured view.
        ViewTreeObserver viewTreeObserver = imageViewQrCode.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //当视图树发生改变的时候得到回调
                imageViewQrCode.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The listener has already removed itself, so this runs only on the first pass.
                // content is read now rather than at registration, so it carries whatever the type
                // check below stored.
                try {
                    BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                    Map<EncodeHintType, Object> hints = new HashMap<>();
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);//容错级别
                    hints.put(EncodeHintType.MARGIN, 1);//设置空白边距的宽度

                    // The bitmap matches the view's pixel size; for example, a 600×600 view gives
                    // a 600×600 code.
                    Bitmap bitmap = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, imageViewQrCode.getWidth(),
                            imageViewQrCode.getHeight(), hints);

                    imageViewQrCode.setImageBitmap(bitmap);
                } catch (Exception ex) {
                }


            }
        });
        //获取页面标识判断页面内容显示
        Intent intent = getIntent();
        // type defaults to 0, so any caller that does not pass 1 gets the invitation layout.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            // Delivery mode keeps the logistics payload and company name and only hides the tab
            // row; INVISIBLE still keeps its space in the layout.
            mLlTab.setVisibility(View.INVISIBLE);
        } else {
            mTvTitle.setText("");
            // Invitation mode: this url is what the QR code encodes, and printing uses it too.
            content = intent.getStringExtra("url");
            mTvHint.setText("邀请码：876588");
            mTvHint.setTextColor(Color.parseColor("#485EF4"));
            // fromHtml renders the font tag, so part of the text appears in the given color.
            Spanned span = Html.fromHtml("推荐下载并成功认证，可<font color=\"#FF6067\">领取红包</font>");
            mTvCompanyName.setText(span);
            mTvCompanyName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }

        // Stored in the static field that print() reads; it is null on devices without Bluetooth,
        // and print then returns at once.
        myBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (myBluetoothAdapter == null) {
            Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onClick(View v) {
        // The scanner accepts only QR codes and does not lock the screen orientation.
        if (v.getId() == R.id.fl_scan) {
            ScanOptions options = new ScanOptions();
            options.setDesiredBarcodeFormats(ScanOptions.QR_CODE);
            options.setOrientationLocked(false);
            options.setPrompt("请将二维码置于取景框内扫描");
            barcodeLauncher.launch(options);
        } else if (v.getId() == R.id.tv_Invitation_code) {
            // The two tabs act as an exclusive pair: the other tab gets no background and black
            // text, and this tab gets the checked drawable and white text. The payload does not
            // change.
            mTvSpecialCode.setBackground(null);
            mTvSpecialCode.setTextColor(Color.parseColor("#000000"));


            mTvInvitationCode.setBackgroundResource(R.drawable.bg_code_checked);
            mTvInvitationCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (v.getId() == R.id.tv_special_code) {
            // Mirror of the invitation-tab branch, with the roles swapped.
            mTvInvitationCode.setBackground(null);
            mTvInvitationCode.setTextColor(Color.parseColor("#000000"));


            mTvSpecialCode.setBackgroundResource(R.drawable.bg_code_checked);
            mTvSpecialCode.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (v.getId() == R.id.tv_save) {//保存到相册
            //开启FrameLayout的缓存
            mFlCode.setDrawingCacheEnabled(true);
            //创建缓存
            mFlCode.buildDrawingCache();
            //权限
            methodRequiresTwoPermission();

        } else if (v.getId() == R.id.tv_share) {//蓝牙打印
            bluetoothPermission();
        }
    }

    /**
     * Checks only BLUETOOTH_SCAN. If it is denied on API 31+, both Bluetooth permissions are
     * requested under RC_BLUETOOTH and nothing prints here. On older versions, or when it is
     * already granted, printing starts at once.
     */
    private void bluetoothPermission() {

        int checkSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN);

        // 检查所需权限是否已被授予
        if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
            // 提示对话框获取请求的权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN},
                        RC_BLUETOOTH);
            } else {
                print();
            }
        } else {
            print();
        }


    }

    /**
     * Opens a fresh printer connection for each call, sends one label, reports the printer status
     * as a toast and disconnects.
     */
    private void print() {
        //没有蓝牙适配器时无法打印
        if (myBluetoothAdapter == null) {
            return;
        }
        //连接蓝牙打印机,如果蓝牙没打开,则打开
        if (!myBluetoothAdapter.isEnabled()) {
            // When Bluetooth is off, asks the system to turn it on with request code 2.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // BLUETOOTH_CONNECT exists from API 31 on; below it the request needs no runtime permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            startActivityForResult(enableBtIntent, 2);
        }

        // If the connect fails, a toast is shown and the method returns before anything is drawn.
        zpBluetoothPrinter blueprinter = new zpBluetoothPrinter(this);
        boolean connected = blueprinter.connect("00:19:39:12:63:35");
        if (!connected) {
            Toast.makeText(this, "连接失败", Toast.LENGTH_LONG).show();
            return;
        }

        // After pageSetup(600, 500), the title, QR code and company name are drawn top to bottom
        // at y 20, 80 and 370, and print sends the page.
        blueprinter.pageSetup(600, 500);
        blueprinter.drawText(175, 20, "扫一扫发货/取货", 3, 0, 0, false, false);
        blueprinter.drawQrCode(170, 80, content, 0, 5, 0);
        blueprinter.drawText(120, 370, company_name, 3, 0, 0, false, false);
        blueprinter.print(0, 0);

        // The status is queried after printing. GetStatus values -1, 1, 2 and 0 each show a toast
        // (status error, out of paper, cover open, normal); any other value shows nothing.
        blueprinter.printerStatus();

        int status = blueprinter.GetStatus();
        if (status == -1) {
            Toast.makeText(this, "获取状态异常-----", Toast.LENGTH_LONG).show();
        }

        if (status == 1) {
            Toast.makeText(this, "缺纸----------", Toast.LENGTH_LONG).show();
        }


        if (status == 2) {
            Toast.makeText(this, "开盖----------", Toast.LENGTH_LONG).show();
        }


        if (status == 0) {
            Toast.makeText(this, "打印机正常-------", Toast.LENGTH_LONG).show();
        }

        //断开蓝牙连接
        blueprinter.disconnect();

    }


    /**
     * 扫码
     */
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {
                // The launcher is registered as a field initializer, before the activity starts,
                // as the result API requires. ScanContract gives null contents when the scan is
                // cancelled, so only a real read is logged.
                if (result.getContents() != null) {
                    LogUtils.d(result.getContents());
                }
            });


    /**
     * Saving needs both permissions; the same array is passed to the check and to the request.
     */
    String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int RC_LOCATION = 1;
    /**
     * Request code used for the runtime Bluetooth permission request in bluetoothPermission.
     */
    public static final int RC_BLUETOOTH = 2;
    /**
     * Static, so every instance shares the adapter last assigned in initData.
     */
    public static BluetoothAdapter myBluetoothAdapter;
    //此处为android 6.0以上动态授权的权限申请

    @AfterPermissionGranted(RC_LOCATION)
    private void methodRequiresTwoPermission() {

        // When both permissions are held, saves the snapshot built in onClick. Otherwise
        // EasyPermissions asks, and once all permissions are granted it calls this method again
        // through the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {

            MyUtils.savePhotoToGallery(mActivity, mFlCode.getDrawingCache());


        } else {
            //没有权限给他一个拒绝或允许的框
            EasyPermissions.requestPermissions(this, "我需要权限来保存图片", RC_LOCATION, perms);
        }
    }


    /**
     * Left empty because the annotated method already resumes the save after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the snapshot bitmap held by the frame's drawing cache.
        mFlCode.destroyDrawingCache();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial sends the user to the app settings; an ordinary denial shows
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //拒绝后，弹框提示去设置里手动打开
            new AppSettingsDialog.Builder(this)
                    .setTitle("提示")
                    .setRationale("此功能需要开通权限，请转到设置打开权限")
                    .build().show();
        }
    }

    @Override
    public int initLayout() {
        // Layout inflated for this screen.
        return R.layout.activity_scan_code_delivery;
    }
}
