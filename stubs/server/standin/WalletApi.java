// Stand-in for the app's back end (the server behind NetApi), used by the tests and the start harness.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static standin.State.dbl;
import static standin.State.money;
import static standin.State.num;
import static standin.State.obj;
import static standin.State.str;

/**
 * Stand-in handlers for the wallet: balance (money01) and red envelope (money02), recharge orders
 * (WeChat pay parameters; nothing is credited since no payment happens), withdrawals, red-envelope
 * transfer and log, bank cards.
 */
final class WalletApi {
    static final String MIN_MONEY = "10.00";
    static final int MIN_ORDER = 3;

    private WalletApi() {
    }

    static JsonObject handle(String path, StandInServer.Call c, State s) throws StandInServer.Fail {
        switch (path) {
            case "/api/applogin/get_redpack_config": {
                Calendar next = Calendar.getInstance();
                next.set(next.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1, 0, 0, 0);
                return obj("nextClearTime", next.getTimeInMillis() / 1000, "minMoney", MIN_MONEY, "minOrder", MIN_ORDER,
                        "orderNumber", doneOrders(c, s),
                        "ruleStr", "<p>1. 红包满" + MIN_MONEY + "元且完结订单满" + MIN_ORDER + "单可转入余额；</p>"
                                + "<p>2. 红包每年1月1日清零；</p><p>3. 转入余额需平台审核。</p>");
            }
            case "/logistics/companywallet/apply_recharge": {
                String number = amount(c);
                String paySn = "PAY" + s.id();
                s.pays.put(paySn, obj("pay_sn", paySn, "logistics_id", c.lid, "number", number, "status", 0));
                c.say("下单成功");
                return obj("pay_sn", paySn);
            }
            case "/logistics/pay/go_pay": {
                JsonObject pay = s.pays.get(c.need("pay_sn", "缺少支付单号"));
                if (pay == null || num(pay, "logistics_id") != c.lid) throw new StandInServer.Fail("支付单不存在");
                if (!c.p("pay_type").equals("4")) throw new StandInServer.Fail("暂不支持该支付方式");
                String ts = String.valueOf(State.now());
                // Unlike a WeChat Pay back end, which gets the prepayid from a placed prepay order
                // and signs these parameters with the merchant key, this stub makes the prepayid
                // from the pay_sn and the sign from the timestamp alone.
                return obj("pay_sn", str(pay, "pay_sn"), "pay_params", obj("appid", "YOUR_WECHAT_APP_ID",
                        "partnerid", "1600000000", "prepayid", "wx" + str(pay, "pay_sn"), "package", "Sign=WXPay",
                        "noncestr", Long.toHexString(System.nanoTime()), "timestamp", ts, "sign", "STANDIN" + ts));
            }
            case "/logistics/Companywallet/apply_zhuanyuee": {
                String number = amount(c);
                String balance = str(c.company, "money02");
                if (dbl(number) != dbl(balance)) throw new StandInServer.Fail("转入金额与红包余额不一致");
                if (dbl(balance) < dbl(MIN_MONEY)) throw new StandInServer.Fail("红包余额不足" + MIN_MONEY + "元");
                if (doneOrders(c, s) < MIN_ORDER) throw new StandInServer.Fail("完结订单不足" + MIN_ORDER + "单");
                c.company.addProperty("money02", "0.00");
                c.company.addProperty("money01", money(dbl(str(c.company, "money01")) + dbl(number)));
                s.walletLogs.add(obj("log_id", s.id(), "logistics_id", c.lid, "wallet_type", "money02",
                        "number", "-" + money(dbl(number)), "log_type_msg", "红包转入余额", "create_date", State.now(),
                        "create_time", State.now()));
                s.walletLogs.add(obj("log_id", s.id(), "logistics_id", c.lid, "wallet_type", "money01",
                        "number", money(dbl(number)), "log_type_msg", "红包转入", "create_date", State.now(),
                        "create_time", State.now()));
                c.say("提交成功");
                return new JsonObject();
            }
            case "/logistics/companywallet/get_wallet_log": {
                String type = c.p("wallet_type").isEmpty() ? "money02" : c.p("wallet_type");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject l : State.where(s.walletLogs, "logistics_id", c.lid)) {
                    if (str(l, "wallet_type").equals(type)) list.add(l);
                }
                Collections.reverse(list);
                return State.page(list, c, 10);
            }
            case "/logistics/companywallet/apply_withdraw": {
                String number = amount(c);
                if (dbl(number) > dbl(str(c.company, "money01"))) throw new StandInServer.Fail("可提现余额不足");
                String method = c.p("shoukuan_method");
                JsonObject bank;
                if (method.equals("1")) {
                    if (str(c.user, "openid").isEmpty()) throw new StandInServer.Fail("请先绑定微信");
                    bank = obj("bank_id", 1, "bank_name", "微信", "bank_number", "");
                } else {
                    bank = State.find(State.where(s.banks, "logistics_id", c.lid), "bank_id", method);
                    if (bank == null) throw new StandInServer.Fail("请选择提现方式");
                }
                c.company.addProperty("money01", money(dbl(str(c.company, "money01")) - dbl(number)));
                int id = s.id();
                s.withdraws.add(obj("withdraw_id", id, "logistics_id", c.lid, "money", money(dbl(number)),
                        "create_time", State.now(), "status", 0, "status_msg", "审核中", "bank_id", num(bank, "bank_id"),
                        "bank_name", str(bank, "bank_name"), "bank_number", str(bank, "bank_number")));
                s.walletLogs.add(obj("log_id", s.id(), "logistics_id", c.lid, "wallet_type", "money01",
                        "number", "-" + money(dbl(number)), "log_type_msg", "提现", "create_date", State.now(),
                        "create_time", State.now()));
                c.say("提现申请已提交");
                return obj("withdraw_id", id);
            }
            case "/logistics/companywallet/get_withdraw_log": {
                List<JsonObject> list = State.where(s.withdraws, "logistics_id", c.lid);
                Collections.reverse(list);
                return State.page(list, c, 10);
            }
            case "/logistics/companywallet/get_withdraw_log_detail": {
                JsonObject w = State.find(State.where(s.withdraws, "logistics_id", c.lid), "withdraw_id", c.p("withdraw_id"));
                if (w == null) throw new StandInServer.Fail("提现记录不存在");
                return w.deepCopy();
            }
            case "/logistics/userbank/get_bank_list":
                return State.page(State.where(s.banks, "logistics_id", c.lid), c, 20);
            case "/logistics/userbank/add_bank": {
                String name = c.need("bank_truename", "请输入持卡人姓名");
                String number = c.need("bank_number", "请输入银行卡号").replace(" ", "");
                if (!number.matches("\\d{12,19}")) throw new StandInServer.Fail("请输入正确的银行卡");
                int type = c.i("bank_type") == 2 ? 2 : 1;
                if (type == 2) c.need("company_name", "请输入企业名称");
                for (JsonObject b : State.where(s.banks, "logistics_id", c.lid)) {
                    if (str(b, "bank_number").equals(number)) throw new StandInServer.Fail("该银行卡已添加");
                }
                s.banks.add(obj("bank_id", s.id(), "logistics_id", c.lid, "bank_name",
                        c.p("bank_name").isEmpty() ? "银行卡" : c.p("bank_name"), "bank_card_type", c.p("bank_card_type"),
                        "bank_type", type, "bank_truename", name, "bank_number", number,
                        "company_name", c.p("company_name"), "create_time", State.now()));
                c.say("添加成功");
                return new JsonObject();
            }
            case "/cargo/userbank/del_bank": {
                JsonObject b = State.find(State.where(s.banks, "logistics_id", c.lid), "bank_id", c.p("bank_id"));
                if (b == null) throw new StandInServer.Fail("银行卡不存在");
                s.banks.remove(b);
                c.say("删除成功");
                return new JsonObject();
            }
            default:
                return null;
        }
    }

    private static String amount(StandInServer.Call c) throws StandInServer.Fail {
        String number = c.need("number", "请输入金额");
        if (!(dbl(number) > 0)) throw new StandInServer.Fail("请输入正确的金额");
        return number;
    }

    private static int doneOrders(StandInServer.Call c, State s) {
        int n = 0;
        for (JsonObject o : State.where(s.orders, "logistics_id", c.lid)) {
            if (num(o, "status") == 15 || num(o, "status") == 20) n++;
        }
        return n;
    }
}
