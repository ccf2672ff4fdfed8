// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static standin.State.arr;
import static standin.State.num;
import static standin.State.obj;
import static standin.State.str;

/**
 * Stand-in handlers for login and the user (verify codes, login_post, user info, mobile change,
 * real-name / face verification, visitor records, socket binding) and the global look-ups (city data,
 * ads, parks, preset avatars, agreements).
 */
final class UserApi {
    /** Fixed seed: a start-command run sends the same codes each time (the first is 756611); each is also printed, as the SMS. */
    private static final Random RANDOM = new Random(6);

    private UserApi() {
    }

    static JsonObject handle(String path, StandInServer.Call c, State s, StandInServer server) throws StandInServer.Fail {
        switch (path) {
            case "/api/applogin/get_verify_code": {
                String mobile = mobile(c);
                s.codes.put(mobile, String.valueOf(100000 + RANDOM.nextInt(900000)));
                System.out.println("[SMS to " + mobile + "] 验证码 " + s.codes.get(mobile));
                c.say("验证码已发送");
                return new JsonObject();
            }
            case "/api/applogin/login_post": {
                String mobile = mobile(c);
                if (c.p("login_type").equals("2")) {
                    c.need("verify_code", "请输入验证码");
                    checkCode(s, mobile, c.p("verify_code"));
                    s.codes.remove(mobile);
                } else if (!c.p("login_type").equals("1")) {
                    throw new StandInServer.Fail("登录方式错误");
                }
                s.login(mobile);
                c.say("登录成功");
                JsonObject user = s.users.get(mobile).deepCopy();
                user.addProperty("is_company_approve", num(s.companies.get(num(user, "logistics_id")), "is_company_approve"));
                return obj("user", user);
            }
            case "/api/applogin/bind_client_id":
                if (!server.bind(c.need("client_id", "缺少client_id"), str(c.user, "mobile"))) {
                    throw new StandInServer.Fail("client_id无效");
                }
                c.say("绑定成功");
                return new JsonObject();
            case "/api/applogin/logoff": {
                String mobile = str(c.user, "mobile");
                s.users.remove(mobile);
                s.tokens.values().removeIf(m -> m.equals(mobile));
                c.say("账号已注销");
                return new JsonObject();
            }
            case "/logistics/user/get_user_info":
                return userInfo(c, s);
            case "/logistics/user/update_user_info": {
                String type = c.need("update_type", "缺少修改类型");
                String value = c.need("value", "请填写修改内容");
                if (type.equals("sex")) {
                    if (!value.equals("0") && !value.equals("1")) throw new StandInServer.Fail("性别参数错误");
                    c.user.addProperty("sex", Integer.parseInt(value));
                } else if (type.equals("city") || type.equals("headerpic") || type.equals("openid") || type.equals("nickname")) {
                    c.user.addProperty(type, value);
                } else {
                    throw new StandInServer.Fail("不支持的修改类型");
                }
                c.say("修改成功");
                return userInfo(c, s);
            }
            case "/logistics/user/check_old_mobile":
                if (!mobile(c).equals(str(c.user, "mobile"))) throw new StandInServer.Fail("手机号与当前账号不一致");
                checkCode(s, c.p("mobile"), c.need("verify_code", "请输入验证码"));
                c.say("验证成功");
                return new JsonObject();
            case "/logistics/user/bind_new_mobile": {
                String mobile = mobile(c);
                checkCode(s, mobile, c.need("verify_code", "请输入验证码"));
                if (!mobile.equals(str(c.user, "mobile"))) {
                    if (s.users.containsKey(mobile)) throw new StandInServer.Fail("该手机号已被注册");
                    s.users.remove(str(c.user, "mobile"));
                    c.user.addProperty("mobile", mobile);
                    s.users.put(mobile, c.user);
                    s.tokens.put(c.token, mobile);
                }
                s.codes.remove(mobile);
                c.say("绑定成功");
                return new JsonObject();
            }
            case "/logistics/user/people_approve":
                c.user.addProperty("truename", c.need("truename", "请输入真实姓名"));
                c.user.addProperty("cardno", c.need("cardno", "请输入身份证号"));
                c.say("提交成功");
                return new JsonObject();
            case "/api/aliyun/get_init_face_verify": {
                c.need("truename", "请输入真实姓名");
                if (!c.need("cardno", "请输入身份证号").matches("\\d{17}[\\dX]")) throw new StandInServer.Fail("身份证号码格式错误");
                String certifyId = "cert" + s.id();
                s.faceCerts.put(certifyId, str(c.user, "mobile"));
                c.user.addProperty("truename", c.p("truename"));
                c.user.addProperty("cardno", c.p("cardno"));
                c.say("请进行人脸验证");
                return obj("certifyId", certifyId, "face_sn", "FACE" + certifyId);
            }
            case "/api/aliyun/get_describe_face_verify": {
                String certifyId = c.p("CertifyId");
                if (!str(c.user, "mobile").equals(s.faceCerts.get(certifyId))
                        || !c.p("face_sn").equals("FACE" + certifyId)) {
                    throw new StandInServer.Fail("认证失败");
                }
                c.user.addProperty("is_approve", 1);
                c.say("实名认证成功");
                return new JsonObject();
            }
            case "/api/aliyun/get_mobile":
                c.need("accessToken", "缺少accessToken");
                return obj("mobile", State.MOBILE);
            case "/logistics/user/get_visitor_record": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject v : State.where(s.visitors, "logistics_id", c.lid)) {
                    if (c.p("visitor_type").isEmpty() || c.p("visitor_type").equals(str(v, "visitor_type"))) list.add(v);
                }
                return State.page(list, c, 10);
            }
            case "/api/appgobal/get_city_data":
                return obj("city_china", s.cities.deepCopy());
            case "/api/appgobal/get_ad_data": {
                String sign = c.need("ad_sign", "缺少广告位");
                String[] titles = sign.equals("AppLogisticsDesk") ? new String[]{"专线发车准时达", "企业入驻享红包"}
                        : sign.equals("AppLogisticsPersonal") ? new String[]{"邀请好友得红包", "提现秒到账"}
                        : new String[]{"专线推广金卡", "质量专线认证"};
                JsonArray list = new JsonArray();
                for (int i = 0; i < titles.length; i++) {
                    list.add(obj("ad_id", i + 1, "ad_title", titles[i], "ad_img", s.img("ad_" + sign + "_" + (i + 1)),
                            "ad_url", "", "ad_sign", sign));
                }
                return obj("list", list);
            }
            case "/api/appgobal/get_logistics_park_list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : s.parks) {
                    if (c.p("park_city").isEmpty() || str(p, "park_city").contains(c.p("park_city"))
                            || c.p("park_city").contains(str(p, "park_city"))) list.add(p);
                }
                return obj("list", State.el(list), "total_count", list.size());
            }
            case "/api/appgobal/get_default_headerpic_list":
                return obj("list", arr(obj("path", s.img("face_1")), obj("path", s.img("face_2")),
                        obj("path", s.img("face_3")), obj("path", s.img("face_4"))));
            case "/logistics/app/get_global_data": {
                String agreement = s.base + "/adminsite/#/agreement/";
                return obj("xieyi", obj("phone_renzheng_xieyi_url", agreement + "userProtocol",
                        "cargo_yonghu_xieyi_url", agreement + "userProtocol", "logistics_yonghu_xieyi_url", agreement + "userProtocol",
                        "cargo_yinsi_xieyi_url", agreement + "privacyPolicy", "logistics_yinsi_xieyi_url", agreement + "privacyPolicy",
                        "yunshu_xieyi_url", agreement + "transportation", "baoxian_xieyi_url", agreement + "transportation",
                        "toubao_xieyi_url", agreement + "transportation", "company_settled_xieyi_url", agreement + "enter"),
                        "app_version", obj("name", s.appVersion, "desc", "1. 新增报价接单\n2. 修复已知问题",
                                "url", s.base + "/download/sansong-" + s.appVersion + ".apk"));
            }
            default:
                return null;
        }
    }

    /** get_user_info's data (also the reply of update_user_info): user_info, logistics_info, figures. */
    static JsonObject userInfo(StandInServer.Call c, State s) {
        double onway = 0;
        for (JsonObject o : State.where(s.orders, "logistics_id", c.lid)) {
            int st = num(o, "status");
            if (st >= 5 && st <= 13) onway += State.dbl(str(o, "last_price"));
        }
        JsonObject user = c.user.deepCopy();
        user.addProperty("is_company_approve", num(c.company, "is_company_approve"));
        return obj("user_info", user, "logistics_info", s.companyOut(c.lid),
                "bank_count", String.valueOf(State.where(s.banks, "logistics_id", c.lid).size()),
                "onway_money", State.money(onway),
                "invite_code_url", s.base + "/invite?code=" + str(c.user, "invite_code"));
    }

    private static String mobile(StandInServer.Call c) throws StandInServer.Fail {
        String mobile = c.need("mobile", "请填写手机号");
        if (!mobile.matches("1\\d{10}")) throw new StandInServer.Fail("请输入正确的手机号码");
        return mobile;
    }

    private static void checkCode(State s, String mobile, String code) throws StandInServer.Fail {
        if (!code.equals(s.codes.get(mobile))) throw new StandInServer.Fail("验证码错误");
    }
}
