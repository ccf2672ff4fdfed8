// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.State.num;
import static standin.State.obj;
import static standin.State.str;

/**
 * Stand-in handlers for waybills: loading records, upstream (incoming) waybills and their lines,
 * details, arrival (orders 9→11) and adjustment (orders added back to 9, removed back to 7).
 */
final class WaybillApi {
    private WaybillApi() {
    }

    static JsonObject handle(String path, StandInServer.Call c, State s) throws StandInServer.Fail {
        switch (path) {
            case "/logistics/waybill/get_waybill_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject w : State.where(s.waybills, "logistics_id", c.lid)) {
                    if (matches(w, c.p("search_key"))) list.add(out(w, s));
                }
                return State.page(reverse(list), c, 10);
            }
            case "/logistics/upwaybill/get_up_waybill_list": {
                int from = OrderApi.day(c.p("start_time"), false), to = OrderApi.day(c.p("end_time"), true);
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject w : incoming(c, s)) {
                    if ((c.p("status").isEmpty() || c.p("status").equals(str(w, "status"))) && matches(w, c.p("search_key"))
                            && (c.p("line_id").isEmpty() || c.p("line_id").equals(str(w, "line_id")))
                            && num(w, "create_time") >= from && num(w, "create_time") <= to) list.add(out(w, s));
                }
                return State.page(reverse(list), c, 10);
            }
            case "/logistics/upwaybill/get_up_waybill_line_list": {
                Map<String, JsonObject> lines = new LinkedHashMap<>();
                for (JsonObject w : incoming(c, s)) {
                    if (c.p("status").isEmpty() || c.p("status").equals(str(w, "status"))) {
                        lines.put(str(w, "line_id"), obj("line_id", num(w, "line_id"),
                                "line_name", str(w, "line_start_city") + "-" + str(w, "line_end_city")));
                    }
                }
                return obj("line_list", State.el(new ArrayList<>(lines.values())));
            }
            case "/logistics/waybill/get_special_line_list":
            case "/logistics/specialline/get_special_line_list": {
                boolean toLoad = path.startsWith("/logistics/waybill/");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject l : State.where(s.lines, "logistics_id", c.lid)) {
                    if (c.p("line_id").isEmpty() || c.p("line_id").equals(str(l, "line_id"))) list.add(s.lineOut(l, toLoad));
                }
                return State.page(list, c, 10);
            }
            case "/logistics/waybill/get_waybill_detail": {
                JsonObject w = waybill(c, s);
                JsonArray orders = new JsonArray();
                for (JsonObject o : s.orders) {
                    if (str(o, "waybill_sn").equals(str(w, "waybill_sn"))) orders.add(State.row(o));
                }
                JsonObject line = State.find(s.lines, "line_id", str(w, "line_id"));
                JsonArray log = new JsonArray();
                for (int i = w.getAsJsonArray("_log").size() - 1; i >= 0; i--) log.add(w.getAsJsonArray("_log").get(i).deepCopy());
                return obj("deliver_sns", str(w, "deliver_sn"), "deliver_order_count", orders.size(),
                        "waybill_info", out(w, s), "line_info", line == null ? new JsonObject() : State.row(line),
                        "logistics_info", s.companyOut(num(w, "logistics_id")), "waybill_log_list", log,
                        "deliver_order_list", orders);
            }
            case "/logistics/upwaybill/waybil_confirm_arrival": {
                JsonObject w = waybill(c, s);
                if (num(w, "status") != 0) throw new StandInServer.Fail("运单已到达");
                w.addProperty("status", 1);
                w.addProperty("status_msg", "已到达");
                w.addProperty("arrival_time", State.now());
                w.getAsJsonArray("_log").add(obj("log_remark", "车辆已到达" + str(w, "outlets_name"), "create_time", State.now()));
                for (JsonObject o : s.orders) {
                    if (str(o, "waybill_sn").equals(str(w, "waybill_sn")) && num(o, "status") == 9) {
                        s.setStatus(o, 11, "货物已到达" + str(w, "outlets_name") + "，等待签收");
                    }
                }
                c.say("确认到达成功");
                return new JsonObject();
            }
            case "/logistics/waybill/adjust_waybill":
                return adjust(c, s);
            default:
                return null;
        }
    }

    private static List<JsonObject> incoming(StandInServer.Call c, State s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : State.where(s.waybills, "daoda_logistics_id", c.lid)) {
            if (num(w, "logistics_id") != c.lid) list.add(w);
        }
        return list;
    }

    private static boolean matches(JsonObject w, String key) {
        key = key.trim();
        return key.isEmpty() || (str(w, "waybill_sn") + str(w, "license_plate") + str(w, "driver_name") + str(w, "driver_mobile")
                + str(w, "line_start_city") + str(w, "line_end_city") + str(w, "deliver_sn")).contains(key);
    }

    private static List<JsonObject> reverse(List<JsonObject> list) {
        Collections.reverse(list);
        return list;
    }

    /** A waybill row (WaybillBean / waybill_info) with its current order count. */
    private static JsonObject out(JsonObject w, State s) {
        JsonObject o = State.row(w);
        int n = 0;
        for (JsonObject ord : s.orders) {
            if (str(ord, "waybill_sn").equals(str(w, "waybill_sn"))) n++;
        }
        o.addProperty("order_count", n);
        return o;
    }

    /** The waybill named by waybill_sn, sent by the caller or sent to it. */
    private static JsonObject waybill(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject w = State.find(s.waybills, "waybill_sn", c.need("waybill_sn", "缺少运单号"));
        if (w == null || (num(w, "logistics_id") != c.lid && num(w, "daoda_logistics_id") != c.lid)) {
            throw new StandInServer.Fail("运单不存在");
        }
        return w;
    }

    /** adjust_waybill: new truck / driver / photos / outlet; del_deliver_sn back to 7, add_deliver_sn on board (9). */
    private static JsonObject adjust(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject w = waybill(c, s);
        if (num(w, "logistics_id") != c.lid) throw new StandInServer.Fail("只能调整本公司的运单");
        if (num(w, "status") != 0) throw new StandInServer.Fail("运单已到达，不能调整");
        List<String> all = sns(c.p("deliver_sn"));
        if (all.isEmpty()) throw new StandInServer.Fail("必须有一个订单");
        String mobile = c.need("driver_mobile", "请输入正确的手机号");
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail("请输入正确的手机号");
        String plate = c.need("license_plate", "请输入正确的车牌号");
        String driver = c.need("driver_name", "请输入司机姓名");
        List<JsonObject> added = new ArrayList<>();
        for (String sn : sns(c.p("add_deliver_sn"))) {
            JsonObject o = State.find(s.orders, "deliver_sn", sn);
            if (o == null || num(o, "logistics_id") != c.lid || num(o, "status") != 7) {
                throw new StandInServer.Fail("订单" + sn + "不能装车");
            }
            added.add(o);
        }
        for (String sn : sns(c.p("del_deliver_sn"))) {
            JsonObject o = State.find(s.orders, "deliver_sn", sn);
            if (o != null && str(o, "waybill_sn").equals(str(w, "waybill_sn"))) {
                o.addProperty("waybill_sn", "");
                s.setStatus(o, 7, "货物已从运单" + str(w, "waybill_sn") + "卸下");
            }
        }
        if (!c.p("outlets_id").isEmpty() && !c.p("outlets_id").equals(str(w, "outlets_id"))) {
            JsonObject outlet = State.find(s.outlets, "outlets_id", c.p("outlets_id"));
            if (outlet == null) throw new StandInServer.Fail("到站网点不存在");
            for (String k : new String[]{"outlets_id", "outlets_name", "outlets_province", "outlets_city", "outlets_county",
                    "outlets_address", "outlets_contact", "outlets_mobile", "outlets_latitude", "outlets_longitude"}) {
                w.addProperty(k, str(outlet, k));
            }
        }
        w.addProperty("license_plate", plate);
        w.addProperty("driver_name", driver);
        w.addProperty("driver_mobile", mobile);
        w.addProperty("images", c.p("images").replace("||null", "").replace("null||", "").replace("null", ""));
        w.addProperty("deliver_sn", String.join(",", all));
        for (JsonObject o : s.orders) {
            if (str(o, "waybill_sn").equals(str(w, "waybill_sn"))) s.load(o, w);
        }
        for (JsonObject o : added) {
            s.load(o, w);
            s.setStatus(o, 9, "货物已装车，车牌" + plate);
        }
        w.getAsJsonArray("_log").add(obj("log_remark", "运单已调整", "create_time", State.now()));
        c.say("调整成功");
        return new JsonObject();
    }

    private static List<String> sns(String joined) {
        List<String> out = new ArrayList<>();
        for (String sn : joined.split(",")) {
            if (!sn.trim().isEmpty()) out.add(sn.trim());
        }
        return out;
    }
}
