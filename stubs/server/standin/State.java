// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's in-memory data: users and tokens, companies, orders, waybills, lines, wallet,
 * enterprise records. Seeded at start with one settled company (1001, user 13800000000) and a few
 * records of each kind; every handler reads and changes these lists.
 */
final class State {
    static final int LID = 1001, LID2 = 1002, LID3 = 1003;
    static final String MOBILE = "13800000000", MOBILE2 = "13900000000";
    static final String SN = "SS202405010000";
    static final String WAYBILL = "YD2024050100001", UP_WAYBILL = "YD2024050100002", DONE_WAYBILL = "YD2024050100003";
    static final String[] STATUS_MSG = {"1", "待接单", "5", "待揽收", "7", "已入库", "9", "运输中", "11", "待签收",
            "13", "回单待传", "15", "已完成", "20", "已完成", "99", "已取消"};

    final String base;
    int nextId = 5000;
    final Map<String, JsonObject> users = new LinkedHashMap<>();      // mobile -> user (UserDTO fields)
    final Map<String, String> tokens = new HashMap<>();               // token -> mobile
    final Map<String, String> codes = new HashMap<>();                // mobile -> last verify code
    final Map<Integer, JsonObject> companies = new LinkedHashMap<>(); // logistics_id -> CompanyInfo fields
    final Map<Integer, JsonObject> approvals = new HashMap<>();       // logistics_id -> company_approve_info
    final Map<String, JsonObject> pays = new HashMap<>();             // pay_sn -> recharge
    final Map<String, String> faceCerts = new HashMap<>();            // certifyId -> mobile
    final List<JsonObject> orders = new ArrayList<>(), waybills = new ArrayList<>(), lines = new ArrayList<>(),
            outlets = new ArrayList<>(), banks = new ArrayList<>(), withdraws = new ArrayList<>(),
            walletLogs = new ArrayList<>(), departments = new ArrayList<>(), coupons = new ArrayList<>(),
            couponClaims = new ArrayList<>(), collaborates = new ArrayList<>(), notices = new ArrayList<>(),
            visitors = new ArrayList<>(), parks = new ArrayList<>();
    final JsonArray cities = new JsonArray();
    String appVersion;                                                // newest released app version

    State(String base) {
        this.base = base;
        seed();
    }

    /** Back to the seeded data (each test starts from it). */
    void reset() {
        nextId = 5000;
        for (Map<?, ?> m : Arrays.asList(users, tokens, codes, companies, approvals, pays, faceCerts)) m.clear();
        for (List<?> l : Arrays.asList(orders, waybills, lines, outlets, banks, withdraws, walletLogs,
                departments, coupons, couponClaims, collaborates, notices, visitors, parks)) l.clear();
        while (cities.size() > 0) cities.remove(0);
        seed();
    }

    // ---------------------------------------------------------------- small JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(el(x));
        return a;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) {
            if (str(o, key).equals(value)) return o;
        }
        return null;
    }

    static List<JsonObject> where(List<JsonObject> list, String key, int value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) {
            if (num(o, key) == value) out.add(o);
        }
        return out;
    }

    /** data of a paged list: list[] (page/limit from the call, page 0 counts as 1) + total_count. */
    static JsonObject page(List<JsonObject> all, StandInServer.Call c, int defLimit) {
        int limit = c.i("limit") > 0 ? c.i("limit") : defLimit;
        int from = (Math.max(c.i("page"), 1) - 1) * limit;
        JsonArray list = new JsonArray();
        for (int i = from; i < all.size() && i < from + limit; i++) list.add(all.get(i).deepCopy());
        return obj("list", list, "total_count", all.size(), "page", Math.max(c.i("page"), 1), "limit", limit);
    }

    String img(String name) {
        return base + "/static/" + name + ".png";
    }

    int id() {
        return ++nextId;
    }

    static String statusMsg(int status) {
        for (int i = 0; i < STATUS_MSG.length; i += 2) {
            if (STATUS_MSG[i].equals(String.valueOf(status))) return STATUS_MSG[i + 1];
        }
        return "";
    }

    // ---------------------------------------------------------------- users and companies

    JsonObject user(String mobile) {
        JsonObject u = users.get(mobile);
        if (u == null) {
            int lid = id();
            companies.put(lid, company(lid, "", "", mobile, "", "", "", "", "0", "0", 0, 0));
            u = newUser(mobile, lid, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), 0);
        }
        return u;
    }

    JsonObject newUser(String mobile, int lid, String nickname, int approved) {
        int uid = id();
        JsonObject u = obj("user_id", uid, "unid", "U" + uid, "mobile", mobile, "nickname", nickname,
                "headerpic", img("face_1"), "sex", 1, "city", "广州市", "truename", "", "cardno", "",
                "is_approve", approved, "logistics_id", lid, "is_first", 0, "platform", "logistics", "status", 1,
                "invite_code", "876588", "create_time", now(), "login_token", "");
        users.put(mobile, u);
        return u;
    }

    String login(String mobile) {
        JsonObject u = user(mobile);
        String token = "tk" + id() + Long.toHexString(System.nanoTime());
        tokens.put(token, mobile);
        u.addProperty("login_token", token);
        u.addProperty("last_login_time", now());
        return token;
    }

    static JsonObject company(int lid, String name, String contact, String mobile, String province, String city,
                              String county, String address, String lat, String lon, int parkId, int approved) {
        return obj("logistics_id", lid, "company_name", name, "company_pic", "", "contact", contact, "mobile", mobile,
                "province", province, "city", city, "county", county, "address", address, "latitude", lat,
                "longitude", lon, "park_id", parkId, "park_name", "", "is_fapiao", 0, "fapiao_electron_status", 0,
                "fapiao_paper_status", 0, "fapiao_tax_point", "0.00", "public_notice", "", "fixed_telephone", "",
                "search_phone", "", "grade_score", "5.0", "credit_score", "100", "visitor_count", "0",
                "order_count", "0", "collect_count", "0", "is_company_approve", approved, "money01", "0.00",
                "money02", "0.00", "company_imgs", obj("license_pic", arr(), "insurance_pics", arr(),
                        "staff_pics", arr(), "capacity_pics", arr(), "credentials_pics", arr(), "company_pics", arr(),
                        "company_viedeos", arr()));
    }

    /** CompanyInfo as callers read it (without the nested image lists). */
    JsonObject companyOut(int lid) {
        JsonObject c = companies.get(lid).deepCopy();
        c.remove("company_imgs");
        return c;
    }

    JsonObject approval(int lid) {
        JsonObject a = approvals.get(lid);
        return a != null ? a : obj("status", -1, "license_pic", "", "company_name", "", "license_no", "",
                "legal_truename", "", "contact", "", "mobile", "", "address", "", "province", "", "city", "",
                "county", "", "latitude", 0, "longitude", 0);
    }

    // ---------------------------------------------------------------- lines, outlets, orders, waybills

    JsonObject lineOut(JsonObject line, boolean toLoad) {
        JsonObject o = line.deepCopy();
        JsonArray list = new JsonArray();
        for (String id : str(line, "outlets_ids").split(",")) {
            JsonObject out = find(outlets, "outlets_id", id.trim());
            if (out != null) list.add(out.deepCopy());
        }
        o.add("outlets_list", list);
        int n = 0;
        for (JsonObject ord : where(orders, "line_id", num(line, "line_id"))) {
            if (num(ord, "logistics_id") == num(line, "logistics_id") && (!toLoad || num(ord, "status") == 7)) n++;
        }
        o.addProperty("order_count", String.valueOf(n));
        return o;
    }

    /** A copy without the stand-in's own keys ("_fees", "_images", "_track", "_log", ...). */
    static JsonObject row(JsonObject order) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (!e.getKey().startsWith("_")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        return o;
    }

    void setStatus(JsonObject order, int status, String remark) {
        order.addProperty("status", status);
        order.addProperty("status_msg", statusMsg(status));
        order.addProperty("update_time", now());
        track(order, remark);
    }

    static void track(JsonObject order, String remark) {
        order.getAsJsonArray("_track").add(obj("log_id", order.getAsJsonArray("_track").size() + 1,
                "deliver_sn", str(order, "deliver_sn"), "log_remark", remark, "create_time", now()));
    }

    void addImages(JsonObject order, String type, String joined) {
        for (String path : joined.split("\\|\\|")) {
            if (path.isEmpty() || path.equals("null")) continue;
            order.getAsJsonObject("_images").getAsJsonArray(type).add(obj("img_id", id(), "deliver_sn",
                    str(order, "deliver_sn"), "img_path", path, "img_type", Integer.parseInt(type.substring(4)),
                    "create_time", now()));
        }
    }

    JsonObject order(String sn, int status, int orderType, int deliverType, int lid, int lineId, int v) {
        boolean nanning = lineId == 12 || (lineId == 0 && v % 2 == 1);
        String[] goods = {"服装", "五金配件", "电子产品", "日用百货"};
        String price = deliverType == 3 ? "300.00" : money(260 + v * 35.5);
        int t = now() - 3600 * (24 - v);
        JsonObject o = obj("id", id(), "unid", "C2001", "deliver_sn", sn, "waybill_sn", "", "status", status,
                "status_msg", statusMsg(status), "logistics_id", lid, "daoda_logistics_id", 0, "line_id", lineId,
                "order_type", orderType, "deliver_type", deliverType, "jiaohuo_type", 1 + v % 2,
                "peisong_type", 1 + (v / 2) % 2, "receipt_type", 1, "price_type", 1, "quoted_status", 0,
                "quoted_price", "", "quoted_create_time", 0, "quoted_time", 0, "pay_sn", "", "pay_type", 4,
                "pay_status", 2, "pay_method", 2, "is_show", 1, "is_yuyue", 0, "yuyue_time", 0, "is_invoice", v % 2,
                "last_price", price, "no_pay_total", "0.00", "create_time", t, "update_time", t,
                "arrival_time", 0, "pay_time", 0, "cancel_status", 0, "timeout_time", 0,
                "pickup_province", "广东省", "pickup_city", "广州市", "pickup_county", v % 2 == 0 ? "天河区" : "白云区",
                "pickup_address", v % 2 == 0 ? "天河路385号太古汇" : "白云大道北1688号", "pickup_remark", "",
                "pickup_truename", v % 2 == 0 ? "李先生" : "王女士", "pickup_mobile", v % 2 == 0 ? "13711112222" : "13622223333",
                "pickup_latitude", v % 2 == 0 ? "23.1347" : "23.2000", "pickup_longitude", v % 2 == 0 ? "113.3322" : "113.2732",
                "receive_province", nanning ? "广西壮族自治区" : "湖南省", "receive_city", nanning ? "南宁市" : "长沙市",
                "receive_county", nanning ? "青秀区" : "岳麓区", "receive_address", nanning ? "民族大道136号" : "麓山南路932号",
                "receive_remark", "", "receive_truename", nanning ? "黄女士" : "陈先生",
                "receive_mobile", nanning ? "13455556666" : "13544445555",
                "receive_latitude", nanning ? "22.8170" : "28.1781", "receive_longitude", nanning ? "108.3665" : "112.9388",
                "cargo_mobile", "13312345678", "outlets_id", 0, "outlets_name", "", "outlets_province", "",
                "outlets_city", "", "outlets_county", "", "outlets_address", "", "outlets_contact", "",
                "outlets_mobile", "", "outlets_moble", "", "remark", "轻拿轻放", "refuse_notice", "",
                "goods_name", goods[v % 4], "goods_remark", "", "goods_number", 5 + v, "goods_weight", money(0.5 + v * 0.25),
                "goods_volume", money(1.2 + v * 0.3), "goods_value_price", "5000.00", "pack_name", "纸箱",
                "pack_remark", "", "pack_is_special", "0", "pack_imgs", "", "pack_long", "", "pack_width", "",
                "pack_height", "", "transport_day_min", 1, "transport_day_max", 3, "self_pickup_code", "",
                "fee_pay_type_msg", "", "cancel_info", obj("cancel_id", 0, "deliver_sn", sn, "unid", "C2001",
                        "cancel_reason", "", "apply_status", 0, "create_time", 0, "update_time", ""),
                "_fees", arr(obj("fee_id", id(), "deliver_sn", sn, "fee_sn", "F" + sn, "pay_sn", "", "fee_pic", "",
                        "fee_notice", "运费", "money", price, "pay_type_msg", "微信支付", "create_time", t, "apply_time", t,
                        "audit_time", t, "update_time", "", "pay_type", 4, "status", 2)),
                "_images", obj("img_0", arr(), "img_9", arr(), "img_13", arr(), "img_15", arr(), "img_16", arr()),
                "_track", arr());
        track(o, "货主已下单");
        orders.add(o);
        return o;
    }

    void unpaid(JsonObject order, int payMethod) {
        order.addProperty("pay_status", 0);
        order.addProperty("pay_method", payMethod);
        order.addProperty("no_pay_total", str(order, "last_price"));
        JsonObject fee = order.getAsJsonArray("_fees").get(0).getAsJsonObject();
        fee.addProperty("status", 0);
        fee.addProperty("pay_type", 1);
        fee.addProperty("pay_type_msg", "线下支付");
    }

    void load(JsonObject order, JsonObject waybill) {
        order.addProperty("waybill_sn", str(waybill, "waybill_sn"));
        for (String k : new String[]{"outlets_id", "outlets_name", "outlets_province", "outlets_city", "outlets_county",
                "outlets_address", "outlets_contact", "outlets_mobile"}) {
            order.add(k, waybill.get(k));
        }
        order.add("outlets_moble", waybill.get("outlets_mobile"));
    }

    JsonObject outlet(int id, int lid, String name, String contact, String mobile, String province, String city,
                      String county, String address, String lat, String lon) {
        JsonObject o = obj("outlets_id", id, "logistics_id", lid, "outlets_name", name, "outlets_contact", contact,
                "outlets_mobile", mobile, "outlets_province", province, "outlets_city", city, "outlets_county", county,
                "outlets_address", address, "outlets_latitude", lat, "outlets_longitude", lon, "status", 1,
                "create_time", now(), "update_time", "");
        outlets.add(o);
        return o;
    }

    JsonObject line(int id, int lid, String contact, String mobile, String sp, String sc, String sco, String ep,
                    String ec, String eco, String outletIds) {
        String price = "{\"P1\":\"1.20\",\"P3\":\"1.00\",\"P6\":\"0.90\",\"P10\":\"0.80\"}";
        JsonObject l = obj("line_id", id, "logistics_id", lid, "line_contact", contact, "line_mobile", mobile,
                "start_province", sp, "start_city", sc, "start_county", sco, "end_province", ep, "end_city", ec,
                "end_county", eco, "line_type", 1, "general_day_min", 2, "general_day_max", 3,
                "general_price_json", price, "fast_day_min", 1, "fast_day_max", 2,
                "fast_price_json", "{\"P1\":\"1.60\",\"P3\":\"1.40\",\"P6\":\"1.20\",\"P10\":\"1.00\"}", "dispatch_status", 1,
                "dispatch_price", "30.00", "self_status", 1, "self_price", "0.00", "price_show_status", 1,
                "outlets_ids", outletIds, "create_time", now(), "update_time", now(), "status", 1);
        lines.add(l);
        return l;
    }

    JsonObject waybill(String sn, int lid, int daoda, JsonObject line, JsonObject outlet, int status, String plate,
                       String driver, String driverMobile, List<JsonObject> loaded) {
        JsonObject co = companies.get(lid);
        StringBuilder sns = new StringBuilder();
        for (JsonObject o : loaded) sns.append(sns.length() > 0 ? "," : "").append(str(o, "deliver_sn"));
        int t = now() - 3600 * 5;
        JsonObject w = obj("waybill_id", id(), "logistics_id", lid, "daoda_logistics_id", daoda, "waybill_sn", sn,
                "deliver_sn", sns.toString(), "license_plate", plate, "driver_name", driver, "driver_mobile", driverMobile,
                "line_id", num(line, "line_id"), "line_start_city", str(line, "start_city"), "line_start_county", "",
                "line_end_city", str(line, "end_city"), "line_end_county", "", "outlets_id", str(outlet, "outlets_id"),
                "outlets_name", str(outlet, "outlets_name"), "outlets_province", str(outlet, "outlets_province"),
                "outlets_city", str(outlet, "outlets_city"), "outlets_county", str(outlet, "outlets_county"),
                "outlets_address", str(outlet, "outlets_address"), "outlets_contact", str(outlet, "outlets_contact"),
                "outlets_mobile", str(outlet, "outlets_mobile"), "outlets_latitude", str(outlet, "outlets_latitude"),
                "outlets_longitude", str(outlet, "outlets_longitude"), "images", img("truck_1"),
                "create_time", t, "create_date", t, "update_time", "", "arrival_time", status == 1 ? t + 3600 : 0,
                "status", status, "status_msg", status == 1 ? "已到达" : "运输中", "order_count", loaded.size(),
                "start_line_info", obj("line_id", num(line, "line_id"), "company_name", str(co, "company_name"),
                        "contact", str(co, "contact"), "line_contact", str(line, "line_contact"),
                        "line_mobile", str(line, "line_mobile"), "mobile", str(co, "mobile"), "city", str(co, "city"),
                        "county", str(co, "county"), "address", str(co, "address")),
                "_log", arr(obj("log_remark", "车辆已发车", "create_time", t)));
        for (JsonObject o : loaded) load(o, w);
        waybills.add(w);
        return w;
    }

    // ---------------------------------------------------------------- seed

    private void seed() {
        appVersion = "1.0.8";
        for (Object[] p : new Object[][]{{"广东省", new Object[]{"广州市", new String[]{"天河区", "白云区", "番禺区"},
                "深圳市", new String[]{"南山区", "福田区", "宝安区"}}},
                {"湖南省", new Object[]{"长沙市", new String[]{"岳麓区", "天心区", "芙蓉区"}}},
                {"广西壮族自治区", new Object[]{"南宁市", new String[]{"青秀区", "兴宁区"}}}}) {
            JsonArray cs = new JsonArray();
            Object[] cityPairs = (Object[]) p[1];
            for (int i = 0; i < cityPairs.length; i += 2) {
                JsonArray counties = new JsonArray();
                for (String county : (String[]) cityPairs[i + 1]) counties.add(obj("city_name", county, "children", arr()));
                cs.add(obj("city_name", cityPairs[i], "children", counties));
            }
            cities.add(obj("city_name", p[0], "children", cs));
        }
        parks.add(obj("park_id", 3, "park_name", "白云物流园", "park_city", "广州市", "park_address", "白云区太和镇物流大道1号"));
        parks.add(obj("park_id", 4, "park_name", "黄埔物流园", "park_city", "广州市", "park_address", "黄埔区港湾路88号"));
        parks.add(obj("park_id", 5, "park_name", "金霞物流园", "park_city", "长沙市", "park_address", "开福区金霞路12号"));

        JsonObject c1 = company(LID, "广州顺达物流有限公司", "张经理", MOBILE, "广东省", "广州市", "白云区",
                "白云区太和镇物流大道1号A栋", "23.2931", "113.3012", 3, 1);
        c1.addProperty("park_name", "白云物流园");
        c1.addProperty("company_pic", img("company_1"));
        c1.addProperty("is_fapiao", 1);
        c1.addProperty("fapiao_electron_status", 1);
        c1.addProperty("fapiao_tax_point", "6.00");
        c1.addProperty("public_notice", "广州至长沙、南宁专线，每日发车，欢迎来电咨询。");
        c1.addProperty("fixed_telephone", "020-88886666");
        c1.addProperty("search_phone", "13800000001");
        c1.addProperty("grade_score", "4.8");
        c1.addProperty("credit_score", "120");
        c1.addProperty("visitor_count", "268");
        c1.addProperty("order_count", "1024");
        c1.addProperty("collect_count", "56");
        c1.addProperty("money01", "1280.50");
        c1.addProperty("money02", "36.80");
        JsonObject imgs = c1.getAsJsonObject("company_imgs");
        imgs.add("license_pic", arr(img("license_1")));
        imgs.add("insurance_pics", arr(img("insurance_1")));
        imgs.add("company_pics", arr(img("company_1"), img("company_2")));
        imgs.add("staff_pics", arr(img("staff_1")));
        imgs.add("capacity_pics", arr(img("truck_1")));
        companies.put(LID, c1);
        approvals.put(LID, obj("status", 1, "license_pic", img("license_1"), "company_name", "广州顺达物流有限公司",
                "license_no", "91440101MA59ABCD1X", "legal_truename", "张三", "contact", "张经理", "mobile", MOBILE,
                "address", "白云区太和镇物流大道1号A栋", "province", "广东省", "city", "广州市", "county", "白云区",
                "latitude", 23.2931, "longitude", 113.3012));
        JsonObject c2 = company(LID2, "深圳安达物流有限公司", "刘经理", MOBILE2, "广东省", "深圳市", "宝安区",
                "宝安区福永街道物流园8号", "22.6720", "113.8150", 0, 1);
        c2.addProperty("company_pic", img("company_3"));
        c2.addProperty("public_notice", "深圳至广州专线，当天到达。");
        companies.put(LID2, c2);
        JsonObject c3 = company(LID3, "长沙速通物流有限公司", "周经理", "13700000000", "湖南省", "长沙市", "岳麓区",
                "岳麓区麓谷大道66号", "28.2280", "112.8820", 5, 1);
        c3.addProperty("company_pic", img("company_4"));
        companies.put(LID3, c3);
        newUser(MOBILE, LID, "张经理", 1).addProperty("truename", "张三");
        newUser(MOBILE2, LID2, "刘经理", 1);
        newUser("13700000000", LID3, "周经理", 1);

        JsonObject o21 = outlet(21, LID, "长沙岳麓网点", "陈站长", "13511112222", "湖南省", "长沙市", "岳麓区",
                "岳麓区桐梓坡路168号", "28.2353", "112.9120");
        JsonObject o22 = outlet(22, LID, "南宁青秀网点", "黄站长", "13422223333", "广西壮族自治区", "南宁市", "青秀区",
                "青秀区民族大道100号", "22.8160", "108.3700");
        JsonObject o23 = outlet(23, LID2, "广州白云网点", "赵站长", "13633334444", "广东省", "广州市", "白云区",
                "白云区太和镇物流大道1号", "23.2931", "113.3012");
        JsonObject l11 = line(11, LID, "张经理", MOBILE, "广东省", "广州市", "白云区", "湖南省", "长沙市", "岳麓区,天心区", "21");
        JsonObject l12 = line(12, LID, "张经理", MOBILE, "广东省", "广州市", "白云区", "广西壮族自治区", "南宁市", "青秀区", "22");
        JsonObject l13 = line(13, LID2, "刘经理", MOBILE2, "广东省", "深圳市", "宝安区", "广东省", "广州市", "白云区", "23");

        order(SN + "01", 1, 2, 1, 0, 0, 0);
        order(SN + "02", 1, 2, 3, 0, 0, 1);
        order(SN + "03", 1, 1, 1, LID, 0, 2);
        JsonObject s04 = order(SN + "04", 1, 1, 2, LID, 0, 3);
        s04.addProperty("is_yuyue", 1);
        s04.addProperty("yuyue_time", now() + 86400);
        order(SN + "05", 5, 1, 1, LID, 11, 4);
        JsonObject s06 = order(SN + "06", 7, 1, 1, LID, 11, 5);
        JsonObject s07 = order(SN + "07", 9, 2, 1, LID, 11, 6);
        JsonObject s08 = order(SN + "08", 11, 1, 2, LID, 12, 7);
        JsonObject s09 = order(SN + "09", 13, 2, 1, LID, 12, 8);
        s09.addProperty("receipt_type", 2);
        JsonObject s10 = order(SN + "10", 15, 1, 1, LID, 12, 9);
        s10.addProperty("receipt_type", 2);
        JsonObject s11 = order(SN + "11", 99, 1, 1, LID, 11, 10);
        s11.addProperty("cancel_status", 2);
        s11.getAsJsonObject("cancel_info").addProperty("cancel_reason", "计划有变，暂不发货");
        s11.getAsJsonObject("cancel_info").addProperty("create_time", now() - 86400);
        JsonObject s12 = order(SN + "12", 5, 1, 1, LID, 11, 11);
        unpaid(s12, 1);
        s12.addProperty("cancel_status", 1);
        JsonObject ci = s12.getAsJsonObject("cancel_info");
        ci.addProperty("cancel_reason", "货物暂不发了");
        ci.addProperty("apply_status", 1);
        ci.addProperty("create_time", now() - 600);
        JsonObject s13 = order(SN + "13", 9, 1, 1, LID2, 13, 12);
        s13.addProperty("daoda_logistics_id", LID);
        order(SN + "14", 7, 1, 1, LID, 11, 13);
        unpaid(order(SN + "15", 7, 1, 2, LID, 12, 14), 2);
        order(SN + "16", 15, 2, 1, LID, 12, 15);
        order(SN + "17", 20, 1, 1, LID, 11, 16);
        for (JsonObject o : new JsonObject[]{s06, s07, s08, s09, s10}) addImages(o, "img_0", img("goods_1"));
        for (JsonObject o : new JsonObject[]{s09, s10}) {
            addImages(o, "img_15", img("sign_1"));
            addImages(o, "img_16", img("signature_1"));
        }
        addImages(s10, "img_13", img("receipt_1"));
        List<JsonObject> inTransit = new ArrayList<>();
        inTransit.add(s07);
        waybill(WAYBILL, LID, LID, l11, o21, 0, "粤A12345", "王师傅", "13987654321", inTransit);
        List<JsonObject> upstream = new ArrayList<>();
        upstream.add(s13);
        waybill(UP_WAYBILL, LID2, LID, l13, o23, 0, "粤B67890", "赵师傅", "13876543210", upstream);
        List<JsonObject> done = new ArrayList<>();
        done.add(s08);
        done.add(s09);
        done.add(s10);
        waybill(DONE_WAYBILL, LID, LID, l12, o22, 1, "粤A54321", "孙师傅", "13765432109", done)
                .getAsJsonArray("_log").add(obj("log_remark", "车辆已到达南宁青秀网点", "create_time", now() - 3600));

        banks.add(obj("bank_id", 31, "logistics_id", LID, "bank_name", "中国工商银行", "bank_card_type", "储蓄卡",
                "bank_type", 1, "bank_truename", "张三", "bank_number", "6222020200112233445", "create_time", now()));
        withdraws.add(obj("withdraw_id", 41, "logistics_id", LID, "money", "200.00", "create_time", now() - 5 * 86400,
                "status", 3, "status_msg", "提现成功", "bank_id", 31, "bank_name", "中国工商银行",
                "bank_number", "6222020200112233445"));
        walletLogs.add(obj("log_id", 42, "logistics_id", LID, "wallet_type", "money02", "number", "20.00",
                "log_type_msg", "新企业入驻红包", "create_date", now() - 40 * 86400, "create_time", now() - 40 * 86400));
        walletLogs.add(obj("log_id", 43, "logistics_id", LID, "wallet_type", "money02", "number", "16.80",
                "log_type_msg", "接单红包", "create_date", now() - 86400, "create_time", now() - 86400));
        walletLogs.add(obj("log_id", 44, "logistics_id", LID, "wallet_type", "money01", "number", "1480.50",
                "log_type_msg", "订单收入", "create_date", now() - 10 * 86400, "create_time", now() - 10 * 86400));
        walletLogs.add(obj("log_id", 45, "logistics_id", LID, "wallet_type", "money01", "number", "-200.00",
                "log_type_msg", "提现", "create_date", now() - 5 * 86400, "create_time", now() - 5 * 86400));
        departments.add(obj("department_id", 51, "logistics_id", LID, "department_name", "运营部",
                "department_contact", "刘主管", "department_mobile", "13812345678", "create_time", now(),
                "update_time", now(), "status", 1));
        coupons.add(coupon(61, LID, "100.00", "10.00", 50, "2030-12-31"));
        JsonObject c61 = coupons.get(0);
        c61.addProperty("takeNum", 12);
        c61.addProperty("usedNum", 5);
        c61.addProperty("unTakeNum", 38);
        for (int i = 0; i < 3; i++) {
            couponClaims.add(obj("id", 62 + i, "coupon_id", 61, "status", i == 0 ? 1 : 0, "nickname", "货主" + (i + 1),
                    "mobile", "1331234567" + i, "headerpic", img("face_2"), "create_time", now() - i * 3600,
                    "create_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));
        }
        collaborates.add(obj("collaborate_id", 71, "notice_id", 80, "logistics_id", LID2, "to_logistics_id", LID,
                "line_id", 11, "status", 1));
        notices.add(obj("notice_id", 80, "logistics_id", LID2, "to_logistics_id", LID, "line_id", 13,
                "to_line_id", 11, "is_show_address", 1, "status", 1, "create_time", now() - 7 * 86400));
        notices.add(obj("notice_id", 81, "logistics_id", LID3, "to_logistics_id", LID, "line_id", 0,
                "to_line_id", 0, "is_show_address", 0, "status", 0, "create_time", now() - 3600));
        String[][] visits = {{"look_detail", "货主陈先生"}, {"look_detail", "货主王女士"}, {"call_mobile", "货主李先生"}};
        for (int i = 0; i < visits.length; i++) {
            visitors.add(obj("visitor_id", 91 + i, "logistics_id", LID, "visitor_unid", "C20" + i, "visitor_type", visits[i][0],
                    "create_time", now() - i * 7200, "create_date", now() - i * 7200, "nickname", visits[i][1],
                    "headerpic", img("face_2")));
        }
    }

    JsonObject coupon(int id, int lid, String min, String price, int num, String end) {
        return obj("id", id, "coupon_id", id, "logistics_id", lid, "coupon_sn", "CP" + id, "coupon_name", "满减券",
                "coupon_num", num, "plat_num", 0, "company_num", num, "coupon_dec", "", "distribute_type", 1,
                "coupon_type", 1, "use_type", 1, "region", "", "coupon_price", price, "coupon_min_price", min,
                "status", 1, "date_from", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()),
                "date_end", end, "get_num", 0, "used_num", 0, "passed_num", 0, "create_date", "", "create_time", "",
                "update_time", "", "num_limit", 1, "single_num_limit", 1, "deal_contract", 0, "over_notice", 0,
                "open_take", 1, "addition", "", "coupon_type_name", "满减券",
                "coupon_title", "满" + min.replace(".00", "") + "减" + price.replace(".00", ""),
                "takeNum", 0, "usedNum", 0, "unTakeNum", num, "date_passed", 0);
    }
}
