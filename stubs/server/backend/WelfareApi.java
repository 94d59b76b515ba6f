/*
 * Backend stand-in: welfare, invites and rewards. The hundred-yuan welfare (HundredWelfareActivity),
 * the welfare section's ticker, tasks and red bag (WelfareSectionActivity, SimpleFakeAdsActivity) and
 * the treasure hunt's page (api/docking/one_yuan_purchase). Per user (on the user's JsonObject):
 * "hundred" the three reward flags once the user took the hundred-yuan task (0 open, 1 paid),
 * "red_bag" the red bag's amount once paid; coins go to "gold_coin", cash through UserApi.earn.
 * Seed: welfare_red_bag, welfare_news, welfare_tasks, duobao_url.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

class WelfareApi {
    /** The rewards at 2, 3 and 4 finished tasks: 1000 coins, 3000 coins, 100 yuan. */
    static final String[] REWARDS = {"one_thousand_gold_coins", "three_thousand_gold_coins", "one_hundred_reward"};
    static final int[] REWARD_COINS = {1000, 3000};
    static final BigDecimal HUNDRED = new BigDecimal("100.00");

    static void register(Backend b) {
        b.routes.put("api/user/select_one_hundred_reward", r -> hundred(b, r.user()));
        b.routes.put("api/user/receive_one_hundred_reward", r -> {
            JsonObject u = r.user();
            if (u.has("hundred")) throw new Backend.Fail("已领取百元福利任务");
            JsonObject flags = new JsonObject();
            for (String k : REWARDS) flags.addProperty(k, 0);
            u.add("hundred", flags);
            return "领取成功";
        });
        // Pays the highest reached reward not paid yet, each once.
        b.routes.put("api/user/receive_reward", r -> {
            JsonObject u = r.user();
            int num = hundred(b, u).get("num").getAsInt();
            JsonObject flags = u.getAsJsonObject("hundred");
            for (int level = num; level >= 2; level--) {
                if (flags.get(REWARDS[level - 2]).getAsInt() == 1) continue;
                flags.addProperty(REWARDS[level - 2], 1);
                if (level == 4) {
                    UserApi.earn(u, "welfare", "百元福利红包", HUNDRED.toString());
                    return HUNDRED + "元";
                }
                SignApi.addCoins(u, REWARD_COINS[level - 2]);
                return REWARD_COINS[level - 2] + "金币";
            }
            throw new Backend.Fail(num < 2 ? "进度还未到" : "您已经领取过了");
        });
        // The welfare section's red bag, once per user, after watching a task's ad page.
        b.routes.put("api/user/redBag", r -> {
            JsonObject u = r.user();
            if (u.has("red_bag")) throw new Backend.Fail("红包已领取过了");
            BigDecimal money = b.seed.get("welfare_red_bag").getAsBigDecimal().setScale(2);
            UserApi.earn(u, "welfare", "福利专区红包", money.toString());
            u.addProperty("red_bag", money.toString());
            return money.toString();
        });
        // The ticker: who took the red bag (phone masked), then the seed's lines.
        b.routes.put("api/message/getList", r -> {
            r.user();
            JsonArray out = new JsonArray();
            for (JsonObject o : b.users.values()) {
                if (!o.has("red_bag")) continue;
                String phone = o.get("phone").getAsString();
                JsonObject line = new JsonObject();
                line.addProperty("content", "用户" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4)
                        + " 领取了" + o.get("red_bag").getAsString() + "元红包");
                out.add(line);
            }
            out.addAll(b.seedList("welfare_news"));
            return out;
        });
        // Groups of three tasks, each with its ad images; the screen picks one group.
        b.routes.put("api/task/randTask", r -> {
            r.user();
            return b.seedList("welfare_tasks");
        });
        b.routes.put("api/docking/one_yuan_purchase", r ->
                b.seed.get("duobao_url").getAsString() + "?uid=" + r.user().get("id").getAsString());
    }

    /** The four tasks' progress, the finished count and the reward flags; refused before the user took the task. */
    static JsonObject hundred(Backend b, JsonObject u) {
        if (!u.has("hundred")) throw new Backend.Fail("尚未领取百元福利");
        JsonObject d = new JsonObject();
        int num = task(d, "sign_fifteen_days_reward", signStreak(u), 15)
                + task(d, "twenty_one_category_task", appTasksDone(b, u), 20)
                + task(d, "twenty_friends", invitees(b, u), 20)
                + task(d, "twenty_xianwan_task", u.has("xianwan_tasks") ? u.get("xianwan_tasks").getAsInt() : 0, 20);
        d.addProperty("num", num);
        d.add("whether_one_hundred_reward", u.get("hundred").deepCopy());
        return d;
    }

    private static int task(JsonObject d, String name, int done, int total) {
        JsonObject t = new JsonObject();
        t.addProperty("num", Math.min(done, total));
        t.addProperty("state", done >= total ? 1 : 0);
        d.add(name, t);
        return done >= total ? 1 : 0;
    }

    /** Days signed in a row up to today (or yesterday while today is not signed yet). */
    static int signStreak(JsonObject u) {
        LocalDate day = SignApi.signed(u, LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (SignApi.signed(u, day.minusDays(n))) n++;
        return n;
    }

    /** App tasks (category 1) the reviewer finished (TaskApi's state "3"). */
    static int appTasksDone(Backend b, JsonObject u) {
        int n = 0;
        for (JsonElement e : b.seed.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonElement p = u.has("tasks") ? u.getAsJsonObject("tasks").get(t.get("id").getAsString()) : null;
            if (t.get("category").getAsInt() == 1 && p != null && "3".equals(p.getAsJsonObject().get("state").getAsString())) n++;
        }
        return n;
    }

    /** Users registered with this user's invite code (UserApi's "inviter"). */
    static int invitees(Backend b, JsonObject u) {
        int n = 0;
        for (JsonObject o : b.users.values()) if (o.has("inviter") && o.get("inviter").getAsString().equals(u.get("phone").getAsString())) n++;
        return n;
    }
}
