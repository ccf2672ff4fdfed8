/*
 * Collects and submits a company's settlement details: name, contact, invoicing options, tax
 * point, address with coordinates, announcement, phone numbers and park. initData loads the
 * current company info, and onResponse uses it to fill the photo carousel and, while the contact
 * field is empty, to pre-fill the form. When a launched screen returns with any result code but 3,
 * the info is loaded again. Text watchers, the agreement box, the park picker and the location
 * result all call verify(), which enables the submit button once the required fields are filled.
 * submit() validates further and posts the form with flag 9527, and onResponse tells the two
 * replies apart by that flag.
 */
package com.beltanex.sansonglogistics.ui.enterprise;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.beltanex.sansonglogistics.R;
import com.beltanex.sansonglogistics.base.BaseActivity;
import com.beltanex.sansonglogistics.base.BaseBean;
import com.beltanex.sansonglogistics.bean.CompanyInfoBean;
import com.beltanex.sansonglogistics.bean.SlideshowBean;
import com.beltanex.sansonglogistics.bean.event.CompanyInfo;
import com.beltanex.sansonglogistics.dialog.BottomAffiliationDialog;
import com.beltanex.sansonglogistics.dialog.MyClickListener2;
import com.beltanex.sansonglogistics.net.Config;
import com.beltanex.sansonglogistics.net.NetCallBack;
import com.beltanex.sansonglogistics.ui.other.WebViewActivity;
import com.beltanex.sansonglogistics.utils.LogUtils;
import com.beltanex.sansonglogistics.utils.MyUtils;
import com.beltanex.sansonglogistics.utils.ToastUtil;
import com.beltanex.sansonglogistics.view.banner.AutoScrollViewPager;
import com.beltanex.sansonglogistics.view.banner.ViewPagerAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

/**
 * One object serves as the screen's click handler, its shared text watcher, its network callback
 * and its permission callback, so these methods branch on view id or flag.
 */
public class EnterpriseSettlementActivity extends BaseActivity implements View.OnClickListener, TextWatcher, NetCallBack, EasyPermissions.PermissionCallbacks {
    private TextView mTvTitle;
    private LinearLayout mLlBusinessLicense;
    private EditText mEtCompanyName;
    private Switch mSwInvoice;
    private CheckBox mCbElectronicInvoice;
    private CheckBox mCbPaperInvoice;
    private EditText mEtTaxRate;
    private EditText mEtAnnouncement;
    private EditText mEtPrincipal;
    private EditText mEtPhone;
    private EditText mLandlineNumber;
    private EditText mEtQueryPhone;
    private TextView mEtCompanyAddress;
    private TextView mTvSuoshuyuanqu;
    private TextView mTvBusinessLicense;
    private TextView mTvTransportPolicy;
    private CheckBox mCbAgreement;
    private Button mBtnSubmit;
    private FrameLayout mFlLocation;
    private TextView mTvAnnouncementWordCount;
    /**
     * Holds the last parsed company info and stays null until the first load reply, which is why
     * the license and transport policy clicks check it first.
     */
    private CompanyInfoBean infoBean;
    private AutoScrollViewPager mVpCarousel;
    private TextView mTvIndexes;
    /**
     * Cleared and rebuilt from all company images on each successful load; the page indicator
     * takes positions modulo its size.
     */
    private List<SlideshowBean> bannerList = new ArrayList<>();
    private LinearLayout mLlInvoiceForm;
    private TextView mTvInvoiceForm;
    private TextView mTvCompanyName;
    private LinearLayout mLlCompanyName;
    private LinearLayout mLlTaxRate;

    @Override
    public int initLayout() {
        return R.layout.activity_enterprise_settlement;
    }

    /**
     * Location and phone-state permissions, both needed before the location picker opens.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mLlBusinessLicense = findViewById(R.id.ll_business_license);
        mLlBusinessLicense.setOnClickListener(this);
        mEtCompanyName = findViewById(R.id.et_company_name);
        mSwInvoice = findViewById(R.id.sw_invoice);
        mCbElectronicInvoice = findViewById(R.id.cb_electronic_invoice);
        mCbPaperInvoice = findViewById(R.id.cb_paper_invoice);
        mEtTaxRate = findViewById(R.id.et_tax_rate);
        mEtAnnouncement = findViewById(R.id.et_announcement);
        mEtPrincipal = findViewById(R.id.et_principal);
        mEtPhone = findViewById(R.id.et_phone);
        mLandlineNumber = findViewById(R.id.landline_number);
        mEtQueryPhone = findViewById(R.id.et_query_phone);
        mEtCompanyAddress = findViewById(R.id.et_company_address);
        mTvSuoshuyuanqu = findViewById(R.id.tv_suoshuyuanqu);
        mTvBusinessLicense = findViewById(R.id.tv_business_license);
        mTvTransportPolicy = findViewById(R.id.tv_transport_policy);
        mCbAgreement = findViewById(R.id.cb_agreement);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mFlLocation = findViewById(R.id.fl_location);
        mFlLocation.setOnClickListener(this);
        mTvBusinessLicense.setOnClickListener(this);
        mTvTransportPolicy.setOnClickListener(this);
        mTvAnnouncementWordCount = findViewById(R.id.tv_announcement_word_count);
        // Tax rate, phone and contact share this activity's watcher, whose afterTextChanged only
        // reruns verify(); the announcement gets its own watcher in initData.
        mEtTaxRate.addTextChangedListener(this);
        mEtPhone.addTextChangedListener(this);
        mEtPrincipal.addTextChangedListener(this);
        mTvSuoshuyuanqu.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        findViewById(R.id.rl_carousel).setOnClickListener(this);
        // Ticking or clearing the agreement re-evaluates the submit button at once.
        mCbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verify();
            }

        });
        mVpCarousel = findViewById(R.id.vp_carousel);
        mTvIndexes = findViewById(R.id.tv_indexes);
        mLlInvoiceForm = findViewById(R.id.ll_invoice_form);
        mTvInvoiceForm = findViewById(R.id.tv_invoice_form);
        mLlCompanyName = findViewById(R.id.ll_company_name);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mLlTaxRate = findViewById(R.id.ll_tax_rate);

        // The clickable range 7 to 15 covers 《企业入驻协议》, the bracketed title that ends this
        // 15-character text, so changing the wording means recomputing both indices.
        SpannableStringBuilder builder = new SpannableStringBuilder("我已阅读并同意《企业入驻协议》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, WebViewActivity.class)
                        .putExtra("url", Config.getEnterUrl())
                        .putExtra("title", "企业入驻协议"));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link takes the same blue as the enabled submit button.
                ds.setColor(Color.parseColor("#485EF4"));
                ds.setUnderlineText(false);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span would not receive taps on the checkbox text.
        mCbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mCbAgreement.setText(builder);
        // The contact name goes through filter below; the announcement uses the shared filters
        // from MyUtils.
        mEtPrincipal.setFilters(new InputFilter[]{filter});
        mEtAnnouncement.setFilters(MyUtils.inputFilters(mActivity));
    }
    /**
     * Under InputFilter's contract, returning "" drops the whole inserted chunk and null keeps it
     * unchanged, so pasting "张三abc" inserts nothing, not "张三"; characters outside 0x4E00 to
     * 0x9FA5, such as a middle dot, are refused as well.
     */
    InputFilter filter = new InputFilter() {
        //重写过滤器的filter方法
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            //输入中只要有一个字符不是中文汉字，就整体丢弃；全是中文汉字则原样保留
            //判定每一个字符是否为中文汉字
            for (int i = start; i < end; i++) {
                if (!isChinese(source.charAt(i))) {
                    return "";//过滤掉
                }
            }
            return null;
        }

        /**
         * false-表示 字符不是中文汉字
         * true-表示  字符是中文汉字
         */
        private boolean isChinese(char c) {
            //判定   字符的 unicode 编码是否在中文编码内
            if (c >= 0x4E00 && c <= 0x9FA5) {
                return true;
            }
            return false;
        }

    };
    /**
     * One launcher serves the photo upload, transport policy and location screens, and its
     * callback tells them apart only by result code.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    public void initData() {
        mTvTitle.setText("企业入驻");

        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult activityResult) {
                        LogUtils.d(activityResult.getResultCode() + "");
                        // Result code 3 marks a location pick carrying address, longitude and
                        // latitude, with 0 for a missing coordinate; province, city and county are
                        // not changed here.
                        if (activityResult.getResultCode() == 3) {
                            if (activityResult.getData() != null) {
                                mEtCompanyAddress.setText(activityResult.getData().getStringExtra("address"));
                                longitude = activityResult.getData().getDoubleExtra("longitude", 0);
                                latitude = activityResult.getData().getDoubleExtra("latitude", 0);
                            }
                            verify();
                        } else {
                            // Any other result, including a cancelled screen, reloads company info
                            // so new photos or policies appear; the form fields are refilled only
                            // if the contact field is empty.
                            networkRequest(netApi.getCompanyInfo(), EnterpriseSettlementActivity.this);
                        }
                    }
                });


        mEtAnnouncement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cutting to 300 with setText fires this watcher again with exactly 300
                // characters, which skips the cut; the caret is then moved to the end, since
                // setText would leave it at the start.
                if (editable.length() > 300) {
                    mEtAnnouncement.setText(editable.subSequence(0, 300));
                    Selection.setSelection(mEtAnnouncement.getText(), 300);
                }
                // The counter reads the field, not editable, which still holds the over-limit text
                // on the truncating pass.
                mTvAnnouncementWordCount.setText(String.format("%s/300", mEtAnnouncement.getText().length()));
                verify();
            }
        });
        // The params are copied once and shared by both branches, so each toggle only changes the
        // bottom margin: 40 pixels while invoicing is off, 0 while the invoice rows below show.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mSwInvoice.getLayoutParams());
        mSwInvoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tax rate text stays in its hidden field and is still sent when invoicing is
                // off.
                mLlInvoiceForm.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mLlTaxRate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    lp.setMargins(0, 0, 0, 0);
                    mSwInvoice.setLayoutParams(lp);
                } else {
                    lp.setMargins(0, 0, 0, 40);
                    mSwInvoice.setLayoutParams(lp);
                }
            }
        });
        // First load of company info; the reply reaches onResponse with flag 0.
        networkRequest(netApi.getCompanyInfo(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel plays only while the screen is in front and is stopped again in onStop.
        mVpCarousel.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mVpCarousel != null) {
            mVpCarousel.stopAutoPlay();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_business_license:
            // The empty-photo row and the carousel both open the upload screen; returning from it
            // reloads company info.
            case R.id.rl_carousel: {
                Intent intent = new Intent(this, CompanyPhotoUploadingActivity.class);
                intentActivityResultLauncher.launch(intent);
                break;
            }
            case R.id.tv_business_license:
                // Nothing to show before the company info has loaded; with no license picture a
                // toast is shown instead.
                if (infoBean == null || !infoBean.isStatus()) {
                    break;
                }
                // Only the first license picture is shown.
                if (infoBean.getData().getCompany_imgs().getLicense_pic().size() > 0) {
                    startActivity(new Intent(mActivity, CheckAttachmentActivity.class)
                            .putExtra("attachment", infoBean.getData().getCompany_imgs().getLicense_pic().get(0))
                            .putExtra("title", "营业执照"));
                } else {
                    ToastUtil.show("还没上传");
                }
                break;
            case R.id.tv_transport_policy:
                if (infoBean == null || !infoBean.isStatus()) {
                    break;
                }
                // Insurance pictures are passed along, and launching through the shared launcher
                // makes the return reload company info.
                Intent intent = new Intent(mActivity, TransportPolicyActivity.class)
                        .putStringArrayListExtra("attachment", infoBean.getData().getCompany_imgs().getInsurance_pics());
                intentActivityResultLauncher.launch(intent);
                break;
            case R.id.tv_suoshuyuanqu:
                // The dialog is built once with the city known at that moment and reused, so later
                // city values don't reach it, while its listener is replaced on every tap.
                if (affiliationDialog == null) {
                    affiliationDialog = new BottomAffiliationDialog(mActivity, city);
                }
                affiliationDialog.setMyClickListener(new MyClickListener2() {
                    @Override
                    public void onClick(String id, String name) {
                        // The park name is shown and its id kept as the view's tag, which submit
                        // sends as park_id.
                        mTvSuoshuyuanqu.setText(name);
                        mTvSuoshuyuanqu.setTag(id);
                        verify();
                    }
                });
                affiliationDialog.show();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.fl_location:
                // Falls through into default, which only breaks.
                methodRequiresTwoPermission();
            default:
                break;
        }
    }

    /**
     * EasyPermissions calls this method again once every permission of request code 1 is granted,
     * which is why onPermissionsGranted can stay empty.
     */
    @AfterPermissionGranted(1)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(this, perms)) {
            goPage();
        } else {
            //没权限，去申请权限，会弹出对话框
            EasyPermissions.requestPermissions(this, "我需要您的位置信息", 1, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions rerun the annotated method or call
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Opens the location picker, whose answer comes back with result code 3.
     */
    public void goPage() {
        Intent intent = new Intent(this, LocationSelectionActivity.class);
        intentActivityResultLauncher.launch(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    private void submit() {
        // Checks run in order and stop at the first failure with a toast: invoice form, tax point,
        // mobile, then query phone.
        if (mSwInvoice.isChecked() && !mCbElectronicInvoice.isChecked() && !mCbPaperInvoice.isChecked()) {
            ToastUtil.show("请选择发票形式");
            return;
        }
        // Parses the tax rate only when invoicing is on. verify() already keeps the button
        // disabled while the field is empty; a text that is no number, such as a lone ".", is
        // refused like 0.
        if (mSwInvoice.isChecked() && !(MyUtils.isNumber(mEtTaxRate.getText().toString())
                && Double.parseDouble(mEtTaxRate.getText().toString()) > 0)) {
            ToastUtil.show("税点需要大于0");
            return;
        }
        if (!MyUtils.isPhone(mEtPhone.getText().toString())) {
            ToastUtil.show("请输入正确的手机号码");
            return;
        }
        // The query phone is optional: empty passes, anything else must be a valid mobile number.
        if (!TextUtils.isEmpty(mEtQueryPhone.getText())) {
            if (!MyUtils.isPhone(mEtQueryPhone.getText().toString())) {
                ToastUtil.show("请输入正确的查货号码");
                return;
            }
        }
        // The loading popup is dismissed in onResponse's submit branch.
        loadingPopupShow();
        Map<String, String> map = new ArrayMap<>();
        map.put("company_name", mEtCompanyName.getText().toString());
        map.put("contact", mEtPrincipal.getText().toString());
        map.put("mobile", mEtPhone.getText().toString());
        map.put("province", province);
        map.put("city", city);
        map.put("county", county);
        map.put("address", mEtCompanyAddress.getText().toString());
        // Coordinates are sent as Java double text, "0.0" when neither a load nor a pick set them.
        map.put("latitude", String.valueOf(latitude));
        map.put("longitude", String.valueOf(longitude));
        // Flags go as "1" or "0"; both invoice form boxes are sent as they stand even when the
        // switch is off.
        map.put("is_fapiao", mSwInvoice.isChecked() ? "1" : "0");
        map.put("fapiao_electron_status", mCbElectronicInvoice.isChecked() ? "1" : "0");
        map.put("fapiao_paper_status", mCbPaperInvoice.isChecked() ? "1" : "0");
        map.put("fapiao_tax_point", mEtTaxRate.getText().toString());
        map.put("public_notice", mEtAnnouncement.getText().toString());
        map.put("fixed_telephone", mLandlineNumber.getText().toString());
        map.put("search_phone", mEtQueryPhone.getText().toString());
        map.put("park_id", (String) mTvSuoshuyuanqu.getTag());
        // Flag 9527 sends the reply to onResponse's else branch.
        networkRequest(netApi.companySettled(map), this,9527);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        verify();
    }

    /**
     * Province, city and county come only from loaded company info; longitude and latitude also
     * come from a location pick.
     */
    private String province;
    private String city;
    private String county;
    private double longitude;
    private double latitude;
    private BottomAffiliationDialog affiliationDialog;

    /**
     * Requires non-empty company name, tax rate, contact, mobile, address and park name plus a
     * ticked agreement; number and phone formats are checked only in submit(). The tax rate field
     * counts here whether or not its row is shown.
     */
    private void verify() {
        boolean verify = true;
        if (TextUtils.isEmpty(mEtCompanyName.getText()) ||
                TextUtils.isEmpty(mEtTaxRate.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(mEtPrincipal.getText()) || TextUtils.isEmpty(mEtPhone.getText())) {
            verify = false;
        }
        if (TextUtils.isEmpty(mEtCompanyAddress.getText()) || TextUtils.isEmpty(mTvSuoshuyuanqu.getText())) {
            verify = false;
        }
        if (!mCbAgreement.isChecked()) {
            verify = false;
        }
        mBtnSubmit.setEnabled(verify);
        // The disabled state uses the same blue with alpha 0x7F, about half opacity.
        mBtnSubmit.setBackgroundColor(Color.parseColor(verify ? "#485EF4" : "#7F485EF4"));
    }

    @Override
    public void onResponse(int flag, String result, Response<ResponseBody> response) throws Exception {
        // Flag 0 is the company info load; every other flag is handled as the submit reply.
        if (flag == 0) {
            infoBean = new Gson().fromJson(result, CompanyInfoBean.class);
            // With a false status only infoBean changes, and the click handlers then ignore it.
            if (infoBean.isStatus()) {
                bannerList.clear();
                CompanyInfo companyInfo = infoBean.getData().getCompany_info();
                for (String s : infoBean.getData().getCompany_imgs_all()) {
                    bannerList.add(new SlideshowBean(s));
                }
                // With images, the upload row hides and the carousel with a "1/n" counter shows;
                // without, the upload row shows.
                if (bannerList.size() > 0) {
                    mLlBusinessLicense.setVisibility(View.GONE);
                    mTvIndexes.setVisibility(View.VISIBLE);
                    mTvIndexes.setText(String.format("%s/%s", 1, bannerList.size()));
                    final ViewPagerAdapter adapter = new ViewPagerAdapter(bannerList, EnterpriseSettlementActivity.this, true);
                    mVpCarousel.setAdapter(adapter);
                    // Each successful load adds another listener, all writing the same counter
                    // text.
                    mVpCarousel.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            // The position is taken modulo the list size, so position 5 with 3
                            // images shows "3/3".
                            mTvIndexes.setText(String.format("%s/%s", (position % bannerList.size()) + 1, bannerList.size()));
                        }
                    });
                    adapter.setIOnItemClick(new ViewPagerAdapter.IOnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            Intent intent = new Intent(EnterpriseSettlementActivity.this, CompanyPhotoUploadingActivity.class);
                            intentActivityResultLauncher.launch(intent);
                        }
                    });
                } else {
                    mLlBusinessLicense.setVisibility(View.VISIBLE);
                }
                // Filled only while the contact field is empty, so reloads after other screens
                // keep the user's edits; each setText fires the watchers, so verify() runs on the
                // loaded values.
                if (TextUtils.isEmpty(mEtPrincipal.getText())) {
                    // "0.00" is shown as "0", which submit still refuses while invoicing is on.
                    if (companyInfo.getFapiao_tax_point().equals("0.00")) {
                        mEtTaxRate.setText("0");
                    } else {
                        mEtTaxRate.setText(companyInfo.getFapiao_tax_point());
                    }
                    if (!MyUtils.isEmpty(infoBean.getData().getCompany_imgs().getInsurance_pics())) {
                        mTvTransportPolicy.setText("点击查看");
                    }
                    // An approved company sees its name as fixed text; the hidden edit field still
                    // gets the name because submit reads it from there.
                    if (companyInfo.getIs_company_approve() == 1) {
                        mLlCompanyName.setVisibility(View.VISIBLE);
                        mEtCompanyName.setVisibility(View.GONE);
                    } else {
                        mLlCompanyName.setVisibility(View.GONE);
                        mEtCompanyName.setVisibility(View.VISIBLE);
                    }
                    mTvCompanyName.setText(companyInfo.getCompany_name());
                    mEtCompanyName.setText(companyInfo.getCompany_name());
                    mEtPrincipal.setText(companyInfo.getContact());
                    mEtPhone.setText(companyInfo.getMobile());
                    mEtCompanyAddress.setText(companyInfo.getAddress());
                    province = companyInfo.getProvince();
                    city = companyInfo.getCity();
                    county = companyInfo.getCounty();
                    // parseDouble throws on a value that is not a number, leaving the fields after
                    // it unfilled.
                    longitude = Double.parseDouble(companyInfo.getLongitude());
                    latitude = Double.parseDouble(companyInfo.getLatitude());
                    // setChecked fires the switch listener only when the state actually changes.
                    mSwInvoice.setChecked(companyInfo.getIs_fapiao() != 0);
                    mCbPaperInvoice.setChecked(companyInfo.getFapiao_paper_status() == 1);
                    mCbElectronicInvoice.setChecked(companyInfo.getFapiao_electron_status() == 1);
                    mEtAnnouncement.setText(companyInfo.getPublic_notice());
                    mLandlineNumber.setText(companyInfo.getFixed_telephone());
                    mEtQueryPhone.setText(companyInfo.getSearch_phone());
                    mTvSuoshuyuanqu.setText(companyInfo.getPark_name());
                    // Stored as text so that submit's String cast of the tag holds.
                    mTvSuoshuyuanqu.setTag(String.valueOf(companyInfo.getPark_id()));
                }
            }
        } else {
            // Submit reply: its message is shown in a dialog, and only confirming a successful
            // reply closes the screen.
            loadingPopupDismiss();
            // 处理Json
            final BaseBean dataBean= new Gson().fromJson(result, BaseBean.class);
            new XPopup.Builder(this)
                    .asConfirm("提示", dataBean.getMsg(), null, "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if (dataBean.isStatus()){
                                        finish();
                                    }
                                }
                            }, null, true)
                    .show();
        }
    }

    @Override
    public void onFailure(int flag) {

    }
}
