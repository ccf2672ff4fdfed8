// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.State.arr;
import static standin.State.num;
import static standin.State.obj;
import static standin.State.str;

/**
 * Stand-in handlers for the enterprise: company info, photos, certification and settlement, dedicated
 * lines and outlets, departments, collaboration with other companies, and coupons.
 */
final class EnterpriseApi {
    private EnterpriseApi() {
    }

    static JsonObject handle(String path, StandInServer.Call c, State s) throws StandInServer.Fail {
        switch (path) {
            // ------------------------------------------------ company
            case "/logistics/company/get_company_info": {
                JsonObject imgs = c.company.getAsJsonObject("company_imgs");
                JsonArray all = new JsonArray();
                for (String k : new String[]{"company_pics", "staff_pics", "capacity_pics", "credentials_pics"}) {
                    all.addAll(imgs.getAsJsonArray(k));
                }
                return obj("company_info", s.companyOut(c.lid), "company_imgs", imgs.deepCopy(), "company_imgs_all", all);
            }
            case "/logistics/company/get_company_img":
                return obj("company_imgs", c.company.getAsJsonObject("company_imgs").deepCopy(), "company_imgs_all", arr());
            case "/logistics/company/get_index_info":
                return obj("line_num", String.valueOf(State.where(s.lines, "logistics_id", c.lid).size()),
                        "company_info", s.companyOut(c.lid));
            case "/logistics/company/get_company_approve_info":
                return obj("company_approve_info", s.approval(c.lid).deepCopy());
            case "/logistics/company/identify_business_license":
                // The real server reads the licence through an OCR service, which cannot be had here:
                // the picture is not recognised and the user types the licence's fields.
                c.need("license_pic", "请上传营业执照");
                throw new StandInServer.Fail("营业执照识别服务不可用，请手动填写");
            case "/logistics/company/apply_company_approve": {
                if (s.approval(c.lid).get("status").getAsInt() == 0) throw new StandInServer.Fail("认证审核中，请耐心等待");
                JsonObject a = obj("status", 0, "license_pic", c.need("license_pic", "请上传营业执照"),
                        "company_name", c.need("company_name", "请输入企业名称"),
                        "license_no", c.need("license_no", "未获取正常的营业执照，请重新上传照片"),
                        "legal_truename", c.p("legal_truename"), "contact", c.need("contact", "请输入负责人"),
                        "mobile", phone(c, "mobile", "请输入正确的手机号码"), "address", c.need("address", "请选择地址"),
                        "province", c.p("province"), "city", c.need("city", "请选择城市"), "county", c.p("county"),
                        "latitude", coord(c.p("latitude")), "longitude", coord(c.p("longitude")));
                s.approvals.put(c.lid, a);
                c.company.getAsJsonObject("company_imgs").add("license_pic", arr(c.p("license_pic")));
                if (str(c.company, "company_name").isEmpty()) c.company.addProperty("company_name", c.p("company_name"));
                c.say("提交成功，请等待审核");
                return new JsonObject();
            }
            case "/logistics/company/company_settled": {
                String name = c.need("company_name", "请输入企业名称");
                String contact = c.need("contact", "请输入负责人");
                String mobile = phone(c, "mobile", "请输入正确的手机号码");
                String address = c.need("address", "请选择企业地址");
                JsonObject park = State.find(s.parks, "park_id", c.need("park_id", "请选择所属园区"));
                if (park == null) throw new StandInServer.Fail("请选择所属园区");
                if (c.p("is_fapiao").equals("1") && !(State.dbl(c.p("fapiao_tax_point")) > 0)) {
                    throw new StandInServer.Fail("税点需要大于0");
                }
                if (!c.p("search_phone").isEmpty() && !c.p("search_phone").matches("[0-9-]{7,13}")) {
                    throw new StandInServer.Fail("请输入正确的查货号码");
                }
                if (num(c.company, "is_company_approve") != 1) c.company.addProperty("company_name", name);
                c.company.addProperty("contact", contact);
                c.company.addProperty("mobile", mobile);
                c.company.addProperty("address", address);
                for (String k : new String[]{"province", "city", "county", "latitude", "longitude", "fapiao_tax_point",
                        "public_notice", "fixed_telephone", "search_phone"}) {
                    if (!c.p(k).isEmpty()) c.company.addProperty(k, c.p(k));
                }
                for (String k : new String[]{"is_fapiao", "fapiao_electron_status", "fapiao_paper_status"}) {
                    c.company.addProperty(k, c.i(k));
                }
                c.company.addProperty("park_id", num(park, "park_id"));
                c.company.addProperty("park_name", str(park, "park_name"));
                c.say("入驻信息提交成功");
                return new JsonObject();
            }
            case "/logistics/company/upload_insurance_img":
                c.company.getAsJsonObject("company_imgs").add("insurance_pics", pics(c.need("insurance_pics", "请选择照片")));
                c.say("上传成功");
                return new JsonObject();
            case "/logistics/company/upload_company_img": {
                JsonObject imgs = c.company.getAsJsonObject("company_imgs");
                for (String k : new String[]{"company_pics", "staff_pics", "capacity_pics", "credentials_pics"}) {
                    imgs.add(k, pics(c.p(k)));
                }
                c.say("保存成功");
                return new JsonObject();
            }

            // ------------------------------------------------ lines and outlets
            case "/logistics/specialline/get_special_line_range": {
                JsonArray range = new JsonArray();
                for (JsonElement p : s.cities) range.add(range(p.getAsJsonObject()));
                return obj("range", range);
            }
            case "/logistics/specialline/get_special_line_info":
                return obj("info", s.lineOut(line(c, s), false));
            case "/logistics/specialline/add_outlets": {
                String name = c.need("outlets_name", "请填写到站公司");
                String contact = c.need("outlets_contact", "请填写专线经理");
                String mobile = phone(c, "outlets_mobile", "请填到站电话");
                String address = c.need("outlets_address", "请选择到站地址");
                JsonObject o = s.outlet(s.id(), c.lid, name, contact, mobile, c.p("outlets_province"), c.p("outlets_city"),
                        c.p("outlets_county"), address, c.p("outlets_latitude"), c.p("outlets_longitude"));
                c.say("添加成功");
                return obj("outlets_id", num(o, "outlets_id"));
            }
            case "/logistics/specialline/add_special_line":
            case "/logistics/specialline/edit_special_line": {
                boolean edit = path.endsWith("edit_special_line");
                JsonObject l = edit ? line(c, s) : s.line(s.id(), c.lid, "", "", "", "", "", "", "", "", "");
                try {
                    for (String k : new String[]{"start_province", "start_city", "start_county", "end_province", "end_city",
                            "end_county", "line_contact", "outlets_ids", "general_price_json", "fast_price_json",
                            "dispatch_price", "self_price"}) {
                        if (!c.p(k).isEmpty()) l.addProperty(k, c.p(k));
                    }
                    l.addProperty("line_mobile", phone(c, "line_mobile", "请输入正确的经理手机号"));
                    for (String k : new String[]{"general_day_min", "general_day_max", "fast_day_min", "fast_day_max",
                            "dispatch_status", "self_status", "price_show_status"}) {
                        if (!c.p(k).isEmpty()) l.addProperty(k, c.i(k));
                    }
                    if (str(l, "end_city").isEmpty()) throw new StandInServer.Fail("请填写目的地");
                    if (str(l, "start_city").isEmpty()) throw new StandInServer.Fail("请填写出发地");
                    if (str(l, "line_contact").isEmpty()) throw new StandInServer.Fail("请填写专线经理");
                    if (s.lineOut(l, false).getAsJsonArray("outlets_list").size() == 0) throw new StandInServer.Fail("请填写到站公司");
                } catch (StandInServer.Fail f) {
                    if (!edit) s.lines.remove(l);
                    throw f;
                }
                l.addProperty("update_time", State.now());
                c.say(edit ? "修改成功" : "添加成功");
                return obj("line_id", num(l, "line_id"));
            }
            case "/logistics/specialline/edit_special_line_status": {
                JsonObject l = line(c, s);
                if (!c.p("status").equals("0") && !c.p("status").equals("1")) throw new StandInServer.Fail("状态参数错误");
                l.addProperty("status", c.i("status"));
                c.say(c.i("status") == 1 ? "上架成功" : "下架成功");
                return new JsonObject();
            }
            case "/logistics/specialline/del_special_line": {
                JsonObject l = line(c, s);
                for (JsonObject o : State.where(s.orders, "line_id", num(l, "line_id"))) {
                    int st = num(o, "status");
                    if (num(o, "logistics_id") == c.lid && st >= 5 && st <= 13) throw new StandInServer.Fail("该专线还有未完成的订单，不能删除");
                }
                s.lines.remove(l);
                c.say("删除成功");
                return new JsonObject();
            }

            // ------------------------------------------------ departments
            case "/logistics/department/get_department_list":
                return State.page(State.where(s.departments, "logistics_id", c.lid), c, 10);
            case "/logistics/department/add_department":
            case "/logistics/department/edit_department": {
                String name = c.need("department_name", "请输入部门名称");
                String contact = c.need("department_contact", "请输入负责人");
                String mobile = phone(c, "department_mobile", "请输入正确的手机号码");
                JsonObject d;
                if (path.endsWith("edit_department")) {
                    d = department(c, s);
                } else {
                    d = obj("department_id", s.id(), "logistics_id", c.lid, "create_time", State.now(), "status", 1);
                    s.departments.add(d);
                }
                d.addProperty("department_name", name);
                d.addProperty("department_contact", contact);
                d.addProperty("department_mobile", mobile);
                d.addProperty("update_time", State.now());
                c.say(path.endsWith("edit_department") ? "修改成功" : "添加成功");
                return new JsonObject();
            }
            case "/logistics/department/del_department":
                s.departments.remove(department(c, s));
                c.say("删除成功");
                return new JsonObject();

            // ------------------------------------------------ collaboration
            case "/logistics/collaborate/get_logistics_company_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject co : s.companies.values()) {
                    int lid = num(co, "logistics_id");
                    if (lid != c.lid && !str(co, "company_name").isEmpty()
                            && (str(co, "company_name") + str(co, "city") + str(co, "address")).contains(c.p("search_key").trim())) {
                        list.add(partner(s, lid));
                    }
                }
                return State.page(list, c, 10);
            }
            case "/logistics/collaborate/apply_collaborate": {
                int to = c.i("to_logistics_id");
                if (to == c.lid || !s.companies.containsKey(to)) throw new StandInServer.Fail("企业不存在");
                for (JsonObject n : State.where(s.notices, "logistics_id", c.lid)) {
                    if (num(n, "to_logistics_id") == to && num(n, "status") == 0) throw new StandInServer.Fail("已申请，请等待对方审核");
                }
                for (JsonObject link : s.collaborates) {
                    if (pair(link, c.lid, to)) throw new StandInServer.Fail("已是协作企业");
                }
                s.notices.add(obj("notice_id", s.id(), "logistics_id", c.lid, "to_logistics_id", to, "line_id", c.i("line_id"),
                        "to_line_id", 0, "is_show_address", c.i("is_show_address"), "status", 0, "create_time", State.now()));
                c.say("申请已发送，等待对方同意");
                return new JsonObject();
            }
            case "/logistics/collaborate/get_collaborate_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject link : s.collaborates) {
                    if (num(link, "logistics_id") == c.lid || num(link, "to_logistics_id") == c.lid) list.add(item(link, c, s));
                }
                return State.page(list, c, 10);
            }
            case "/logistics/collaborate/get_collaborate_notice_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject n : s.notices) {
                    if (num(n, "logistics_id") == c.lid || num(n, "to_logistics_id") == c.lid) list.add(0, item(n, c, s));
                }
                return State.page(list, c, 10);
            }
            case "/logistics/collaborate/audit_collaborate": {
                JsonObject n = State.find(s.notices, "notice_id", c.need("notice_id", "缺少通知id"));
                if (n == null || num(n, "to_logistics_id") != c.lid) throw new StandInServer.Fail("协作申请不存在");
                if (num(n, "status") != 0) throw new StandInServer.Fail("该申请已处理");
                int audit = c.i("audit_status");
                if (audit != 1 && audit != 2) throw new StandInServer.Fail("审核参数错误");
                n.addProperty("status", audit);
                if (audit == 1) {
                    n.addProperty("to_line_id", c.i("to_line_id"));
                    n.addProperty("to_is_show_address", c.i("to_is_show_address"));
                    s.collaborates.add(obj("collaborate_id", s.id(), "notice_id", num(n, "notice_id"),
                            "logistics_id", num(n, "logistics_id"), "to_logistics_id", c.lid, "line_id", c.i("to_line_id"),
                            "status", 1));
                }
                c.say(audit == 1 ? "已同意协作" : "已拒绝");
                return new JsonObject();
            }
            case "/logistics/collaborate/delete_collaborate": {
                JsonObject link = State.find(s.collaborates, "collaborate_id", c.p("collaborate_id"));
                if (link == null || !(num(link, "logistics_id") == c.lid || num(link, "to_logistics_id") == c.lid)) {
                    throw new StandInServer.Fail("协作关系不存在");
                }
                s.collaborates.remove(link);
                c.say("已解除协作");
                return new JsonObject();
            }

            // ------------------------------------------------ coupons
            case "/logistics/coupon/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject cp : State.where(s.coupons, "logistics_id", c.lid)) {
                    if (c.p("status").isEmpty() || c.p("status").equals(str(cp, "status"))) list.add(0, cp);
                }
                return State.page(list, c, 10);
            }
            case "/logistics/coupon/distribute": {
                int count = c.i("coupon_num");
                if (count <= 0) throw new StandInServer.Fail("请输入发券数量");
                String min = c.need("coupon_min_price", "请输入满足金额");
                String price = c.need("coupon_price", "请输入优惠金额");
                String end = c.need("date_end", "请选择截止日期");
                if (!(State.dbl(price) > 0) || !(State.dbl(min) > 0)) throw new StandInServer.Fail("请输入正确的金额");
                if (State.dbl(price) > State.dbl(min)) throw new StandInServer.Fail("优惠金额不能大于满足金额");
                if (OrderApi.day(end, true) < State.now()) throw new StandInServer.Fail("截止日期不能早于今天");
                JsonObject cp = s.coupon(s.id(), c.lid, State.money(State.dbl(min)), State.money(State.dbl(price)), count, end);
                if (!c.p("date_from").isEmpty()) cp.addProperty("date_from", c.p("date_from"));
                s.coupons.add(cp);
                c.say("发券成功");
                return new JsonObject();
            }
            case "/logistics/coupon/endCoupon": {
                JsonObject cp = State.find(State.where(s.coupons, "logistics_id", c.lid), "coupon_id", c.p("coupon_id"));
                if (cp == null) throw new StandInServer.Fail("消费券不存在");
                if (num(cp, "status") != 1) throw new StandInServer.Fail("消费券已结束");
                cp.addProperty("status", 2);
                c.say("已结束发放");
                return new JsonObject();
            }
            case "/logistics/coupon/detailList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject claim : State.where(s.couponClaims, "coupon_id", c.i("coupon_id"))) {
                    if (c.p("status").isEmpty() || c.p("status").equals(str(claim, "status"))) list.add(claim);
                }
                return State.page(list, c, 10);
            }
            default:
                return null;
        }
    }

    private static String phone(StandInServer.Call c, String key, String msg) throws StandInServer.Fail {
        String v = c.need(key, msg);
        if (!v.matches("1\\d{10}")) throw new StandInServer.Fail(msg);
        return v;
    }

    private static double coord(String v) {
        double d = State.dbl(v);
        return Double.isNaN(d) ? 0 : d;
    }

    private static JsonArray pics(String joined) {
        JsonArray a = new JsonArray();
        for (String p : joined.split("\\|\\|")) {
            if (!p.isEmpty() && !p.equals("null")) a.add(p);
        }
        return a;
    }

    private static JsonObject range(JsonObject city) {
        JsonArray child = new JsonArray();
        for (JsonElement e : city.getAsJsonArray("children")) child.add(range(e.getAsJsonObject()));
        return obj("name", str(city, "city_name"), "child", child);
    }

    private static JsonObject line(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject l = State.find(s.lines, "line_id", c.need("line_id", "缺少专线id"));
        if (l == null || num(l, "logistics_id") != c.lid) throw new StandInServer.Fail("专线不存在");
        return l;
    }

    private static JsonObject department(StandInServer.Call c, State s) throws StandInServer.Fail {
        JsonObject d = State.find(State.where(s.departments, "logistics_id", c.lid), "department_id", c.p("department_id"));
        if (d == null) throw new StandInServer.Fail("部门不存在");
        return d;
    }

    private static boolean pair(JsonObject link, int a, int b) {
        return (num(link, "logistics_id") == a && num(link, "to_logistics_id") == b)
                || (num(link, "logistics_id") == b && num(link, "to_logistics_id") == a);
    }

    /** A company as CollaborationBean (with its first line as line_info). */
    private static JsonObject partner(State s, int lid) {
        JsonObject co = s.companyOut(lid);
        List<JsonObject> lines = State.where(s.lines, "logistics_id", lid);
        co.add("line_info", lines.isEmpty() ? obj("line_mobile", "", "start_city", "", "end_city", "") : State.row(lines.get(0)));
        return co;
    }

    /** A collaboration record or notice as CollaborationInform's list item, shown from the caller's side. */
    private static JsonObject item(JsonObject record, StandInServer.Call c, State s) {
        int other = num(record, "logistics_id") == c.lid ? num(record, "to_logistics_id") : num(record, "logistics_id");
        JsonObject line = State.find(s.lines, "line_id", str(record, "line_id"));
        JsonObject o = State.row(record);
        o.addProperty("collaborate_id", num(record, "collaborate_id"));
        o.add("show_logistics_info", partner(s, other));
        o.add("line_info", line == null ? obj("line_id", 0, "start_city", "", "end_city", "") : State.row(line));
        return o;
    }
}
