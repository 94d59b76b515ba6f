/*
 * Backend stand-in: the home page's endpoints (banner, notices, daily picks, hot tasks, grab-task
 * sessions, XianWan ad tasks, new-user red packets, last login) and the shopping tab's categories.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HomeApi {

    static void register(Backend b) {
        b.routes.put("api/ad/getLoopAdlists", r -> b.seedList("home_banners"));
        b.routes.put("api/ad/getnwes", r -> b.seedList("home_notices"));
        // Daily picks: the tasks with places left, richest reward first (the page shows four).
        b.routes.put("api/tasks/dailySelection", r -> {
            List<JsonObject> out = tasks(b, r);
            out.removeIf(t -> t.get("number").getAsInt() <= 0);
            out.sort(Comparator.comparing((JsonObject t) -> new BigDecimal(t.get("vip_money_reward").getAsString())).reversed());
            return out;
        });
        // Hot tasks: most takers first, eight a page.
        b.routes.put("api/tasks/homeTask", r -> {
            List<JsonObject> all = tasks(b, r);
            all.sort(Comparator.comparing((JsonObject t) -> t.get("random_num").getAsInt()).reversed());
            JsonObject o = new JsonObject();
            o.add("popular", r.page(all, 8));
            return o;
        });
        // The session in progress now, else the next one today, else none ("暂无场次"). start_time is
        // the clock time it opens, end_time how long it runs (HH:mm).
        b.routes.put("api/tasks/start_time", r -> {
            LocalTime now = LocalTime.now();
            for (JsonElement e : b.seed.getAsJsonArray("rob_sessions")) {
                LocalTime start = LocalTime.parse(e.getAsJsonObject().get("start_time").getAsString());
                String[] d = e.getAsJsonObject().get("end_time").getAsString().split(":");
                LocalTime end = start.plusHours(Integer.parseInt(d[0])).plusMinutes(Integer.parseInt(d[1]));
                if (now.isBefore(start) || now.isBefore(end) && end.isAfter(start)) return e;
            }
            return null;
        });
        // The ad wall's offers: not paged here, the home page shows the first four.
        b.routes.put("api/xianwamgame/ads_lists", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.addProperty("ptype", r.num("ptype", 2));
            o.add("items", b.seedList("xianwan_ads"));
            return o;
        });
        // state 1: the new user's red packet (once, welfare 1 -> 2); state 3: the inviting friend's help
        // red packet (once, after the first, for a user who came by an invite). Both go to the balance.
        b.routes.put("api/new_user_benefits", r -> {
            JsonObject u = r.user(), ben = benefits(u);
            int state = r.num("state", 0);
            String key = state == 1 ? "newcomer" : state == 3 ? "help" : null;
            if (key == null) throw new Backend.Fail("参数错误");
            if (state == 1 && ben.get("welfare").getAsInt() != 1) throw new Backend.Fail("新人红包已领取");
            if (state == 3 && (ben.get("welfare").getAsInt() == 1 || ben.has("help") || !u.has("inviter"))) throw new Backend.Fail("助力红包不可领取");
            String amount = b.seed.getAsJsonObject("new_user_benefits").get(key).getAsString();
            if (state == 1) ben.addProperty("welfare", 2);
            else ben.addProperty("help", 1);
            UserApi.earn(u, "benefit", state == 1 ? "新人红包" : "好友助力红包", amount);
            return null;
        });
        b.routes.put("api/user/last_login", r -> {
            r.user().addProperty("last_login", System.currentTimeMillis() / 1000);
            return null;
        });
    }

    /** The tasks as TaskApi shows them, with the state of the user whose token the request carries, if any. */
    private static List<JsonObject> tasks(Backend b, Backend.Req r) {
        JsonObject u = b.userByToken(r.params.get("token"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("tasks")) out.add(TaskApi.view(u, e.getAsJsonObject()));
        return out;
    }

    /** The user's new-user welfare: welfare 1 until the new-user red packet is taken, then 2. */
    static JsonObject benefits(JsonObject u) {
        if (!u.has("benefits")) {
            JsonObject o = new JsonObject();
            o.addProperty("welfare", 1);
            u.add("benefits", o);
        }
        return u.getAsJsonObject("benefits");
    }
}
