/*
 * Declares the Retrofit service for the app's HTTP API; Retrofit generates its implementation, and
 * each method yields an unexecuted Call whose raw ResponseBody the caller must parse itself. A
 * Call can be executed or enqueued only once, so a retry needs clone(). Null @Query arguments are
 * dropped from the URL, while null entries in a @QueryMap make Retrofit throw when the request is
 * built.
 */
package com.beltanex.sansonglogistics.net;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 网络请求接口类
 */

public interface NetApi {

    /**
     * 获取省市区域数据
     */
    @POST("/api/appgobal/get_city_data")
    Call<ResponseBody> getCityData();

    /**
     * Every call here is a POST whose arguments travel as URL query parameters, not as a form
     * body (login alone sends a form body); the path is taken from the base URL's root.
     */
    @POST("/api/appgobal/get_ad_data")
    Call<ResponseBody> get_ad_list(@QueryMap Map<String, String> map);

    /**
     * A null park_city is left out of the URL rather than sent empty; an empty string is still
     * sent as park_city=.
     */
    @POST("/api/appgobal/get_logistics_park_list")
    Call<ResponseBody> getLogisticsParkList(@Query("park_city") String park_city);

    @POST("/api/applogin/get_redpack_config")
    Call<ResponseBody> get_redpack_config(@Query("platform") String platform);


    /*********************************************************************************************************************/

    @POST("/api/applogin/bind_client_id")
    Call<ResponseBody> bindClientId(@Query("client_id") String client_id);

    /**
     * With no arguments the request carries no parameters of its own, and Retrofit sends an empty
     * POST body.
     */
    @POST("/api/applogin/logoff")
    Call<ResponseBody> logoff();

    /**
     * Query order follows parameter order: getCode("a", "b") posts to
     * get_verify_code?type=a&mobile=b.
     */
    @POST("/api/applogin/get_verify_code")
    Call<ResponseBody> getCode(@Query("type") String type, @Query("mobile") String mobile);

    /**
     * Login fields travel in a form body, out of the URL, and the logging interceptor still adds
     * login_token to this call.
     */
    @FormUrlEncoded
    @POST("/api/applogin/login_post")
    Call<ResponseBody> login(@FieldMap Map<String, String> map);

    /**
     * Map entries become query parameters in the map's iteration order, so a HashMap gives no
     * fixed order, and a null key or value throws IllegalArgumentException.
     */
    @POST("/api/aliyun/get_init_face_verify")
    Call<ResponseBody> get_init_face_verify(@QueryMap Map<String, String> map);

    @POST("/api/aliyun/get_describe_face_verify")
    Call<ResponseBody> get_describe_face_verify(@QueryMap Map<String, String> map);

    /**
     * Example: get_visitor_record(2, 10, "x") posts to
     * get_visitor_record?page=2&limit=10&visitor_type=x, with the ints written as decimal text.
     */
    @POST("/logistics/user/get_visitor_record")
    Call<ResponseBody> get_visitor_record(@Query("page") int page,
                                          @Query("limit") int limit,
                                          @Query("visitor_type") String visitor_type);

    /**
     * The value is always sent as a string whatever update_type selects, and Retrofit
     * percent-encodes it into the URL.
     */
    @POST("/logistics/user/update_user_info")
    Call<ResponseBody> update_user_info(@Query("update_type") String update_type,
                                        @Query("value") String value);


    @Multipart
    @POST("/api/upload/index")
    Call<ResponseBody> imageUpload(@Part List<MultipartBody.Part> file);

    /*********************************************************************************************************************/

    @POST("/logistics/order/get_quoted_price_list")
    Call<ResponseBody> getQuotedPriceList(@Query("page") int page,
                                          @Query("limit") int limit);

    @POST("/logistics/specialline/get_special_line_list")
    Call<ResponseBody> getSpecialList(@Query("page") int page,
                                      @Query("limit") int limit);

    @POST("/logistics/specialline/get_special_line_range")
    Call<ResponseBody> getSpecialLineRange();

    /**
     * The whole line definition travels in the map; with a HashMap the query order varies between
     * runs, but the server receives the same set of pairs.
     */
    @POST("/logistics/specialline/add_special_line")
    Call<ResponseBody> addLine(@QueryMap Map<String, String> map);

    @POST("/logistics/specialline/edit_special_line")
    Call<ResponseBody> edit_special_line(@QueryMap Map<String, String> map);


    @POST("/logistics/specialline/add_outlets")
    Call<ResponseBody> addOutlets(@QueryMap Map<String, String> map);


    @POST("/logistics/user/people_approve")
    Call<ResponseBody> peopleApprove(@Query("truename") String truename,
                                     @Query("cardno") String cardno);

    /**
     * Posts to the supplyhall route, while getOrderList2 and get_order_list take the same kind of
     * map but target the order and waybill routes.
     */
    @POST("/logistics/supplyhall/get_order_list")
    Call<ResponseBody> getOrderList(@QueryMap Map<String, String> map);

    @POST("/logistics/order/get_order_detail")
    Call<ResponseBody> getOrderDetails(@Query("deliver_sn") String deliver_sn);

    @POST("/logistics/order/confirm_departure")
    Call<ResponseBody> confirmDeparture(@QueryMap Map<String, String> map);

    @POST("/logistics/order/confirm_arrival")
    Call<ResponseBody> confirmArrival(@Query("deliver_sn") String deliver_sn);


    @POST("/logistics/order/confirm_sign")
    Call<ResponseBody> confirmSing(@Query("deliver_sn") String deliver_sn,
                                   @Query("images") String images,
                                   @Query("sign_img") String sign_img);

    @POST("/logistics/order/confirm_revenue")
    Call<ResponseBody> confirmRevenue(@Query("deliver_sn") String deliver_sn);

    /**************************************************** 运单接口 ***********************************************************************************/

    @POST("/logistics/waybill/get_waybill_list")
    Call<ResponseBody> getWaybillLis(@Query("page") int page,
                                     @Query("search_key") String search_key);

    @POST("/logistics/waybill/get_waybill_detail")
    Call<ResponseBody> getWaybillDetail(@Query("waybill_sn") String waybill_sn);

    @POST("/logistics/upwaybill/get_up_waybill_list")
    Call<ResponseBody> getUpWaybillList(@QueryMap Map<String, String> map);

    /**
     * Shares its path with the three-argument overload below, but this form sends only page and
     * limit, so no line_id reaches the server.
     */
    @POST("/logistics/waybill/get_special_line_list")
    Call<ResponseBody> getSpecialLineList(@Query("page") int page,
                                          @Query("limit") int limit);

    /**
     * Example: getSpecialLineList(7, 1, 20) gives line_id=7&page=1&limit=20; Java picks between
     * the overloads by argument count.
     */
    @POST("/logistics/waybill/get_special_line_list")
    Call<ResponseBody> getSpecialLineList(@Query("line_id") int line_id,
                                          @Query("page") int page,
                                          @Query("limit") int limit);

    @POST("/logistics/waybill/get_order_list")
    Call<ResponseBody> get_order_list(@QueryMap Map<String, String> map);

    /**************************************************** 运线接口 ***********************************************************************************/

    @POST("/logistics/upwaybill/get_up_waybill_line_list")
    Call<ResponseBody> getUpWaybillLineList(@Query("status") String status);

    @POST("/logistics/specialline/get_special_line_order_list")
    Call<ResponseBody> getSpecialLineOrderList(@Query("limit") int limit,
                                               @Query("line_id") int line_id);

    @POST("/logistics/specialline/get_special_line_info")
    Call<ResponseBody> getSpecialLineInfo(@Query("line_id") int line_id);

    /**
     * Both line_id and status are ints, so both are always present in the URL; neither can be
     * omitted.
     */
    @POST("/logistics/specialline/edit_special_line_status")
    Call<ResponseBody> editSpecialLineStatus(@Query("line_id") int line_id,
                                             @Query("status") int status);

    @POST("/logistics/specialline/del_special_line")
    Call<ResponseBody> delSpecialLine(@Query("line_id") int line_id);


    @POST("/logistics/order/confirm_cancel_apply")
    Call<ResponseBody> confirm_cancel_apply(@Query("deliver_sn") String deliver_sn);

    @POST("/logistics/order/get_order_logistics")
    Call<ResponseBody> get_order_logistics(@Query("deliver_sn") String deliver_sn);

    /**************************************************** 运付接口 ***********************************************************************************/

    @POST("/logistics/order/confirm_pay_other")
    Call<ResponseBody> confirm_pay_other(@Query("deliver_sn") String deliver_sn,
                                         @Query("fee_id") int fee_id);

    /**
     * The request goes to the confirm_pay_main path, with deliver_sn as its only parameter.
     */
    @POST("/logistics/order/confirm_pay_main")
    Call<ResponseBody> apply_pay_main(@Query("deliver_sn") String deliver_sn);

    /**
     * The amount is passed as a String, so its exact text, decimals included, reaches the server
     * percent-encoded.
     */
    @POST("/logistics/companywallet/apply_recharge")
    Call<ResponseBody> apply_recharge(@Query("number") String number);

    @POST("/logistics/Companywallet/apply_zhuanyuee")
    Call<ResponseBody> apply_zhuanyuee(@Query("number") String number);

    @POST("/logistics/pay/go_pay")
    Call<ResponseBody> go_pay(@QueryMap Map<String, String> map);

    @POST("/logistics/companywallet/get_withdraw_log")
    Call<ResponseBody> get_withdraw_log(@QueryMap Map<String, String> map);

    @POST("/logistics/companywallet/get_withdraw_log_detail")
    Call<ResponseBody> get_withdraw_log_detail(@Query("withdraw_id") int withdraw_id);

    @POST("/logistics/userbank/add_bank")
    Call<ResponseBody> add_bank(@QueryMap Map<String, String> map);

    /**
     * No page parameter is sent, so this method cannot ask for a later page.
     */
    @POST("/logistics/userbank/get_bank_list")
    Call<ResponseBody> get_bank_list(@Query("limit") int limit);

    @POST("/cargo/userbank/del_bank")
    Call<ResponseBody> del_bank(@Query("bank_id") int bank_id);

    @POST("/logistics/companywallet/apply_withdraw")
    Call<ResponseBody> apply_withdraw(@QueryMap Map<String, String> map);

    @POST("/logistics/companywallet/get_wallet_log")
    Call<ResponseBody> get_wallet_log(@QueryMap Map<String, String> map);

    /**************************************************** 我的接口 ***********************************************************************************/

    @POST("/logistics/user/get_user_info")
    Call<ResponseBody> get_user_info();

    /**
     * Uses the same two parameter names as bind_new_mobile; only the path distinguishes the two
     * requests.
     */
    @POST("/logistics/user/check_old_mobile")
    Call<ResponseBody> check_old_mobile(@Query("mobile") String mobile,
                                        @Query("verify_code") String verify_code);

    @POST("/logistics/user/bind_new_mobile")
    Call<ResponseBody> bind_new_mobile(@Query("mobile") String mobile,
                                       @Query("verify_code") String verify_code);

    /**
     * Like the other no-argument calls here, it sends only parameters that are added outside this
     * interface.
     */
    @POST("/logistics/company/get_company_info")
    Call<ResponseBody> getCompanyInfo();

    @POST("/logistics/company/get_company_img")
    Call<ResponseBody> getCompanyImg();

    @POST("/logistics/company/get_index_info")
    Call<ResponseBody> getIndexInfo();

    /**
     * Example: get_department_list(1, 20) posts page=1&limit=20 to the department list route.
     */
    @POST("/logistics/department/get_department_list")
    Call<ResponseBody> get_department_list(@Query("page") int page,
                                           @Query("limit") int limit);

    @POST("/logistics/department/add_department")
    Call<ResponseBody> add_department(@QueryMap Map<String, String> map);

    @POST("/logistics/department/edit_department")
    Call<ResponseBody> edit_department(@QueryMap Map<String, String> map);

    /**
     * department_id is a primitive int, so 0 is still sent as department_id=0 rather than being
     * omitted.
     */
    @POST("/logistics/department/del_department")
    Call<ResponseBody> del_department(@Query("department_id") int department_id);

    @POST("/logistics/company/get_company_approve_info")
    Call<ResponseBody> getCompanyApproveInfo();

    @POST("/logistics/company/identify_business_license")
    Call<ResponseBody> identifyBusinessLicense(@Query("license_pic") String license_pic);

    @POST("/logistics/company/upload_insurance_img")
    Call<ResponseBody> uploadInsurance(@Query("insurance_pics") String insurance_pics);

    @POST("/logistics/company/upload_company_img")
    Call<ResponseBody> uploadCompanyImg(@QueryMap Map<String, String> map);

    @POST("/logistics/company/apply_company_approve")
    Call<ResponseBody> applyCompanyApproval(@QueryMap Map<String, String> map);

    @POST("/logistics/company/company_settled")
    Call<ResponseBody> companySettled(@QueryMap Map<String, String> map);


    @POST("/logistics/collaborate/get_logistics_company_list")
    Call<ResponseBody> getLogisticsCompanyList(@QueryMap Map<String, String> map);

    @POST("/logistics/collaborate/apply_collaborate")
    Call<ResponseBody> applyCollaborate(@QueryMap Map<String, String> map);

    /**
     * Only page is sent; this call does not set a page size.
     */
    @POST("/logistics/collaborate/get_collaborate_list")
    Call<ResponseBody> get_collaborate_list(@Query("page") int page);

    @POST("/logistics/collaborate/audit_collaborate")
    Call<ResponseBody> audit_collaborate(@QueryMap Map<String, String> map);

    @POST("/logistics/collaborate/delete_collaborate")
    Call<ResponseBody> delete_collaborate(@Query("collaborate_id") int collaborate_id);

    @POST("/logistics/collaborate/get_collaborate_notice_list")
    Call<ResponseBody> get_collaborate_notice_list(@Query("page") int page);

    @POST("/logistics/upwaybill/get_up_waybill_order_list")
    Call<ResponseBody> get_up_waybill_order_list(@QueryMap Map<String, String> map);

    @POST("/logistics/upwaybill/waybil_confirm_arrival")
    Call<ResponseBody> waybilConfirmArrival(@Query("waybill_sn") String waybill_sn);

    @POST("/logistics/waybill/adjust_waybill")
    Call<ResponseBody> adjustWaybill(@QueryMap Map<String, String> map);

    @POST("/logistics/app/get_global_data")
    Call<ResponseBody> get_global_data();

    /*****************************************  以下是注册接口    ***********************************************************************/
    @POST("/api/aliyun/get_mobile")
    Call<ResponseBody> getMobile(@Query("accessToken") String accessToken, @Query("platform") String platform);

    /**
     * platform is the only parameter, and a null value drops it from the URL.
     */
    @POST("/api/appgobal/get_default_headerpic_list")
    Call<ResponseBody> get_default_headerpic_list(@Query("platform") String platform);

    /*********************************************************************************************************************/
    @POST("/logistics/order/get_order_list")
    Call<ResponseBody> getOrderList2(@QueryMap Map<String, String> map);

    @POST
    Call<ResponseBody> getAccess_token(@Url String url,
                                       @QueryMap Map<String, String> map);


    /**
     * quoted_price is a String, so the caller's exact text is sent; e.g. quotation("D1", "120.50")
     * yields deliver_sn=D1&quoted_price=120.50.
     */
    @POST("/logistics/order/fast_quoted_price")
    Call<ResponseBody> quotation(@Query("deliver_sn") String deliver_sn,
                                 @Query("quoted_price") String quoted_price);


    @POST("/logistics/supplyhall/fast_rob_order")
    Call<ResponseBody> preempt(@Query("deliver_sn") String deliver_sn);

    /**
     * refuse_notice is free text and is percent-encoded into the URL, so spaces and non-ASCII
     * characters arrive encoded.
     */
    @POST("/logistics/order/refuse_receving")
    Call<ResponseBody> refuse(@Query("deliver_sn") String deliver_sn,
                                 @Query("refuse_notice") String refuse_notice);

    /**
     * Takes the same single deliver_sn as preempt, and the path alone selects the action.
     */
    @POST("/logistics/order/confirm_receving")
    Call<ResponseBody> orderReceiving(@Query("deliver_sn") String deliver_sn);


    /*********************************   优惠券   ***************************************************/
    @POST("/logistics/coupon/list")
    Call<ResponseBody> couponList(@Query("page") int page,
                                  @Query("limit") int limit,
                                  @Query("status") int status);

    /**
     * Example: detailList(1, 10, 0, 5) sends page=1&limit=10&status=0&coupon_id=5; all four are
     * always present because ints cannot be null.
     */
    @POST("/logistics/coupon/detailList")
    Call<ResponseBody> detailList(@Query("page") int page,
                                  @Query("limit") int limit,
                                  @Query("status") int status,
                                  @Query("coupon_id") int coupon_id);

    /**
     * Distribution details travel only through the map, and an empty map still sends the POST with
     * no parameters of its own.
     */
    @POST("/logistics/coupon/distribute")
    Call<ResponseBody> distribute(@QueryMap Map<String, String> map);

    @POST("/logistics/coupon/endCoupon")
    Call<ResponseBody> endCoupon(@Query("coupon_id") int coupon_id);

    /*********************************************************************************************************************/
    @POST("/logistics/order/add_order_fee")
    Call<ResponseBody> add_order_fee(@QueryMap Map<String, String> map);

    /**
     * 订单回单图片上传
     * @param deliver_sn
     * @param images
     */
    @POST("/logistics/order/upload_receipt")
    Call<ResponseBody> uploadReceipt(@Query("deliver_sn") String deliver_sn,
                                     @Query("images") String images);
}
