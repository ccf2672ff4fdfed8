// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static standin.State.num;
import static standin.State.obj;
import static standin.State.str;

/**
 * Stand-in handlers for orders: the order pool (supplyhall list, grab, accept, refuse, quote), the
 * company's order lists and details, and each status step (揽收 5→7, departure 7→9 with a new waybill,
 * arrival 9→11, sign 11→13/15, receipt 13→15, cancel, cash collection, extra fees, track).
 */
final class OrderApi {
    private OrderApi() {
    }

    static JsonObject handle(String path, StandInServer.Call c, State s, StandInServer server) throws StandInServer.Fail {
        switch (path) {
            case "/logistics/supplyhall/get_order_list": {
                int type = c.i("search_type");
                if (type != 1 && type != 2) throw new StandInServer.Fail("search_type参数错误");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : s.orders) {
                    if (num(o, "status") == 1 && num(o, "order_type") == type
                            && num(o, "logistics_id") == (type == 1 ? c.lid : 0)) list.add(State.row(o));
                }
                return State.page(newestFirst(list), c, 20);
            }
            case "/logistics/supplyhall/fast_rob_order": {
                JsonObject o = order(c, s);
                if (num(o, "order_type") != 2) throw new StandInServer.Fail("该订单不可抢单");
                if (num(o, "status") != 1 || num(o, "logistics_id") != 0) {
                    server.robResult(o);
                    throw new StandInServer.Fail("手慢了，订单已被抢走");
                }
                o.addProperty("logistics_id", c.lid);
                s.setStatus(o, 5, "物流公司已抢单");
                server.robResult(o);
                c.say("抢单成功");
                return new JsonObject();
            }
            case "/logistics/order/confirm_receving": {
                JsonObject o = poolOrder(c, s);
                s.setStatus(o, 5, "物流公司已接单");
                server.robResult(o);
                c.say("接单成功");
                return new JsonObject();
            }
            case "/logistics/order/refuse_receving": {
                String notice = c.need("refuse_notice", "请填写拒绝原因");
                JsonObject o = poolOrder(c, s);
                o.addProperty("refuse_notice", notice);
                o.addProperty("logistics_id", 0);
                s.setStatus(o, 99, "物流公司已拒单：" + notice);
                c.say("已拒绝该订单");
                return new JsonObject();
            }
            case "/logistics/order/fast_quoted_price": {
                JsonObject o = order(c, s);
                String price = c.need("quoted_price", "请输入您的报价金额");
                if (num(o, "deliver_type") != 3 || num(o, "status") != 1) throw new StandInServer.Fail("该订单不可报价");
                if (!(State.dbl(price) > State.dbl(str(o, "last_price")))) throw new StandInServer.Fail("您的报价金额必须大于货主出价");
                o.addProperty("quoted_price", State.money(State.dbl(price)));
                o.addProperty("quoted_status", 1);
                o.addProperty("quoted_create_time", State.now());
                o.addProperty("quoted_time", State.now());
                o.addProperty("_quoted_by", c.lid);
                c.say("报价成功");
                return new JsonObject();
            }
            case "/logistics/order/get_quoted_price_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : s.orders) {
                    if (num(o, "_quoted_by") == c.lid) list.add(State.row(o));
                }
                return State.page(list, c, 10);
            }
            case "/logistics/order/get_order_list":
            case "/logistics/waybill/get_order_list":
                return State.page(newestFirst(filter(c, s)), c, 10);
            case "/logistics/specialline/get_special_line_order_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : State.where(s.orders, "line_id", c.i("line_id"))) {
                    if (num(o, "logistics_id") == c.lid && num(o, "status") == 7) list.add(State.row(o));
                }
                return State.page(list, c, 100);
            }
            case "/logistics/upwaybill/get_up_waybill_order_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : State.where(s.orders, "daoda_logistics_id", c.lid)) {
                    if (c.p("status").isEmpty() || c.p("status").equals(str(o, "status"))) list.add(State.row(o));
                }
                return State.page(list, c, 10);
            }
            case "/logistics/order/get_order_detail":
                return detail(order(c, s), s);
            case "/logistics/order/get_order_logistics": {
                JsonObject o = order(c, s);
                JsonArray track = new JsonArray();
                JsonArray all = o.getAsJsonArray("_track");
                for (int i = all.size() - 1; i >= 0; i--) track.add(all.get(i).deepCopy());
                return obj("order_info", State.row(o), "order_logistics_list", track);
            }
            case "/logistics/order/confirm_revenue": {
                JsonObject o = mine(c, s, 5);
                s.setStatus(o, 7, "货物已揽收入库");
                c.say("揽收成功");
                return new JsonObject();
            }
            case "/logistics/order/confirm_departure":
                return departure(c, s);
            case "/logistics/order/confirm_arrival": {
                JsonObject o = mine(c, s, 9);
                s.setStatus(o, 11, "货物已到达" + str(o, "outlets_name"));
                c.say("确认到达成功");
                return new JsonObject();
            }
            case "/logistics/order/confirm_sign": {
                JsonObject o = mine(c, s, 11);
                String images = c.need("images", "请上传签收凭证");
                String sign = c.need("sign_img", "请签电子签名");
                s.addImages(o, "img_15", images);
                s.addImages(o, "img_16", sign);
                boolean receipt = num(o, "receipt_type") == 2;
                s.setStatus(o, receipt ? 13 : 15, receipt ? "收货人已签收，待上传回单" : "收货人已签收");
                c.say("签收成功");
                return new JsonObject();
            }
            case "/logistics/order/upload_receipt": {
                JsonObject o = mine(c, s, 13);
                s.addImages(o, "img_13", c.need("images", "请上传回单照片"));
                s.setStatus(o, 15, "回单已上传，订单完成");
                c.say("上传成功");
                return new JsonObject();
            }
            case "/logistics/order/confirm_cancel_apply": {
                JsonObject o = mine(c, s, -1);
                if (num(o, "cancel_status") != 1) throw new StandInServer.Fail("货主未申请取消该订单");
                o.addProperty("cancel_status", 2);
                o.getAsJsonObject("cancel_info").addProperty("apply_status", 2);
                s.setStatus(o, 99, "物流公司已同意取消订单");
                c.say("订单已取消");
                return new JsonObject();
            }
            case "/logistics/order/confirm_pay_main": {
                JsonObject o = mine(c, s, -1);
                if (num(o, "pay_status") != 0) throw new StandInServer.Fail("该订单已支付");
                for (JsonElement f : o.getAsJsonArray("_fees")) paid(f.getAsJsonObject());
                paidUp(o, s);
                c.say("收款成功");
                return new JsonObject();
            }
            case "/logistics/order/confirm_pay_other": {
                JsonObject o = mine(c, s, -1);
                JsonObject fee = null;
                for (JsonElement f : o.getAsJsonArray("_fees")) {
                    if (str(f.getAsJsonObject(), "fee_id").equals(c.p("fee_id"))) fee = f.getAsJsonObject();
                }
                if (fee == null) throw new StandInServer.Fail("费用不存在");
                if (num(fee, "status") == 2) throw new StandInServer.Fail("该费用已支付");
                paid(fee);
                paidUp(o, s);
                c.say("收款成功");
                return new JsonObject();
            }
            case "/logistics/order/add_order_fee": {
                JsonObject o = mine(c, s, -1);
                String money = c.need("money", "请输入费用金额");
                if (!(State.dbl(money) > 0)) throw new StandInServer.Fail("请输入正确的金额");
                String notice = c.p("fee_notice").isEmpty() ? c.p("fee_type") : c.p("fee_notice");
                o.getAsJsonArray("_fees").add(obj("fee_id", s.id(), "deliver_sn", str(o, "deliver_sn"), "fee_sn", "F" + s.nextId,
                        "pay_sn", "", "fee_pic", c.p("fee_pic"), "fee_notice", notice.isEmpty() ? "其他费用" : notice,
                        "money", State.money(State.dbl(money)), "pay_type_msg", "", "create_time", State.now(),
                        "apply_time", State.now(), "audit_time", 0, "update_time", "", "pay_type", 0, "status", 0));
                o.addProperty("pay_status", 0);
                State.track(o, "物流公司添加增项费用" + State.money(State.dbl(money)) + "元");
                c.say("添加成功");
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    /** The order named by deliver_sn (any owner). */
    static JsonObject order(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject o = State.find(s.orders, "deliver_sn", c.need("deliver_sn", "缺少订单号"));
        if (o == null) throw new StandInServer.Fail("订单不存在");
        return o;
    }

    /** The caller's order named by deliver_sn, in this status (-1: any). */
    static JsonObject mine(StandInServer.Call c, State s, int status) throws StandInServer.Fail {
        JsonObject o = order(c, s);
        if (num(o, "logistics_id") != c.lid) throw new StandInServer.Fail("订单不存在");
        if (status >= 0 && num(o, "status") != status) throw new StandInServer.Fail("订单状态已变更，请刷新");
        if (status >= 0 && num(o, "cancel_status") == 1) throw new StandInServer.Fail("货主已申请取消订单，请先处理");
        return o;
    }

    private static JsonObject poolOrder(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject o = order(c, s);
        if (num(o, "order_type") != 1 || num(o, "logistics_id") != c.lid) throw new StandInServer.Fail("订单不存在");
        if (num(o, "status") != 1) throw new StandInServer.Fail("订单已处理");
        return o;
    }

    private static void paid(JsonObject fee) {
        if (num(fee, "status") == 2) return;
        fee.addProperty("status", 2);
        fee.addProperty("pay_type", 1);
        fee.addProperty("pay_type_msg", "线下支付");
        fee.addProperty("audit_time", State.now());
    }

    private static void paidUp(JsonObject o, State s) {
        for (JsonElement f : o.getAsJsonArray("_fees")) {
            if (num(f.getAsJsonObject(), "status") != 2) return;
        }
        o.addProperty("pay_status", 2);
        o.addProperty("no_pay_total", "0.00");
        o.addProperty("pay_time", State.now());
        State.track(o, "物流公司已现金收款");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    /** The caller's orders (not pool ones) matching the list / search / screen parameters. */
    private static List<JsonObject> filter(StandInServer.Call c, State s) {
        List<String> statuses = c.p("status").isEmpty() ? null : Arrays.asList(c.p("status").split(","));
        String key = c.p("search_key").trim();
        int from = day(c.p("start_time"), false), to = day(c.p("end_time"), true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : s.orders) {
            if (num(o, "logistics_id") != c.lid || num(o, "status") == 1) continue;
            if (statuses != null && !statuses.contains(str(o, "status"))) continue;
            if (!c.p("pay_status").isEmpty() && !c.p("pay_status").equals(str(o, "pay_status"))) continue;
            if (!c.p("with_receipt").isEmpty() && !c.p("with_receipt").equals(str(o, "receipt_type"))) continue;
            if (!c.p("line_id").isEmpty() && !c.p("line_id").equals(str(o, "line_id"))) continue;
            if (!c.p("order_type").isEmpty() && !c.p("order_type").equals(str(o, "order_type"))) continue;
            if (!c.p("deliver_type").isEmpty() && !c.p("deliver_type").equals(str(o, "deliver_type"))) continue;
            if (!c.p("is_yuyue").isEmpty() && !c.p("is_yuyue").equals(str(o, "is_yuyue"))) continue;
            if (num(o, "create_time") < from || num(o, "create_time") > to) continue;
            if (!key.isEmpty() && !(str(o, "deliver_sn") + str(o, "waybill_sn") + str(o, "goods_name") + str(o, "pickup_truename")
                    + str(o, "pickup_mobile") + str(o, "receive_truename") + str(o, "receive_mobile") + str(o, "receive_city")
                    + str(o, "pickup_city")).contains(key)) continue;
            out.add(State.row(o));
        }
        return out;
    }

    /** Epoch seconds of a yyyy-MM-dd day's start (or end); open bounds when empty or unreadable. */
    static int day(String ymd, boolean end) {
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(ymd.trim()).getTime() / 1000;
            return (int) (end ? t + 86399 : t);
        } catch (ParseException | RuntimeException e) {
            return end ? Integer.MAX_VALUE : 0;
        }
    }

    /** get_order_detail's data (SourceGoodsDetailsBean). */
    private static JsonObject detail(JsonObject o, State s) {
        JsonObject info = State.row(o);
        JsonObject w = State.find(s.waybills, "waybill_sn", str(o, "waybill_sn"));
        JsonObject waybill = w == null ? obj("waybill_sn", "", "license_plate", "", "driver_name", "", "driver_mobile", "",
                "outlets_name", "", "outlets_county", "", "outlets_mobile", "", "outlets_address", "", "outlets_city", "",
                "outlets_latitude", "", "outlets_longitude", "", "create_time", 0) : w.deepCopy();
        waybill.remove("_log");
        waybill.remove("start_line_info");
        waybill.addProperty("deliver_sn", str(o, "deliver_sn"));
        JsonObject cargo = obj("nickname", str(o, "pickup_truename"), "mobile", str(o, "cargo_mobile"),
                "headerpic", s.img("face_2"), "unid", str(o, "unid"));
        return obj("order_info", info, "cancel_info", o.getAsJsonObject("cancel_info").deepCopy(),
                "waybill_info", waybill, "image_list", o.getAsJsonObject("_images").deepCopy(),
                "fee_detail", o.getAsJsonArray("_fees").deepCopy(), "cargo_info", cargo);
    }

    /** confirm_departure: the listed status-7 orders of one line go on a new waybill and become status 9. */
    private static JsonObject departure(StandInServer.Call c, State s) throws StandInServer.Fail {
        String sns = c.need("deliver_sn", "请选择一个订单");
        JsonObject line = State.find(s.lines, "line_id", c.need("line_id", "请先选择专线"));
        if (line == null || num(line, "logistics_id") != c.lid) throw new StandInServer.Fail("专线不存在");
        JsonObject outlet = State.find(s.outlets, "outlets_id", c.need("outlets_id", "请选择到站网点"));
        if (outlet == null) throw new StandInServer.Fail("到站网点不存在");
        String plate = c.need("license_plate", "请输入正确的车牌号");
        String driver = c.need("driver_name", "请输入司机姓名");
        String mobile = c.need("driver_mobile", "请输入正确的手机号");
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail("请输入正确的手机号");
        List<JsonObject> loaded = new ArrayList<>();
        for (String sn : sns.split(",")) {
            JsonObject o = State.find(s.orders, "deliver_sn", sn.trim());
            if (o == null || num(o, "logistics_id") != c.lid) throw new StandInServer.Fail("订单" + sn + "不存在");
            if (num(o, "status") != 7) throw new StandInServer.Fail("订单" + sn + "不是已入库状态");
            if (num(o, "line_id") != num(line, "line_id")) throw new StandInServer.Fail("订单" + sn + "不属于该专线");
            loaded.add(o);
        }
        String sn = "YD" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + s.id();
        JsonObject w = s.waybill(sn, c.lid, c.lid, line, outlet, 0, plate, driver, mobile, loaded);
        w.addProperty("create_time", State.now());
        w.addProperty("create_date", State.now());
        w.addProperty("images", c.p("images").replace("||null", "").replace("null||", "").replace("null", ""));
        for (JsonObject o : loaded) s.setStatus(o, 9, "货物已装车发往" + str(outlet, "outlets_name") + "，车牌" + plate);
        c.say("发车成功");
        return obj("waybill_sn", sn);
    }
}
