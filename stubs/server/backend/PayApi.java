/*
 * Backend stand-in: VIP plans and notices, VIP and bank-card orders, bank cards, withdrawals, and the
 * servers the payment SDK (com.garlevel) talks to: <server>/securepay/<subUrl> and the IP router
 * <server>/iprouter/main|backup. Payment is a service that is not rebuilt: every order is created
 * unpaid, the SDK's pay calls answer a failure ret_code (never "0000"), queries answer "not paid",
 * and only a test's own call markPaid(backend, code) marks an order paid (a VIP order then sets the
 * user's grade). Seed: vip_plans (id = grade: 1 week, 2 month, 3 year), rotations (by rotation id),
 * pay_banks. Per user: "cards" [{id, bank_card_no, username, idcard, phone, bank_code, bank_name,
 * bank_branch, province, city, no_agree}] (UserApi's "bankcard" mirrors the latest one),
 * "bank_pending" (card data waiting for its SMS code), "pay_orders" [{code, grade, pay_style (1
 * Alipay, 2 bank card, 3 WeChat, sub: card subscription), card_id, money, paid, confirmed}],
 * "withdrawals"; bank-card coupon orders go into ShopApi's "coupon_orders".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URI;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayApi {

    /** Per stand-in: "router_asks" (which router each ask reached) and the router's own sign key. */
    private static final Map<Backend, JsonObject> STATE = new WeakHashMap<>();

    static void register(Backend b) {
        JsonObject state = new JsonObject();
        state.add("router_asks", new JsonArray());
        state.addProperty("router_key", Long.toHexString(new java.util.Random().nextLong()));
        synchronized (STATE) {
            STATE.put(b, state);
        }
        b.routes.put("api/ad/getRotation", r -> {
            JsonElement list = b.seed.getAsJsonObject("rotations").get(r.str("id"));
            return list == null ? new JsonArray() : list.deepCopy();
        });
        b.routes.put("api/vips/all", r -> {
            r.user();
            return b.seedList("vip_plans");
        });
        b.routes.put("api/vip/show", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.seedList("vip_plans")) {
                JsonObject p = e.getAsJsonObject(), v = new JsonObject();
                for (String k : new String[]{"id", "name", "desc2", "hot", "selected"}) v.add(k, p.get(k));
                v.add("price", p.get("present_price"));
                v.add("info", p.get("original_price"));
                v.add("desc", p.get("title"));
                out.add(v);
            }
            return out;
        });
        // Alipay (1) and WeChat (3) answer the code the pay app would take; bank card (2) the order's code.
        b.routes.put("api/pay/aliBuyVip", r -> {
            JsonObject u = r.user(), p = plan(b, r.num("grade", 0));
            String type = r.str("pay_type");
            if (!type.matches("[123]")) throw new Backend.Fail("不支持的支付方式");
            String code = order(b, u, p, type, null).get("code").getAsString();
            return type.equals("1") ? "https://qr.alipay.example/" + code : type.equals("3") ? "weixin://wxpay/bizpayurl?pr=" + code : code;
        });
        b.routes.put("api/bank/show", r -> {
            r.user();
            return b.seedList("pay_banks");
        });
        b.routes.put("api/bank/bankList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.seedList("pay_banks")) {
                JsonObject o = new JsonObject();
                o.add("name", e.getAsJsonObject().get("bank_name"));
                out.add(o);
            }
            return out;
        });
        // Binding a card: the SMS code goes to the card's reserved phone, confirm checks it.
        b.routes.put("api/bank/getSmsCode", r -> {
            JsonObject u = r.user(), c = new JsonObject();
            String card = r.str("bank_card"), phone = r.str("phone");
            if (!card.matches("\\d{12,19}")) throw new Backend.Fail("银行卡号格式不正确");
            if (!phone.matches("1\\d{10}")) throw new Backend.Fail("手机号码格式不正确");
            if (!r.str("idcard").matches("\\d{17}[\\dXx]")) throw new Backend.Fail("身份证号码格式不正确");
            for (JsonElement e : cards(u))
                if (e.getAsJsonObject().get("bank_card_no").getAsString().equals(card)) throw new Backend.Fail("该银行卡已绑定");
            for (String k : new String[]{"idcard", "bank_card", "username", "phone"}) c.addProperty(k, r.str(k));
            c.addProperty("bank_code", r.opt("bank_code", ""));
            u.add("bank_pending", c);
            b.sendSms(phone);
            return "验证码已发送";
        });
        b.routes.put("api/bank/confirm", r -> {
            JsonObject u = r.user(), p = u.getAsJsonObject("bank_pending");
            if (p == null || !p.get("bank_card").getAsString().equals(r.str("bank_card")) || !p.get("phone").getAsString().equals(r.str("phone")))
                throw new Backend.Fail("请先获取验证码");
            b.checkSms(r.str("phone"), r.str("code"));
            u.remove("bank_pending");
            JsonObject c = new JsonObject();
            int id = b.newId();
            c.addProperty("id", id);
            c.add("bank_card_no", p.get("bank_card"));
            for (String k : new String[]{"username", "idcard", "phone", "bank_code"}) c.add(k, p.get(k));
            String bankName = "";
            for (JsonElement e : b.seedList("pay_banks"))
                if (e.getAsJsonObject().get("bank_code").getAsString().equals(p.get("bank_code").getAsString()))
                    bankName = e.getAsJsonObject().get("bank_name").getAsString();
            c.addProperty("bank_name", bankName);
            for (String k : new String[]{"bank_branch", "province", "city"}) c.addProperty(k, "");
            c.addProperty("no_agree", "AG" + id);
            cards(u).add(c);
            mirror(u);
            return c;
        });
        b.routes.put("api/bank/bindList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cards(r.user())) {
                JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                String no = c.get("bank_card_no").getAsString();
                o.add("id", c.get("id"));
                o.addProperty("bank_card_no", c.get("bank_name").getAsString() + " " + no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
                out.add(o);
            }
            return out;
        });
        b.routes.put("api/bank/resetData", r -> {
            JsonObject c = card(r.user(), r.str("id"));
            c.addProperty("bank_name", r.str("bankName"));
            for (String k : new String[]{"bank_branch", "province", "city"}) c.addProperty(k, r.str(k));
            return "开户行信息已保存";
        });
        b.routes.put("api/bank/checkFull", r -> {
            JsonObject c = card(r.user(), r.str("id"));
            for (String k : new String[]{"bank_name", "bank_branch", "province", "city"})
                if (c.get(k).getAsString().isEmpty()) throw new Backend.Fail("请补充开户行信息");
            return "开户信息完整";
        });
        b.routes.put("api/bank/withdraw", r -> {
            JsonObject u = r.user(), c = card(u, r.str("id")), w = new JsonObject();
            BigDecimal money = new BigDecimal(r.str("money")), left = new BigDecimal(u.get("money").getAsString()).subtract(money);
            if (money.signum() <= 0) throw new Backend.Fail("提现金额不正确");
            if (left.signum() < 0) throw new Backend.Fail("可提现余额不足");
            u.addProperty("money", left.setScale(2).toString());
            u.addProperty("withdrawal", new BigDecimal(u.has("withdrawal") ? u.get("withdrawal").getAsString() : "0").add(money).setScale(2).toString());
            w.addProperty("amount", money.setScale(2).toString());
            w.add("card_id", c.get("id"));
            w.addProperty("style", 2);
            w.addProperty("status", 100);
            w.addProperty("timestamp", System.currentTimeMillis() / 1000);
            arr(u, "withdrawals").add(w);
            return "提现申请已提交";
        });
        // The SMS step of a card purchase: the code goes to the card's reserved phone.
        Backend.Handler sms = r -> {
            JsonObject c = card(r.user(), r.str("id"));
            if (r.path.endsWith("buyVipSms")) plan(b, r.num("grade", 0));
            String phone = c.get("phone").getAsString();
            b.sendSms(phone);
            return "验证码已发送至尾号" + phone.substring(7) + "的手机";
        };
        b.routes.put("api/bank/buyVipSms", sms);
        b.routes.put("api/bank/buyCouponSms", sms);
        // Quick pay with a bound card: answers the order that the app hands to the payment SDK.
        b.routes.put("api/bank/llBuyVip", r -> {
            JsonObject u = r.user(), c = card(u, r.str("id")), p = plan(b, r.num("grade", 0));
            JsonObject o = order(b, u, p, "2", c);
            return sdkOrder(u, c, o.get("code").getAsString(), o.get("money").getAsString(), p.get("name").getAsString());
        });
        b.routes.put("api/bank/llBuyCoupon", r -> {
            JsonObject u = r.user(), c = card(u, r.str("id")), g = ShopApi.coupon(b, r.str("goods_no"));
            r.params.put("pay_style", "2");
            JsonObject data = (JsonObject) b.routes.get("api/coupon/order_pay").handle(r);
            JsonArray orders = ShopApi.orders(u);
            orders.get(orders.size() - 1).getAsJsonObject().add("card_id", c.get("id"));
            String money = new BigDecimal(g.get("price").getAsInt() * r.num("count", 0)).setScale(2).toString();
            return sdkOrder(u, c, data.get("code").getAsString(), money, g.get("name").getAsString());
        });
        b.routes.put("api/bank/buyVipQuery", r -> paidAnswer(latest(arr(r.user(), "pay_orders"), o -> o.get("pay_style").getAsString().equals("2"))));
        b.routes.put("api/bank/buyCouponQuery", r -> paidAnswer(latest(ShopApi.orders(r.user()), o -> o.has("card_id"))));
        // Subscribing with the bound card: the SMS code confirms the order, which stays unpaid.
        b.routes.put("api/bank/buyVip", r -> {
            JsonObject u = r.user();
            if (cards(u).size() == 0) throw new Backend.Fail("请先绑定银行卡");
            JsonObject c = cards(u).get(cards(u).size() - 1).getAsJsonObject();
            order(b, u, plan(b, r.num("id", 0)), "sub", c);
            b.sendSms(c.get("phone").getAsString());
            return null;
        });
        b.routes.put("api/pay/confirm", r -> {
            JsonObject u = r.user(), o = latest(arr(u, "pay_orders"), x -> x.get("pay_style").getAsString().equals("sub"));
            if (o == null || o.get("confirmed").getAsBoolean()) throw new Backend.Fail("请先获取验证码");
            b.checkSms(card(u, o.get("card_id").getAsString()).get("phone").getAsString(), r.str("code"));
            o.addProperty("confirmed", true);
            return "支付请求已提交";
        });
        b.routes.put("api/pay/queryStatus", r -> paidAnswer(latest(arr(r.user(), "pay_orders"), o -> o.get("pay_style").getAsString().equals("sub"))));

        // The payment SDK's server: pay, sign and WeChat pay are not rebuilt and refuse every order.
        Backend.Handler pay = r -> {
            JsonObject o = orderByCode(b, r.opt("no_order", ""));
            if (o == null) return sdk("3001", "订单不存在");
            JsonObject last = new JsonObject();
            for (String k : new String[]{"flag_chnl", "basicSettingDomain", "sign_type", "sign"}) last.addProperty(k, r.opt(k, ""));
            o.add("last_pay_request", last);
            return sdk("1008", "支付服务暂不可用，订单未支付");
        };
        b.routes.put("securepay/securePay", pay);
        b.routes.put("securepay/secureSign", pay);
        b.routes.put("securepay/wechatPay", pay);
        b.routes.put("securepay/ebankPayBillQuery", r -> {
            JsonObject o = orderByCode(b, r.opt("no_order", ""));
            return o == null ? sdk("3001", "订单不存在") : o.get("paid").getAsBoolean() ? sdk("0000", "交易成功") : sdk("3003", "订单未支付");
        });
        // Card management of the SDK's user (user_id and token are the app's), by the card's agreement number.
        Backend.Handler manage = r -> {
            JsonObject u = b.userByToken(r.params.get("token")), c = null;
            if (u == null || !u.get("id").getAsString().equals(r.opt("user_id", ""))) return sdk("3004", "用户信息无效");
            for (JsonElement e : cards(u))
                if (e.getAsJsonObject().get("no_agree").getAsString().equals(r.opt("no_agree", ""))) c = e.getAsJsonObject();
            if (c == null) return sdk("3005", "签约协议不存在");
            if (r.path.endsWith("unbindCard")) {
                cards(u).remove(c);
                mirror(u);
                return sdk("0000", "解约成功");
            }
            if (!r.opt("bind_mob", "").matches("1\\d{10}")) return sdk("3006", "手机号码格式不正确");
            c.addProperty("phone", r.str("bind_mob"));
            mirror(u);
            return sdk("0000", "修改成功");
        };
        b.routes.put("securepay/unbindCard", manage);
        b.routes.put("securepay/changeBindMob", manage);

        // The IP router: offers this machine's address, signed with the router's own key.
        Backend.Handler router = r -> {
            state(b).getAsJsonArray("router_asks").add(r.path.substring(9));
            String here = URI.create(System.getProperty("jiyu.server")).getAuthority();
            JsonObject o = new JsonObject(), data = new JsonObject();
            data.addProperty("preferedIp", here);
            data.addProperty("ipList", here);
            Map<String, String> sorted = new TreeMap<>();
            for (Map.Entry<String, JsonElement> e : data.entrySet()) sorted.put(e.getKey(), e.getValue().getAsString());
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : sorted.entrySet()) s.append(s.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(state(b).get("router_key").getAsString().getBytes("UTF-8"), "HmacMD5"));
            o.addProperty("code", "ok");
            o.addProperty("sign", Base64.getEncoder().encodeToString(mac.doFinal(s.toString().getBytes("UTF-8"))));
            o.add("data", data);
            return new Backend.Raw(o);
        };
        b.routes.put("iprouter/main", router);
        b.routes.put("iprouter/backup", router);
    }

    /** A test's own call: marks the order paid, as the payment service would; a VIP order sets the grade. */
    public static void markPaid(Backend b, String code) {
        synchronized (b) {
            JsonObject o = orderByCode(b, code);
            if (o == null) throw new IllegalArgumentException("no order " + code);
            o.addProperty("paid", true);
            if (!o.has("grade")) return;
            JsonObject u = b.users.get(o.get("phone").getAsString()), p = plan(b, o.get("grade").getAsInt());
            u.addProperty("grade", o.get("grade").getAsInt());
            u.addProperty("grade_due_time", LocalDateTime.now().plusDays(p.get("days").getAsInt()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
    }

    public static JsonObject state(Backend b) {
        synchronized (STATE) {
            return STATE.get(b);
        }
    }

    private static JsonObject plan(Backend b, int id) {
        for (JsonElement e : b.seedList("vip_plans"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Backend.Fail("会员等级不存在");
    }

    private static JsonObject order(Backend b, JsonObject u, JsonObject plan, String payStyle, JsonObject card) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "VIP" + b.newId());
        o.add("phone", u.get("phone"));
        o.add("grade", plan.get("id"));
        o.addProperty("pay_style", payStyle);
        if (card != null) o.add("card_id", card.get("id"));
        o.add("money", plan.get("present_price"));
        o.addProperty("paid", false);
        o.addProperty("confirmed", false);
        arr(u, "pay_orders").add(o);
        return o;
    }

    /** The order the app passes to SecurePayService: a JSON text whose values survive the app's removal of quotes. */
    private static String sdkOrder(JsonObject u, JsonObject card, String code, String money, String name) {
        JsonObject o = new JsonObject();
        // This order has a fixed partner id and no sign_type or sign field, while a merchant's
        // real order for the payment SDK carries its own partner id and a signature; the securepay
        // handlers here only record the sign fields of a pay request and never check them.
        o.addProperty("oid_partner", "standin");
        o.addProperty("user_id", u.get("id").getAsString());
        o.addProperty("no_order", code);
        o.addProperty("dt_order", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        o.addProperty("money_order", money);
        o.addProperty("name_goods", name);
        o.add("no_agree", card.get("no_agree"));
        return o.toString();
    }

    private static JsonObject orderByCode(Backend b, String code) {
        for (JsonObject u : b.users.values())
            for (String list : new String[]{"pay_orders", "coupon_orders"})
                for (JsonElement e : arr(u, list))
                    if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject latest(JsonArray orders, Predicate<JsonObject> which) {
        for (int i = orders.size() - 1; i >= 0; i--)
            if (which.test(orders.get(i).getAsJsonObject())) return orders.get(i).getAsJsonObject();
        return null;
    }

    private static String paidAnswer(JsonObject o) {
        if (o == null) throw new Backend.Fail("没有待查询的订单");
        if (!o.get("paid").getAsBoolean()) throw new Backend.Fail("订单未支付");
        return "支付成功";
    }

    private static JsonObject card(JsonObject u, String id) {
        for (JsonElement e : cards(u))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Backend.Fail("银行卡不存在");
    }

    private static JsonArray cards(JsonObject u) {
        return arr(u, "cards");
    }

    /** Keeps UserApi's "bankcard" (has_bank, is_bankcard, api/bank/list) on the latest bound card. */
    private static void mirror(JsonObject u) {
        JsonArray cards = cards(u);
        if (cards.size() == 0) {
            u.remove("bankcard");
            return;
        }
        JsonObject c = cards.get(cards.size() - 1).getAsJsonObject(), m = new JsonObject();
        m.add("bank_card_no", c.get("bank_card_no"));
        m.add("name", c.get("username"));
        m.add("idcard", c.get("idcard"));
        m.add("bank_phone", c.get("phone"));
        u.add("bankcard", m);
    }

    private static JsonArray arr(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonArray());
        return u.getAsJsonArray(name);
    }

    private static Backend.Raw sdk(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", code);
        o.addProperty("ret_msg", msg);
        return new Backend.Raw(o);
    }
}
