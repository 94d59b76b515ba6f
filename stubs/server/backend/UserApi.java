/*
 * Backend stand-in: users, tokens, SMS codes, login, profile (my_data), avatar, invites, income, the
 * bound bank card, system messages, feedback and the app's config. Seed: "user_config" (agreement
 * addresses, customer service, about-us switch, new-user days, invite reward), "user_share" (the share
 * of a task, its address ending in the user's invite code), "web_entries", "card_reports",
 * "system_messages".
 * Fields kept on the user object: password, created_at, inviter (phone), invite_paid, alipay,
 * bankcard {bank_card_no, name, idcard, bank_phone}, withdrawal (total paid out), grade_due_time,
 * incomes [{name, money, created_at, type}], feedbacks [...]. Money earned goes through earn().
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class UserApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] GRADES = {"普通用户", "周会员", "月会员", "年会员"};

    static void register(Backend b) {
        b.routes.put("api/sms/send", r -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) throw new Backend.Fail("手机号码格式不正确");
            b.sendSms(phone);
            return null;
        });
        // By SMS code (registers a new phone, with the inviter's invite code) or by password.
        b.routes.put("api/login", r -> {
            String phone = r.str("phone");
            JsonObject u;
            if (r.params.containsKey("password")) {
                u = b.users.get(phone);
                if (u == null || !r.str("password").equals(str(u, "password", null))) throw new Backend.Fail("账号或密码错误");
                u = b.login(phone);
            } else {
                b.checkSms(phone, r.str("code"));
                boolean fresh = !b.users.containsKey(phone);
                u = b.login(phone);
                if (fresh) for (JsonObject o : b.users.values())
                    if (o != u && o.get("invite_code").getAsString().equals(r.opt("invite_code", ""))) u.addProperty("inviter", o.get("phone").getAsString());
            }
            created(u);
            JsonObject info = new JsonObject(), d = new JsonObject();
            info.add("id", u.get("id"));
            info.add("phone", u.get("phone"));
            info.addProperty("fid_style", u.has("inviter") ? 1 : 2);
            info.add("benefits", HomeApi.benefits(u));
            d.add("access_token", u.get("token"));
            d.add("info", info);
            return d;
        });
        b.routes.put("api/me", r -> {
            JsonObject u = r.user(), o = new JsonObject();
            for (String k : new String[]{"id", "phone", "name", "avatar"}) o.add(k, u.get(k));
            return o;
        });
        b.routes.put("api/user/share", r -> {
            JsonObject o = b.seed.getAsJsonObject("user_share").deepCopy();
            o.addProperty("url", o.get("url").getAsString() + r.user().get("invite_code").getAsString());
            return o;
        });
        b.routes.put("api/user/forgetPwd", r -> {
            String phone = r.str("phone");
            JsonObject u = b.users.get(phone);
            if (u == null) throw new Backend.Fail("该手机号未注册");
            b.checkSms(phone, r.str("code"));
            if (!r.str("password").equals(r.str("password_confirmation"))) throw new Backend.Fail("两次输入的密码不一致");
            u.addProperty("password", r.str("password"));
            return null;
        });
        // Also the job skin's http://jiyujob.example/api/user/my_data: a job token's request goes to JobApi.
        b.routes.put("api/user/my_data", r -> JobApi.of(b).tokens.containsKey(r.params.get("token")) ? JobApi.of(b).myData(r) : myData(b, r.user()));
        b.routes.put("api/user/update_my_name", r -> {
            r.user().addProperty("name", r.str("name"));
            return null;
        });
        // The avatar's new address (the uploaded file is kept by its size only). Without a token (the task
        // proof upload, UploadImageHelper) it only answers the file's address.
        b.routes.put("api/user/update_img", r -> {
            JsonObject u = b.userByToken(r.params.get("token"));
            byte[] f = r.files.get("file");
            if (f == null || f.length == 0) throw new Backend.Fail("请选择图片");
            if (u == null) return System.getProperty("jiyu.server", "/") + "uploads/img_" + b.newId() + ".jpg";
            String url = System.getProperty("jiyu.server", "/") + "uploads/avatar_" + u.get("id").getAsString() + "_" + b.newId() + ".jpg";
            u.addProperty("avatar", url);
            u.addProperty("avatar_size", f.length);
            return url;
        });
        b.routes.put("api/user/select_alinumber", r -> {
            String a = str(r.user(), "alipay", "");
            if (a.isEmpty()) throw new Backend.Fail("未绑定支付宝账号");
            return a;
        });
        // The users that registered with this user's invite code; first_task is the reward their first
        // finished task brought.
        b.routes.put("api/user/invitation_record", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonObject o : b.users.values()) {
                if (!u.get("phone").getAsString().equals(str(o, "inviter", null))) continue;
                JsonObject v = new JsonObject();
                v.add("avatar", o.get("avatar"));
                String p = o.get("phone").getAsString();
                v.addProperty("phone", p.substring(0, 3) + "****" + p.substring(7));
                v.addProperty("first_task", o.has("invite_paid") ? "+" + new BigDecimal(config(b).get("invite_reward").getAsString()).stripTrailingZeros().toPlainString() + "元" : "未完成首个任务");
                out.add(v);
            }
            return out;
        });
        b.routes.put("api/user/total_detail", r -> {
            JsonArray in = incomes(r.user());
            JsonArray all = new JsonArray();
            for (int i = in.size() - 1; i >= 0; i--) all.add(in.get(i));
            return r.page(all, 10);
        });
        b.routes.put("api/bank/list", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            if (u.has("bankcard")) {
                JsonObject c = new JsonObject();
                c.add("number", u.getAsJsonObject("bankcard").get("bank_card_no"));
                out.add(c);
            }
            return out;
        });
        // The agreements signed for the bound card (type 0); none without a card.
        b.routes.put("api/user/report", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            if (u.has("bankcard")) for (JsonElement e : b.seedList("card_reports"))
                if (e.getAsJsonObject().get("type").getAsInt() == r.num("type", 0)) out.add(e);
            return out;
        });
        b.routes.put("api/message/show", r -> {
            r.user();
            return r.page(b.seedList("system_messages"), 10);
        });
        b.routes.put("api/user/feedback", r -> {
            JsonObject u = r.user(), f = new JsonObject();
            f.addProperty("content", r.str("content"));
            f.addProperty("created_at", LocalDateTime.now().format(TIME));
            arr(u, "feedbacks").add(f);
            return null;
        });
        b.routes.put("api/config/getConfig", r -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"registration_agreement", "service_agreement", "debit_agreement", "working_hours", "customer_service_telephone"})
                o.add(k, config(b).get(k));
            return o;
        });
        b.routes.put("api/config/About_us", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.add("state", config(b).get("about_us_state"));
            return o;
        });
        b.routes.put("api/website/getWebLisets", r -> {
            r.user();
            return b.seedList("web_entries");
        });
    }

    /** The profile that my_data answers: every field that MyInfoResult.MyInfoData and UserInfoRep read. */
    static JsonObject myData(Backend b, JsonObject u) {
        created(u);
        JsonObject o = new JsonObject();
        int grade = u.get("grade").getAsInt();
        BigDecimal total = BigDecimal.ZERO.setScale(2), task = total, invite = total, today = total;
        for (JsonElement e : incomes(u)) {
            JsonObject i = e.getAsJsonObject();
            BigDecimal m = new BigDecimal(i.get("money").getAsString());
            total = total.add(m);
            if ("task".equals(str(i, "type", ""))) task = task.add(m);
            if ("invite".equals(str(i, "type", ""))) invite = invite.add(m);
            if (i.get("created_at").getAsString().startsWith(LocalDate.now().toString())) today = today.add(m);
        }
        String money = u.get("money").getAsString(), withdrawal = str(u, "withdrawal", "0.00");
        o.add("id", u.get("id"));
        o.add("uid", u.get("id"));
        for (String k : new String[]{"phone", "name", "avatar", "grade"}) o.add(k, u.get(k));
        o.addProperty("gradeName", GRADES[grade]);
        o.addProperty("grade_due_time", str(u, "grade_due_time", ""));
        o.addProperty("income_total", total.toString());
        o.addProperty("income_task", task.toString());
        o.addProperty("income_invite", invite.toString());
        o.addProperty("income_today", today);
        o.addProperty("balance", money);
        o.addProperty("can_withdrawal", new BigDecimal(money));
        o.addProperty("withdrawal", withdrawal);
        o.addProperty("is_tixian_record", new BigDecimal(withdrawal).signum() > 0 ? "1" : "0");
        o.addProperty("invites_code", u.get("invite_code").getAsString());
        o.addProperty("newcomer_end_time", LocalDateTime.parse(u.get("created_at").getAsString(), TIME)
                .plusDays(config(b).get("newcomer_days").getAsInt()).format(TIME));
        o.addProperty("sign_get_points", String.valueOf(u.get("gold_coin").getAsInt()));
        o.add("benefits", HomeApi.benefits(u));
        o.add("is_bankcard", u.get("bankcard"));
        o.addProperty("has_bank", u.has("bankcard") ? 1 : 0);
        int ali = str(u, "alipay", "").isEmpty() ? 0 : 1;
        o.addProperty("is_alinumber", ali);
        o.addProperty("has_alipay", ali);
        o.addProperty("hasPwd", u.has("password") ? 1 : 0);
        o.addProperty("red_bag", u.has("red_bag") ? 1 : 0);
        o.addProperty("is_one_hundred_reward", u.has("hundred") ? 1 : 0);
        o.addProperty("is_receive_one_hundred", u.has("hundred") && u.getAsJsonObject("hundred").has("one_hundred_reward")
                && u.getAsJsonObject("hundred").get("one_hundred_reward").getAsInt() == 1 ? 1 : 0);
        return o;
    }

    /** Credits money to the user's balance and writes it into the income detail (type: task, invite ...). */
    static void earn(JsonObject u, String type, String name, String amount) {
        u.addProperty("money", new BigDecimal(u.get("money").getAsString()).add(new BigDecimal(amount)).setScale(2).toString());
        JsonObject i = new JsonObject();
        i.addProperty("name", name);
        i.addProperty("money", new BigDecimal(amount).setScale(2).toString());
        i.addProperty("created_at", LocalDateTime.now().format(TIME));
        i.addProperty("type", type);
        incomes(u).add(i);
    }

    /** A finished task's reward; the first one of an invited user also pays the inviter's invite reward. */
    static void taskDone(Backend b, JsonObject u, String taskName, String reward) {
        earn(u, "task", taskName, reward);
        if (u.has("inviter") && !u.has("invite_paid")) {
            u.addProperty("invite_paid", 1);
            earn(b.users.get(u.get("inviter").getAsString()), "invite", "邀请好友" + u.get("name").getAsString(), config(b).get("invite_reward").getAsString());
        }
    }

    private static void created(JsonObject u) {
        if (!u.has("created_at")) u.addProperty("created_at", LocalDateTime.now().format(TIME));
    }

    private static JsonArray incomes(JsonObject u) {
        return arr(u, "incomes");
    }

    private static JsonArray arr(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonArray());
        return u.getAsJsonArray(name);
    }

    private static JsonObject config(Backend b) {
        return b.seed.getAsJsonObject("user_config");
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }
}
