/*
 * Backend stand-in: the sign-in calendar and coins (api/sign/*, posted by ui.fragment.SignFragment).
 * Per user (on the user's JsonObject): "sign_days" the signed dates, "sign_id" the sign record id,
 * "sign_claims" the streak red packets taken, "sign_task" task progress and claims, "gold_coin" the
 * coins (the game centre credits them too), "money" the cash. Today is the clock's date. Seed:
 * sign_day_coins, sign_streak_rewards, sign_share_coin, sign_games, sign_tasks.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

class SignApi {
    static final int[] STREAK_DAYS = {0, 7, 15, 30};
    static final int EXCHANGE_MIN = 10000, EXCHANGE_SCALE = 10000;

    static void register(Backend b) {
        b.routes.put("api/sign/gold_coin", r -> r.user().get("gold_coin").getAsInt());
        b.routes.put("api/sign/signedCount", r -> {
            JsonObject u = r.user();
            if (!u.has("sign_id")) u.addProperty("sign_id", String.valueOf(b.newId()));
            LocalDate today = LocalDate.now();
            JsonArray days = new JsonArray();
            int count = 0;
            for (int d = 1; d <= today.lengthOfMonth(); d++) {
                boolean signed = signed(u, today.withDayOfMonth(d));
                count += signed ? 1 : 0;
                JsonObject day = new JsonObject();
                day.addProperty("date", d);
                day.addProperty("state", signed ? 1 : 0);
                day.addProperty("gold_coin", dayCoin(b, d));
                days.add(day);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", u.get("sign_id").getAsString());
            data.addProperty("sign_count", String.valueOf(count));
            data.add("sign_date", days);
            return data;
        });
        b.routes.put("api/sign/signed", r -> {
            JsonObject u = r.user();
            int state = r.num("state", 1);
            LocalDate today = LocalDate.now();
            if (signed(u, today)) throw new Backend.Fail("今日已签到");
            list(u, "sign_days").add(today.toString());
            return addCoins(u, dayCoin(b, today.getDayOfMonth()) * (state == 2 ? 2 : 1));
        });
        b.routes.put("api/sign/reward_info", r -> {
            r.user();
            return reward(b, r.num("state", 0)).setScale(2) + "元";
        });
        b.routes.put("api/sign/getPoints", r -> {
            JsonObject u = r.user();
            int state = r.num("state", 0);
            BigDecimal money = reward(b, state);
            if (!r.str("id").equals(u.has("sign_id") ? u.get("sign_id").getAsString() : null))
                throw new Backend.Fail("签到记录不存在");
            LocalDate end = signed(u, LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
            int streak = 0;
            while (end.minusDays(streak).getMonth() == end.getMonth() && signed(u, end.minusDays(streak))) streak++;
            if (streak != STREAK_DAYS[state]) throw new Backend.Fail("连续签到" + STREAK_DAYS[state] + "天才可领取");
            // One packet per tier and run of days: the run is named by its first day.
            String claim = state + "@" + end.minusDays(streak - 1);
            if (list(u, "sign_claims").contains(new JsonPrimitive(claim)))
                throw new Backend.Fail("红包已领取");
            list(u, "sign_claims").add(claim);
            addMoney(u, money);
            return money.setScale(2).toString();
        });
        b.routes.put("api/sign/exchange", r -> {
            JsonObject u = r.user();
            int coins = r.num("state", 0);
            if (coins < EXCHANGE_MIN) throw new Backend.Fail("您的金币数还未达到" + EXCHANGE_MIN);
            if (coins > u.get("gold_coin").getAsInt()) throw new Backend.Fail("金币不足");
            BigDecimal money = new BigDecimal(coins).divide(new BigDecimal(EXCHANGE_SCALE), 2, RoundingMode.DOWN);
            addCoins(u, -coins);
            addMoney(u, money);
            return money.toString();
        });
        b.routes.put("api/sign/game_info", r -> {
            r.user();
            return b.seedList("sign_games");
        });
        b.routes.put("api/sign/share_notice", r -> {
            JsonObject u = r.user();
            task(u).addProperty("share@" + LocalDate.now(), progress(u, "share", true) + 1);
            task(u).addProperty("share", progress(u, "share", false) + 1);
            return addCoins(u, b.seed.get("sign_share_coin").getAsInt());
        });
        b.routes.put("api/sign/sign_task", r -> {
            JsonObject u = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"sign_newbie_task", "daily_tasks"}) {
                JsonArray out = new JsonArray();
                for (JsonElement e : b.seed.getAsJsonObject("sign_tasks").getAsJsonArray(kind)) {
                    JsonObject t = e.getAsJsonObject().deepCopy();
                    boolean daily = kind.equals("daily_tasks");
                    int done = progress(u, t.get("track").getAsString(), daily), total = t.get("total").getAsInt();
                    boolean claimed = task(u).has(claimKey(t.get("name").getAsString(), daily));
                    if (daily) t.addProperty("completed", Math.min(done, total));
                    t.addProperty("state", claimed ? (daily ? 9 : 7) : done >= total ? (daily ? 8 : 6) : t.remove("todo").getAsInt());
                    t.remove("todo");
                    t.remove("track");
                    out.add(t);
                }
                data.put(kind, out);
            }
            return data;
        });
        b.routes.put("api/sign/receive_rewards", r -> {
            JsonObject u = r.user();
            String name = r.str("name");
            boolean daily = "2".equals(r.str("classify"));
            for (JsonElement e : b.seed.getAsJsonObject("sign_tasks").getAsJsonArray(daily ? "daily_tasks" : "sign_newbie_task")) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("name").getAsString().equals(name)) continue;
                // The screen shows "data" whether or not the claim went through.
                if (task(u).has(claimKey(name, daily))) return refusal("奖励已领取");
                if (progress(u, t.get("track").getAsString(), daily) < t.get("total").getAsInt()) return refusal("任务未完成");
                int coins = t.get(daily ? "reward" : "num").getAsInt();
                task(u).addProperty(claimKey(name, daily), true);
                addCoins(u, coins);
                return "领取成功，获得" + coins + "金币";
            }
            return refusal("任务不存在");
        });
    }

    static boolean signed(JsonObject u, LocalDate day) {
        return list(u, "sign_days").contains(new JsonPrimitive(day.toString()));
    }

    static int dayCoin(Backend b, int day) {
        JsonArray coins = b.seed.getAsJsonArray("sign_day_coins");
        return coins.get((day - 1) % coins.size()).getAsInt();
    }

    static BigDecimal reward(Backend b, int state) {
        if (state < 1 || state > 3) throw new Backend.Fail("红包类型错误");
        return b.seed.getAsJsonArray("sign_streak_rewards").get(state - 1).getAsBigDecimal();
    }

    static JsonArray list(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonArray());
        return u.getAsJsonArray(name);
    }

    static JsonObject task(JsonObject u) {
        if (!u.has("sign_task")) u.add("sign_task", new JsonObject());
        return u.getAsJsonObject("sign_task");
    }

    /** How often the user did the tracked thing: today (daily) or ever (newbie). Untracked: 0. */
    static int progress(JsonObject u, String track, boolean daily) {
        String today = LocalDate.now().toString();
        if (track.equals("sign")) return signed(u, LocalDate.now()) || (!daily && list(u, "sign_days").size() > 0) ? 1 : 0;
        String key = daily ? track + "@" + today : track;
        return task(u).has(key) ? task(u).get(key).getAsInt() : 0;
    }

    static String claimKey(String name, boolean daily) {
        return "claim:" + name + (daily ? "@" + LocalDate.now() : "");
    }

    static int addCoins(JsonObject u, int coins) {
        u.addProperty("gold_coin", u.get("gold_coin").getAsInt() + coins);
        return u.get("gold_coin").getAsInt();
    }

    static void addMoney(JsonObject u, BigDecimal money) {
        u.addProperty("money", new BigDecimal(u.get("money").getAsString()).add(money).setScale(2).toString());
    }

    static Backend.Raw refusal(String msg) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("code", "SN000");
        o.put("msg", msg);
        o.put("data", msg);
        return new Backend.Raw(o);
    }
}
