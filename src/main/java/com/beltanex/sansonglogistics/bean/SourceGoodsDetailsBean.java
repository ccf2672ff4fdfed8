/*
 * Holds one parsed response as a tree of plain mutable objects. The top level carries a code, a
 * status flag, a message, timer text and a DataDTO. DataDTO splits into cancel, waybill, image,
 * order and cargo sections plus a fee list. No method computes anything: each getter returns the
 * field as stored, and each setter overwrites it without validating, copying or checking for null.
 * A fresh object has null references, zero ints and false booleans until set, so callers walking
 * the tree through chained getters must null-check every level.
 */
package com.beltanex.sansonglogistics.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope of the response. Code, msg and timer are raw text, so any numeric or time reading
 * of them is left to the caller. Nothing here ties status to code, so the two can disagree if they
 * are set independently.
 */
public class SourceGoodsDetailsBean {

    /**
     * Kept as a String, so comparing it to an expected value needs equals rather than ==. A
     * missing value stays null, and calling equals on it would then throw.
     */
    private String code;
    /**
     * Primitive boolean, so an absent value reads as false, and a caller cannot tell it apart from
     * an explicit false.
     */
    private boolean status;
    private String msg;
    /**
     * Null until setData is called. Every path into the detail sections starts here, so check it
     * before calling any getter on it.
     */
    private DataDTO data;
    /**
     * Stored as text only; nothing in this class parses it into a time or compares it with
     * anything.
     */
    private String timer;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataDTO instance the bean holds, so changes made through the returned
     * object show up in this bean.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole DataDTO reference. The previous object is no longer reachable from this
     * bean, but any outside reference to it stays valid and unchanged.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    /**
     * Static nested, so it holds no reference to an outer SourceGoodsDetailsBean and can be
     * created on its own as new SourceGoodsDetailsBean.DataDTO(). Each section reference may be
     * null independently; one section being present says nothing about the others.
     */
    public static class DataDTO {

        /**
         * Field names keep their underscores, and the accessor names mirror them (getCancel_info,
         * setCancel_info). Renaming a field to camelCase therefore also changes its accessor
         * names. It would also break any reflection-based mapping that relies on field names
         * matching the input keys.
         */
        private CancelInfoDTO cancel_info;
        private WaybillInfoDTO waybill_info;
        private ImageListDTO image_list;
        private OrderInfoDTO order_info;
        /**
         * Declared as the concrete ArrayList, so setFee_detail accepts only an ArrayList or a
         * subclass. A list from Arrays.asList or List.of must first be wrapped in new
         * ArrayList<>(...). The field may be null, which is distinct from an empty list.
         */
        private ArrayList<FeeDetail> fee_detail;

        public CancelInfoDTO getCancel_info() {
            return cancel_info;
        }

        public void setCancel_info(CancelInfoDTO cancel_info) {
            this.cancel_info = cancel_info;
        }

        public WaybillInfoDTO getWaybill_info() {
            return waybill_info;
        }

        public void setWaybill_info(WaybillInfoDTO waybill_info) {
            this.waybill_info = waybill_info;
        }

        public ImageListDTO getImage_list() {
            return image_list;
        }

        public void setImage_list(ImageListDTO image_list) {
            this.image_list = image_list;
        }

        public OrderInfoDTO getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoDTO order_info) {
            this.order_info = order_info;
        }

        /**
         * Returns the live list, so adding or removing entries through it changes this DataDTO. A
         * null result means no list was set, not that the list is empty.
         */
        public ArrayList<FeeDetail> getFee_detail() {
            return fee_detail;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes the caller makes to that
         * list are visible here.
         */
        public void setFee_detail(ArrayList<FeeDetail> fee_detail) {
            this.fee_detail = fee_detail;
        }

        /**
         * Declared after the accessors above, which Java allows. Its position has no effect: it
         * starts null like the other section references.
         */
        private CargoInfoDTO cargo_info;

        public CargoInfoDTO getCargo_info() {
            return cargo_info;
        }

        public void setCargo_info(CargoInfoDTO cargo_info) {
            this.cargo_info = cargo_info;
        }

        /**
         * A flat record mixing integer ids, integer flags and text. Int fields read 0 when never
         * set, so a real 0 cannot be told apart from an absent value. String fields stay null
         * instead.
         */
        public static class CargoInfoDTO {

            private int logistics_id;
            private int is_approve;
            /**
             * Typed Object, so it can hold null, a String, a number or a nested structure,
             * whatever was stored. Test with instanceof before casting, because a cast to the
             * wrong type throws ClassCastException.
             */
            private Object approve_time;
            /**
             * sys_push_status, active_push_status and content_push_status are three independent
             * ints. Setting one never changes the others, and no allowed range is enforced for any
             * of them.
             */
            private int sys_push_status;
            private int active_push_status;
            private int content_push_status;
            private int wallet_id;

            /**
             * user_id is an int. unid below is a separate String, and nothing in the class derives
             * one from the other.
             */
            private int user_id;
            /**
             * A same-named unid field exists on OrderInfoDTO. The two are separate fields with no
             * link in code, so matching them means comparing the strings with equals.
             */
            private String unid;
            private String mobile;
            private String parent_code;
            private String email;
            private String password;
            private String pay_password;
            /**
             * An int status, distinct from the outer bean's boolean status. Code reading one must
             * not assume the other carries the same information.
             */
            private int status;
            /**
             * create_time, update_time and last_login_time are ints. Whatever unit they use, they
             * cannot exceed 2,147,483,647, so a larger incoming value would not fit in these
             * fields.
             */
            private int create_time;
            private int update_time;
            private int last_login_time;
            private String invite_code;
            private String login_token;
            private String platform;
            private int info_id;
            private String nickname;
            private String headerpic;
            private String truename;
            /**
             * sex is a raw int with no constants or mapping here. An unset value reads 0, the same
             * as an explicit 0.
             */
            private int sex;
            private String trade;
            private String city;
            private String cardno;
            /**
             * money01 through money09 are text, not numbers, so arithmetic needs parsing first.
             * For example, new BigDecimal("12.50") gives exactly 12.50, while a null or
             * non-numeric string makes that constructor throw.
             */
            private String money01;
            private String money02;
            private String money03;
            private String money04;
            private String money05;
            private String money06;
            private String money07;
            private String money08;
            private String money09;

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUnid() {
                return unid;
            }

            public void setUnid(String unid) {
                this.unid = unid;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getParent_code() {
                return parent_code;
            }

            public void setParent_code(String parent_code) {
                this.parent_code = parent_code;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPay_password() {
                return pay_password;
            }

            public void setPay_password(String pay_password) {
                this.pay_password = pay_password;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(int update_time) {
                this.update_time = update_time;
            }

            public int getLast_login_time() {
                return last_login_time;
            }

            public void setLast_login_time(int last_login_time) {
                this.last_login_time = last_login_time;
            }

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getLogin_token() {
                return login_token;
            }

            public void setLogin_token(String login_token) {
                this.login_token = login_token;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public int getInfo_id() {
                return info_id;
            }

            public void setInfo_id(int info_id) {
                this.info_id = info_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeaderpic() {
                return headerpic;
            }

            public void setHeaderpic(String headerpic) {
                this.headerpic = headerpic;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public String getTrade() {
                return trade;
            }

            public void setTrade(String trade) {
                this.trade = trade;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCardno() {
                return cardno;
            }

            public void setCardno(String cardno) {
                this.cardno = cardno;
            }

            /**
             * Separate logistics_id fields exist here, in WaybillInfoDTO and in OrderInfoDTO.
             * Setting one updates only that section, so keeping them consistent is up to the
             * caller.
             */
            public int getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(int logistics_id) {
                this.logistics_id = logistics_id;
            }

            public int getIs_approve() {
                return is_approve;
            }

            public void setIs_approve(int is_approve) {
                this.is_approve = is_approve;
            }

            public Object getApprove_time() {
                return approve_time;
            }

            public void setApprove_time(Object approve_time) {
                this.approve_time = approve_time;
            }

            public int getSys_push_status() {
                return sys_push_status;
            }

            public void setSys_push_status(int sys_push_status) {
                this.sys_push_status = sys_push_status;
            }

            public int getActive_push_status() {
                return active_push_status;
            }

            public void setActive_push_status(int active_push_status) {
                this.active_push_status = active_push_status;
            }

            public int getContent_push_status() {
                return content_push_status;
            }

            public void setContent_push_status(int content_push_status) {
                this.content_push_status = content_push_status;
            }

            public int getWallet_id() {
                return wallet_id;
            }

            public void setWallet_id(int wallet_id) {
                this.wallet_id = wallet_id;
            }

            public String getMoney01() {
                return money01;
            }

            public void setMoney01(String money01) {
                this.money01 = money01;
            }

            public String getMoney02() {
                return money02;
            }

            public void setMoney02(String money02) {
                this.money02 = money02;
            }

            public String getMoney03() {
                return money03;
            }

            public void setMoney03(String money03) {
                this.money03 = money03;
            }

            public String getMoney04() {
                return money04;
            }

            public void setMoney04(String money04) {
                this.money04 = money04;
            }

            public String getMoney05() {
                return money05;
            }

            public void setMoney05(String money05) {
                this.money05 = money05;
            }

            public String getMoney06() {
                return money06;
            }

            public void setMoney06(String money06) {
                this.money06 = money06;
            }

            public String getMoney07() {
                return money07;
            }

            public void setMoney07(String money07) {
                this.money07 = money07;
            }

            public String getMoney08() {
                return money08;
            }

            public void setMoney08(String money08) {
                this.money08 = money08;
            }

            public String getMoney09() {
                return money09;
            }

            public void setMoney09(String money09) {
                this.money09 = money09;
            }
        }

        /**
         * Single-field section. When the section is absent, the whole object is null, so check
         * getCancel_info() before reading the reason; the reason itself may also be null.
         */
        public static class CancelInfoDTO {

            private String cancel_reason;

            public String getCancel_reason() {
                return cancel_reason;
            }

            public void setCancel_reason(String cancel_reason) {
                this.cancel_reason = cancel_reason;
            }
        }

        /**
         * Waybill section: integer ids and times, vehicle and driver text, line endpoints, and the
         * outlet's address and coordinates. Ids and times default to 0 and all text defaults to
         * null.
         */
        public static class WaybillInfoDTO {

            private int waybill_id;
            private int logistics_id;
            private String deliver_sn;
            /**
             * waybill_sn and deliver_sn are also declared on OrderInfoDTO. Each section keeps its
             * own copy of the field, so equality between them holds only if both were set to equal
             * strings.
             */
            private String waybill_sn;
            private String license_plate;
            private String driver_name;
            private String driver_mobile;
            private int line_id;
            private String line_start_city;
            /**
             * The county at each line end is an Object, while the matching city is a String.
             * Cities can be used as text directly, but counties need a type check before use.
             */
            private Object line_start_county;
            private String line_end_city;
            private Object line_end_county;
            /**
             * A second logistics-style integer id alongside logistics_id. Both default to 0, and
             * the class never relates one to the other.
             */
            private int daoda_logistics_id;
            private int outlets_id;
            private String outlets_name;
            private String outlets_province;
            private String outlets_city;
            private String outlets_county;
            private String outlets_address;
            private String outlets_contact;
            private String outlets_mobile;
            private int create_time;
            /**
             * create_date is an int beside create_time. Both are plain numbers here, and nothing
             * in the class derives one from the other.
             */
            private int create_date;
            /**
             * Unlike create_time and arrival_time, update_time is an Object, so it needs an
             * instanceof check where the neighbouring int times can be read directly.
             */
            private Object update_time;
            private int arrival_time;
            /**
             * An int code with no mapping in this class; an unset value reads 0.
             */
            private int status;
            /**
             * Coordinates are stored as text and must be parsed to place a point. For example,
             * Double.parseDouble("31.23") yields 31.23, while a null value makes parseDouble throw
             * NullPointerException.
             */
            private String outlets_latitude;
            private String outlets_longitude;

            public String getOutlets_latitude() {
                return outlets_latitude;
            }

            public void setOutlets_latitude(String outlets_latitude) {
                this.outlets_latitude = outlets_latitude;
            }

            public String getOutlets_longitude() {
                return outlets_longitude;
            }

            public void setOutlets_longitude(String outlets_longitude) {
                this.outlets_longitude = outlets_longitude;
            }

            public int getWaybill_id() {
                return waybill_id;
            }

            public void setWaybill_id(int waybill_id) {
                this.waybill_id = waybill_id;
            }

            public int getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(int logistics_id) {
                this.logistics_id = logistics_id;
            }

            public String getDeliver_sn() {
                return deliver_sn;
            }

            public void setDeliver_sn(String deliver_sn) {
                this.deliver_sn = deliver_sn;
            }

            public String getWaybill_sn() {
                return waybill_sn;
            }

            public void setWaybill_sn(String waybill_sn) {
                this.waybill_sn = waybill_sn;
            }

            public String getLicense_plate() {
                return license_plate;
            }

            public void setLicense_plate(String license_plate) {
                this.license_plate = license_plate;
            }

            public String getDriver_name() {
                return driver_name;
            }

            public void setDriver_name(String driver_name) {
                this.driver_name = driver_name;
            }

            public String getDriver_mobile() {
                return driver_mobile;
            }

            public void setDriver_mobile(String driver_mobile) {
                this.driver_mobile = driver_mobile;
            }

            public int getLine_id() {
                return line_id;
            }

            public void setLine_id(int line_id) {
                this.line_id = line_id;
            }

            public String getLine_start_city() {
                return line_start_city;
            }

            public void setLine_start_city(String line_start_city) {
                this.line_start_city = line_start_city;
            }

            public Object getLine_start_county() {
                return line_start_county;
            }

            public void setLine_start_county(Object line_start_county) {
                this.line_start_county = line_start_county;
            }

            public String getLine_end_city() {
                return line_end_city;
            }

            public void setLine_end_city(String line_end_city) {
                this.line_end_city = line_end_city;
            }

            public Object getLine_end_county() {
                return line_end_county;
            }

            public void setLine_end_county(Object line_end_county) {
                this.line_end_county = line_end_county;
            }

            public int getDaoda_logistics_id() {
                return daoda_logistics_id;
            }

            public void setDaoda_logistics_id(int daoda_logistics_id) {
                this.daoda_logistics_id = daoda_logistics_id;
            }

            public int getOutlets_id() {
                return outlets_id;
            }

            public void setOutlets_id(int outlets_id) {
                this.outlets_id = outlets_id;
            }

            public String getOutlets_name() {
                return outlets_name;
            }

            public void setOutlets_name(String outlets_name) {
                this.outlets_name = outlets_name;
            }

            public String getOutlets_province() {
                return outlets_province;
            }

            public void setOutlets_province(String outlets_province) {
                this.outlets_province = outlets_province;
            }

            public String getOutlets_city() {
                return outlets_city;
            }

            public void setOutlets_city(String outlets_city) {
                this.outlets_city = outlets_city;
            }

            public String getOutlets_county() {
                return outlets_county;
            }

            public void setOutlets_county(String outlets_county) {
                this.outlets_county = outlets_county;
            }

            public String getOutlets_address() {
                return outlets_address;
            }

            public void setOutlets_address(String outlets_address) {
                this.outlets_address = outlets_address;
            }

            public String getOutlets_contact() {
                return outlets_contact;
            }

            public void setOutlets_contact(String outlets_contact) {
                this.outlets_contact = outlets_contact;
            }

            public String getOutlets_mobile() {
                return outlets_mobile;
            }

            public void setOutlets_mobile(String outlets_mobile) {
                this.outlets_mobile = outlets_mobile;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getCreate_date() {
                return create_date;
            }

            public void setCreate_date(int create_date) {
                this.create_date = create_date;
            }

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public int getArrival_time() {
                return arrival_time;
            }

            public void setArrival_time(int arrival_time) {
                this.arrival_time = arrival_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Groups images under five fixed numbered fields: img_0, img_9, img_13, img_15 and img_16.
         * An image group under any other number has no field to go into in this class. Each list
         * may be null, empty or hold several ImgDTO entries.
         */
        public static class ImageListDTO {
            private List<ImgDTO> img_0;
            private List<ImgDTO> img_15;
            private List<ImgDTO> img_16;
            private List<ImgDTO> img_13;
            private List<ImgDTO> img_9;

            public List<ImgDTO> getImg_0() {
                return img_0;
            }

            /**
             * Stores the given list reference directly; later changes the caller makes to that
             * list appear here too.
             */
            public void setImg_0(List<ImgDTO> img_0) {
                this.img_0 = img_0;
            }

            public List<ImgDTO> getImg_15() {
                return img_15;
            }

            public void setImg_15(List<ImgDTO> img_15) {
                this.img_15 = img_15;
            }

            public List<ImgDTO> getImg_16() {
                return img_16;
            }

            public void setImg_16(List<ImgDTO> img_16) {
                this.img_16 = img_16;
            }

            public List<ImgDTO> getImg_13() {
                return img_13;
            }

            public void setImg_13(List<ImgDTO> img_13) {
                this.img_13 = img_13;
            }

            /**
             * Returns List<?>, unlike the other four getters, so elements come out typed as Object
             * and need a cast to ImgDTO. Anything stored through the setter is still a
             * List<ImgDTO>.
             */
            public List<?> getImg_9() {
                return img_9;
            }

            public void setImg_9(List<ImgDTO> img_9) {
                this.img_9 = img_9;
            }

            /**
             * One image entry. Its deliver_sn is a separate field from the same-named ones on
             * WaybillInfoDTO and OrderInfoDTO. Matching an image to an order means comparing those
             * strings with equals.
             */
            public static class ImgDTO {

                private int img_id;
                private String deliver_sn;
                /**
                 * img_path is kept exactly as given. No prefix or location is added here, so any
                 * base the path needs must be joined by the caller.
                 */
                private String img_path;
                /**
                 * img_type is an int with no mapping here. Nothing checks that it agrees with the
                 * img_N list the entry sits in.
                 */
                private int img_type;
                private int create_time;

                public int getImg_id() {
                    return img_id;
                }

                public void setImg_id(int img_id) {
                    this.img_id = img_id;
                }

                public String getDeliver_sn() {
                    return deliver_sn;
                }

                public void setDeliver_sn(String deliver_sn) {
                    this.deliver_sn = deliver_sn;
                }

                public String getImg_path() {
                    return img_path;
                }

                public void setImg_path(String img_path) {
                    this.img_path = img_path;
                }

                public int getImg_type() {
                    return img_type;
                }

                public void setImg_type(int img_type) {
                    this.img_type = img_type;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(int create_time) {
                    this.create_time = create_time;
                }
            }
        }

        /**
         * The largest section: order identifiers, pickup and receive addresses with contacts and
         * coordinates, outlet details, goods and packing data, pricing and payment fields, and
         * several status codes. Integer codes read 0 when unset and text reads null. No field is
         * computed from another.
         */
        public static class OrderInfoDTO {

            /**
             * id is this order entry's own integer. The class never relates it to logistics_id or
             * daoda_logistics_id.
             */
            private int id;
            private String unid;
            private int logistics_id;
            private int daoda_logistics_id;
            private String deliver_sn;
            private String waybill_sn;
            /**
             * status is an int code and status_msg is separate text, set independently. Nothing
             * keeps the message in step with the code.
             */
            private int status;
            private int line_id;
            private String pickup_city;
            private String receive_city;
            /**
             * order_type, jiaohuo_type, peisong_type, receipt_type, deliver_type and price_type
             * are all raw ints. No constants or enum map any of their values to a meaning in this
             * class.
             */
            private int order_type;
            private int jiaohuo_type;
            private int peisong_type;
            private int receipt_type;
            private int deliver_type;
            private int price_type;
            private int quoted_status;
            private String pay_sn;
            /**
             * pay_type and pay_method are two distinct int fields, and setting one leaves the
             * other at its own value. Code reading payment data must choose which one it relies
             * on.
             */
            private int pay_type;
            private int pay_status;
            /**
             * is_show, is_yuyue and is_invoice are ints rather than booleans. A check written as
             * == 1 and one written as != 0 therefore differ for a value such as 2: the first gives
             * false and the second gives true.
             */
            private int is_show;
            private int is_yuyue;
            private int yuyue_time;
            private int is_invoice;
            /**
             * last_price is text, so parse it before adding it to other amounts. For example, new
             * BigDecimal("88.00").add(new BigDecimal("12.00")) gives 100.00 exactly.
             */
            private String last_price;
            private int create_time;
            /**
             * update_time and arrival_time are Object here, while create_time and pay_time are
             * int. The first two need a type check, and the last two read 0 when absent.
             * WaybillInfoDTO declares arrival_time as an int, so the same name is read differently
             * depending on the section.
             */
            private Object update_time;
            private Object arrival_time;
            private int pay_time;
            /**
             * cancel_status is kept here, while the cancel reason sits in CancelInfoDTO. The two
             * sections are set separately and nothing links them.
             */
            private int cancel_status;
            /**
             * Pickup and receive addresses are each split into province, city, county and address
             * strings. Any of these pieces can be null independently, so building a full address
             * must handle gaps.
             */
            private String pickup_province;
            private String pickup_county;
            private String pickup_address;
            private String pickup_truename;
            private String pickup_mobile;
            /**
             * Pickup and receive coordinates are text, parsed as with the outlet coordinates on
             * WaybillInfoDTO. A null in either pair leaves that point unplaceable.
             */
            private String pickup_latitude;
            private String pickup_longitude;
            private String receive_province;
            private String receive_county;
            private String receive_address;
            private String receive_truename;
            private String receive_mobile;
            private String receive_latitude;
            private String receive_longitude;
            /**
             * These outlet fields duplicate the names on WaybillInfoDTO but are separate storage.
             * The two sections can hold different outlet data if they were filled differently.
             */
            private int outlets_id;
            private String outlets_province;
            private String outlets_city;
            private String outlets_county;
            private String outlets_address;
            private String outlets_contact;
            private String outlets_mobile;
            private String remark;
            private String refuse_notice;
            private String goods_name;
            private String goods_remark;
            /**
             * goods_number is an int, but goods_weight, goods_volume and goods_value_price are
             * text. Only the count can be used in arithmetic without parsing.
             */
            private int goods_number;
            private String goods_weight;
            private String goods_volume;
            private String goods_value_price;
            private String pack_name;
            private String pack_remark;
            /**
             * pack_is_special is a String, not a boolean, so testing it needs equals against the
             * expected text. A null value must be handled before that call.
             */
            private String pack_is_special;
            /**
             * Pack dimensions are three separate strings, so a volume needs all three parsed. For
             * example, "2", "1.5" and "0.5" give 2 × 1.5 × 0.5 = 1.5. Any null among them makes
             * the parse throw.
             */
            private String pack_long;
            private String pack_width;
            private String pack_height;
            /**
             * fee_pay_type_msg is free text stored separately from the integer pay fields. Nothing
             * derives it from them or checks that they agree.
             */
            private String fee_pay_type_msg;
            /**
             * timeout_time is an int like the other times and reads 0 when unset. The class does
             * no comparison against the current time.
             */
            private int timeout_time;
            private String receive_remark;
            private String pickup_remark;
            private String status_msg;
            /**
             * transport_day_min and transport_day_max are independent ints, and nothing enforces
             * min ≤ max. A display such as "3-5" should not assume that order, and both read 0
             * when unset.
             */
            private int transport_day_min;
            private int transport_day_max;
            private String outlets_name;
            /**
             * pay_method is declared last but behaves like every other int field: it starts at 0
             * and takes whatever the setter is given.
             */
            private int pay_method;

            public String getOutlets_name() {
                return outlets_name;
            }

            public void setOutlets_name(String outlets_name) {
                this.outlets_name = outlets_name;
            }

            public int getPay_method() {
                return pay_method;
            }

            public void setPay_method(int pay_method) {
                this.pay_method = pay_method;
            }

            public int getTransport_day_min() {
                return transport_day_min;
            }

            public void setTransport_day_min(int transport_day_min) {
                this.transport_day_min = transport_day_min;
            }

            public int getTransport_day_max() {
                return transport_day_max;
            }

            public void setTransport_day_max(int transport_day_max) {
                this.transport_day_max = transport_day_max;
            }

            public int getCancel_status() {
                return cancel_status;
            }

            public void setCancel_status(int cancel_status) {
                this.cancel_status = cancel_status;
            }

            public String getFee_pay_type_msg() {
                return fee_pay_type_msg;
            }

            public void setFee_pay_type_msg(String fee_pay_type_msg) {
                this.fee_pay_type_msg = fee_pay_type_msg;
            }

            public int getTimeout_time() {
                return timeout_time;
            }

            public void setTimeout_time(int timeout_time) {
                this.timeout_time = timeout_time;
            }

            public String getPickup_remark() {
                return pickup_remark;
            }

            public void setPickup_remark(String pickup_remark) {
                this.pickup_remark = pickup_remark;
            }

            public String getReceive_remark() {
                return receive_remark;
            }

            public void setReceive_remark(String receive_remark) {
                this.receive_remark = receive_remark;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUnid() {
                return unid;
            }

            public void setUnid(String unid) {
                this.unid = unid;
            }

            public int getLogistics_id() {
                return logistics_id;
            }

            public void setLogistics_id(int logistics_id) {
                this.logistics_id = logistics_id;
            }

            public int getDaoda_logistics_id() {
                return daoda_logistics_id;
            }

            public void setDaoda_logistics_id(int daoda_logistics_id) {
                this.daoda_logistics_id = daoda_logistics_id;
            }

            public String getDeliver_sn() {
                return deliver_sn;
            }

            public void setDeliver_sn(String deliver_sn) {
                this.deliver_sn = deliver_sn;
            }

            public String getWaybill_sn() {
                return waybill_sn;
            }

            public void setWaybill_sn(String waybill_sn) {
                this.waybill_sn = waybill_sn;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLine_id() {
                return line_id;
            }

            public void setLine_id(int line_id) {
                this.line_id = line_id;
            }

            public String getPickup_city() {
                return pickup_city;
            }

            public void setPickup_city(String pickup_city) {
                this.pickup_city = pickup_city;
            }

            public String getReceive_city() {
                return receive_city;
            }

            public void setReceive_city(String receive_city) {
                this.receive_city = receive_city;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getJiaohuo_type() {
                return jiaohuo_type;
            }

            public void setJiaohuo_type(int jiaohuo_type) {
                this.jiaohuo_type = jiaohuo_type;
            }

            public int getPeisong_type() {
                return peisong_type;
            }

            public void setPeisong_type(int peisong_type) {
                this.peisong_type = peisong_type;
            }

            public int getReceipt_type() {
                return receipt_type;
            }

            public void setReceipt_type(int receipt_type) {
                this.receipt_type = receipt_type;
            }

            public int getDeliver_type() {
                return deliver_type;
            }

            public void setDeliver_type(int deliver_type) {
                this.deliver_type = deliver_type;
            }

            public int getPrice_type() {
                return price_type;
            }

            public void setPrice_type(int price_type) {
                this.price_type = price_type;
            }

            public int getQuoted_status() {
                return quoted_status;
            }

            public void setQuoted_status(int quoted_status) {
                this.quoted_status = quoted_status;
            }

            public String getPay_sn() {
                return pay_sn;
            }

            public void setPay_sn(String pay_sn) {
                this.pay_sn = pay_sn;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public int getIs_show() {
                return is_show;
            }

            public void setIs_show(int is_show) {
                this.is_show = is_show;
            }

            public int getIs_yuyue() {
                return is_yuyue;
            }

            public void setIs_yuyue(int is_yuyue) {
                this.is_yuyue = is_yuyue;
            }

            public int getYuyue_time() {
                return yuyue_time;
            }

            public void setYuyue_time(int yuyue_time) {
                this.yuyue_time = yuyue_time;
            }

            public int getIs_invoice() {
                return is_invoice;
            }

            public void setIs_invoice(int is_invoice) {
                this.is_invoice = is_invoice;
            }

            public String getLast_price() {
                return last_price;
            }

            public void setLast_price(String last_price) {
                this.last_price = last_price;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            /**
             * Returns the stored Object unchanged, which may be null, a String or a number. Use
             * instanceof Number before calling intValue() on it.
             */
            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            /**
             * Same Object contract as getUpdate_time. Here arrival_time is not an int, unlike
             * WaybillInfoDTO.getArrival_time().
             */
            public Object getArrival_time() {
                return arrival_time;
            }

            public void setArrival_time(Object arrival_time) {
                this.arrival_time = arrival_time;
            }

            public int getPay_time() {
                return pay_time;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }

            public String getPickup_province() {
                return pickup_province;
            }

            public void setPickup_province(String pickup_province) {
                this.pickup_province = pickup_province;
            }

            public String getPickup_county() {
                return pickup_county;
            }

            public void setPickup_county(String pickup_county) {
                this.pickup_county = pickup_county;
            }

            public String getPickup_address() {
                return pickup_address;
            }

            public void setPickup_address(String pickup_address) {
                this.pickup_address = pickup_address;
            }

            public String getPickup_truename() {
                return pickup_truename;
            }

            public void setPickup_truename(String pickup_truename) {
                this.pickup_truename = pickup_truename;
            }

            public String getPickup_mobile() {
                return pickup_mobile;
            }

            public void setPickup_mobile(String pickup_mobile) {
                this.pickup_mobile = pickup_mobile;
            }

            public String getPickup_latitude() {
                return pickup_latitude;
            }

            public void setPickup_latitude(String pickup_latitude) {
                this.pickup_latitude = pickup_latitude;
            }

            public String getPickup_longitude() {
                return pickup_longitude;
            }

            public void setPickup_longitude(String pickup_longitude) {
                this.pickup_longitude = pickup_longitude;
            }

            public String getReceive_province() {
                return receive_province;
            }

            public void setReceive_province(String receive_province) {
                this.receive_province = receive_province;
            }

            public String getReceive_county() {
                return receive_county;
            }

            public void setReceive_county(String receive_county) {
                this.receive_county = receive_county;
            }

            public String getReceive_address() {
                return receive_address;
            }

            public void setReceive_address(String receive_address) {
                this.receive_address = receive_address;
            }

            public String getReceive_truename() {
                return receive_truename;
            }

            public void setReceive_truename(String receive_truename) {
                this.receive_truename = receive_truename;
            }

            public String getReceive_mobile() {
                return receive_mobile;
            }

            public void setReceive_mobile(String receive_mobile) {
                this.receive_mobile = receive_mobile;
            }

            public String getReceive_latitude() {
                return receive_latitude;
            }

            public void setReceive_latitude(String receive_latitude) {
                this.receive_latitude = receive_latitude;
            }

            public String getReceive_longitude() {
                return receive_longitude;
            }

            public void setReceive_longitude(String receive_longitude) {
                this.receive_longitude = receive_longitude;
            }

            public int getOutlets_id() {
                return outlets_id;
            }

            public void setOutlets_id(int outlets_id) {
                this.outlets_id = outlets_id;
            }

            public String getOutlets_province() {
                return outlets_province;
            }

            public void setOutlets_province(String outlets_province) {
                this.outlets_province = outlets_province;
            }

            public String getOutlets_city() {
                return outlets_city;
            }

            public void setOutlets_city(String outlets_city) {
                this.outlets_city = outlets_city;
            }

            public String getOutlets_county() {
                return outlets_county;
            }

            public void setOutlets_county(String outlets_county) {
                this.outlets_county = outlets_county;
            }

            public String getOutlets_address() {
                return outlets_address;
            }

            public void setOutlets_address(String outlets_address) {
                this.outlets_address = outlets_address;
            }

            public String getOutlets_contact() {
                return outlets_contact;
            }

            public void setOutlets_contact(String outlets_contact) {
                this.outlets_contact = outlets_contact;
            }

            public String getOutlets_mobile() {
                return outlets_mobile;
            }

            public void setOutlets_mobile(String outlets_mobile) {
                this.outlets_mobile = outlets_mobile;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRefuse_notice() {
                return refuse_notice;
            }

            public void setRefuse_notice(String refuse_notice) {
                this.refuse_notice = refuse_notice;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_remark() {
                return goods_remark;
            }

            public void setGoods_remark(String goods_remark) {
                this.goods_remark = goods_remark;
            }

            /**
             * Returns the stored int directly; an unset count reads 0, the same as an explicit
             * zero.
             */
            public int getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(int goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_weight() {
                return goods_weight;
            }

            public void setGoods_weight(String goods_weight) {
                this.goods_weight = goods_weight;
            }

            public String getGoods_volume() {
                return goods_volume;
            }

            public void setGoods_volume(String goods_volume) {
                this.goods_volume = goods_volume;
            }

            public String getGoods_value_price() {
                return goods_value_price;
            }

            public void setGoods_value_price(String goods_value_price) {
                this.goods_value_price = goods_value_price;
            }

            public String getPack_name() {
                return pack_name;
            }

            public void setPack_name(String pack_name) {
                this.pack_name = pack_name;
            }

            public String getPack_remark() {
                return pack_remark;
            }

            public void setPack_remark(String pack_remark) {
                this.pack_remark = pack_remark;
            }

            /**
             * Returns the raw text. Callers needing a yes/no must compare it with equals
             * themselves, because no boolean conversion happens here.
             */
            public String getPack_is_special() {
                return pack_is_special;
            }

            public void setPack_is_special(String pack_is_special) {
                this.pack_is_special = pack_is_special;
            }

            public String getPack_long() {
                return pack_long;
            }

            public void setPack_long(String pack_long) {
                this.pack_long = pack_long;
            }

            public String getPack_width() {
                return pack_width;
            }

            public void setPack_width(String pack_width) {
                this.pack_width = pack_width;
            }

            public String getPack_height() {
                return pack_height;
            }

            public void setPack_height(String pack_height) {
                this.pack_height = pack_height;
            }

            /**
             * Returns only the stored text. It is not derived from getStatus(), so a caller
             * wanting the code should read getStatus() instead.
             */
            public String getStatus_msg() {
                return status_msg;
            }

            public void setStatus_msg(String status_msg) {
                this.status_msg = status_msg;
            }
        }
    }
}
