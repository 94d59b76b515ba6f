/*
 * Backend stand-in: tasks and each user's progress on them. The tasks come from seed.json ("tasks",
 * rules in "task_rules"; flash-sale sessions are the home page's "rob_sessions"); their places left
 * (number) and takers (random_num) change here. A user's tasks live on the user object under "tasks":
 * task id -> {state, day, reward, updated_at, submit_content, error, insert_bonus}, state "1" received,
 * "4" submitted, "3" finished, "0" refused (review() is the reviewer's hand, for tests).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class TaskApi {

    static void register(Backend b) {
        // style: the page visited; tid: the task whose detail was opened. Counted per user.
        b.routes.put("api/user/user_visit_record", r -> {
            JsonObject u = r.user(), v = obj(u, "visits");
            String key = r.params.containsKey("tid") ? "tid" + r.str("tid") : "style" + r.str("style");
            v.addProperty(key, v.has(key) ? v.get(key).getAsInt() + 1 : 1);
            return null;
        });
        // The make-money hall asks without a token: then no task shows the user's state.
        Backend.Handler byCategory = r -> page(b, r, t -> t.get("category").getAsInt() == r.num("category", 0));
        b.routes.put("api/tasks/getTask", byCategory);
        b.routes.put("api/tasks/daichao_Task", byCategory);
        b.routes.put("api/tasks/getLevel", r -> page(b, r, t -> t.get("level").getAsInt() == r.num("tag", 0)));
        b.routes.put("api/tasks/myTasks", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : obj(u, "tasks").entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                if (!p.get("state").getAsString().equals(r.str("state"))) continue;
                JsonObject v = view(u, task(b, e.getKey()));
                for (String k : new String[]{"insert_bonus", "updated_at", "error"}) if (p.has(k)) v.add(k, p.get(k));
                if (!p.has("insert_bonus")) v.add("insert_bonus", p.get("reward"));
                out.add(0, v);
            }
            return r.page(out, 6);
        });
        b.routes.put("api/tasks/getUserTid", r -> {
            JsonObject u = r.user(), t = task(b, r.str("id")), v = view(u, t), p = progress(u, t);
            v.add("grade", u.get("grade"));
            if (p != null && p.has("submit_content")) v.add("submit_content", p.get("submit_content"));
            return v;
        });
        // state 1 receives the task; state 2 submits it with content {img (comma list), phone, data}.
        b.routes.put("api/tasks/receiveTid", r -> {
            JsonObject u = r.user(), t = task(b, r.str("id"));
            if (r.num("state", 0) == 1) receive(b, u, t, false);
            else if (r.num("state", 0) == 2) submit(u, t, JsonParser.parseString(r.str("content")).getAsJsonObject());
            else throw new Backend.Fail("参数错误");
            return null;
        });
        // A normal user past the day's limit still receives, within the extra places of the day.
        b.routes.put("api/tasks/excess_user_bonus", r -> {
            receive(b, r.user(), task(b, r.str("id")), true);
            return null;
        });
        b.routes.put("api/tasks/task_img", r -> {
            JsonObject u = r.user();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Fail("请选择图片");
            JsonArray imgs = arr(u, "task_imgs");
            String url = System.getProperty("jiyu.server") + "uploads/task/" + u.get("id").getAsInt() + "_" + (imgs.size() + 1) + ".jpg";
            JsonObject img = new JsonObject();
            img.addProperty("url", url);
            img.addProperty("size", file.length);
            imgs.add(img);
            return url;
        });
        // Today's sessions running or to come, each with its tasks; end_time is how long a session runs (HH:mm:ss).
        b.routes.put("api/tasks/flashSaleLists", r -> {
            JsonObject u = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : b.seed.getAsJsonArray("rob_sessions")) {
                if (!LocalTime.now().isBefore(end(e.getAsJsonObject()))) continue;
                String time = e.getAsJsonObject().get("start_time").getAsString();
                JsonObject s = new JsonObject();
                s.addProperty("time", time);
                s.addProperty("end_time", e.getAsJsonObject().get("end_time").getAsString() + ":00");
                JsonArray data = new JsonArray();
                for (JsonElement t : b.seed.getAsJsonArray("tasks"))
                    if (t.getAsJsonObject().has("rob_time") && time.equals(t.getAsJsonObject().get("rob_time").getAsString()))
                        data.add(view(u, t.getAsJsonObject()));
                s.add("data", data);
                out.add(s);
            }
            return out;
        });
        b.routes.put("api/docking/ybb_tasks", r -> rules(b).get("wall_url").getAsString() + "?uid=" + r.user().get("id").getAsInt());

        // The same tasks as the other detail screen sees them: status -1 not received, 0 received,
        // 1 finished, 2 under review, 3 refused.
        b.routes.put("api/task/detail", r -> {
            JsonObject u = r.user(), t = task(b, r.str("id")), p = progress(u, t), o = new JsonObject();
            String state = p == null ? null : p.get("state").getAsString();
            o.add("id", t.get("id"));
            o.addProperty("task_status", state == null ? -1 : "1".equals(state) ? 0 : "3".equals(state) ? 1 : "4".equals(state) ? 2 : 3);
            o.addProperty("isGame", t.has("recharge") ? 1 : 0);
            o.addProperty("delimitation", t.has("rob_time") ? 1 : 0);
            o.add("title", t.get("name"));
            o.add("subtitle", t.get("title"));
            o.add("file", t.get("img"));
            o.add("download", t.get("random_num"));
            int done = 0;
            for (Map.Entry<String, JsonElement> e : obj(u, "tasks").entrySet())
                if ("34".contains(e.getValue().getAsJsonObject().get("state").getAsString())) done++;
            o.addProperty("doneNum", done);
            o.add("reward", t.get(u.get("grade").getAsInt() > 0 ? "vip_money_reward" : "money_reward"));
            o.add("reward0", t.get("money_reward"));
            o.add("reward1", t.get("vip_money_reward"));
            o.add("qrcode", t.get("qrcode"));
            o.add("url", t.get("url"));
            if (p != null && p.has("submit_content")) {
                JsonObject c = p.getAsJsonObject("submit_content");
                JsonArray files = new JsonArray();
                for (String f : c.get("img").getAsString().split(",")) files.add(f);
                o.add("task_file", files);
                o.add("task_phone", c.get("phone"));
                o.add("remark", c.get("data"));
            }
            JsonArray steps = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("content")) {
                JsonObject c = e.getAsJsonObject(), s = new JsonObject();
                JsonArray img = new JsonArray();
                boolean text = "0".equals(c.get("type").getAsString());
                s.addProperty("desc", c.get("step").getAsString() + (text ? "：" + c.get("content").getAsString() : ""));
                if (!text) img.add(c.get("content"));
                s.add("img", img);
                steps.add(s);
            }
            o.add("step", steps);
            o.add("recharge", t.has("recharge") ? t.get("recharge") : new JsonArray());
            return o;
        });
        b.routes.put("api/task/get", r -> {
            receive(b, r.user(), task(b, r.str("id")), false);
            return null;
        });
        b.routes.put("api/task/verify", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("img", r.str("file"));
            c.addProperty("phone", r.str("task_phone"));
            c.addProperty("data", r.opt("remark", ""));
            submit(r.user(), task(b, r.str("id")), c);
            return null;
        });
    }

    /** The reviewer's verdict on a submitted task: finished (the reward goes to the balance) or refused. */
    public static void review(Backend b, String phone, int id, boolean pass, String error) {
        JsonObject u = b.users.get(phone), p = progress(u, task(b, String.valueOf(id)));
        if (p == null || !"4".equals(p.get("state").getAsString())) throw new Backend.Fail("任务未提交");
        p.addProperty("state", pass ? "3" : "0");
        p.addProperty("updated_at", now());
        if (pass) {
            p.add("insert_bonus", p.get("reward"));
            UserApi.taskDone(b, u, task(b, String.valueOf(id)).get("name").getAsString(), p.get("reward").getAsString());
        } else p.addProperty("error", error);
    }

    private static void receive(Backend b, JsonObject u, JsonObject t, boolean excess) {
        int grade = u.get("grade").getAsInt();
        if (progress(u, t) != null) throw new Backend.Fail("您已领取过此任务");
        if (t.get("is_vip").getAsInt() == 1 && grade == 0) throw new Backend.Fail("此任务为会员专属任务");
        if (t.get("number").getAsInt() <= 0) throw new Backend.Fail("此任务已领完");
        if (t.has("rob_time") && !onSale(b, t.get("rob_time").getAsString())) throw new Backend.Fail("此任务不在当前抢购时间范围");
        if (excess && grade > 0) throw new Backend.Fail("会员无需额外领取");
        int today = 0;
        for (Map.Entry<String, JsonElement> e : obj(u, "tasks").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            if (LocalDate.now().toString().equals(p.get("day").getAsString()) && p.has("excess") == excess) today++;
        }
        if (today >= rules(b).get(excess ? "limit_excess" : grade > 0 ? "limit_vip" : "limit_normal").getAsInt())
            throw new Backend.Fail("今日领取任务已达上限");
        JsonObject p = new JsonObject();
        p.addProperty("state", "1");
        p.addProperty("day", LocalDate.now().toString());
        p.add("reward", t.get(grade > 0 ? "vip_money_reward" : "money_reward"));
        p.addProperty("updated_at", now());
        if (excess) p.addProperty("excess", true);
        obj(u, "tasks").add(t.get("id").getAsString(), p);
        t.addProperty("number", t.get("number").getAsInt() - 1);
        t.addProperty("random_num", t.get("random_num").getAsInt() + 1);
    }

    private static void submit(JsonObject u, JsonObject t, JsonObject content) {
        JsonObject p = progress(u, t);
        if (p == null) throw new Backend.Fail("请先领取任务");
        if (!"1".equals(p.get("state").getAsString()) && !"0".equals(p.get("state").getAsString())) throw new Backend.Fail("任务已提交，请等待审核");
        if (!content.has("img") || content.get("img").getAsString().isEmpty()) throw new Backend.Fail("请先上传图片");
        if (!content.has("phone") || content.get("phone").getAsString().isEmpty()) throw new Backend.Fail("请输入手机号码");
        p.addProperty("state", "4");
        p.add("submit_content", content);
        p.addProperty("updated_at", now());
        p.remove("error");
    }

    /** Whether the flash-sale session that starts at this time is running now. */
    private static boolean onSale(Backend b, String time) {
        for (JsonElement e : b.seed.getAsJsonArray("rob_sessions")) {
            if (!time.equals(e.getAsJsonObject().get("start_time").getAsString())) continue;
            LocalTime now = LocalTime.now();
            return !now.isBefore(LocalTime.parse(time)) && now.isBefore(end(e.getAsJsonObject()));
        }
        return false;
    }

    /** When a session ends: its start plus its length (end_time, HH:mm). */
    private static LocalTime end(JsonObject session) {
        String[] d = session.get("end_time").getAsString().split(":");
        return LocalTime.parse(session.get("start_time").getAsString()).plusHours(Integer.parseInt(d[0])).plusMinutes(Integer.parseInt(d[1]));
    }

    static JsonObject task(Backend b, String id) {
        for (JsonElement e : b.seed.getAsJsonArray("tasks"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Backend.Fail("任务不存在");
    }

    /** A task as the lists show it, with the user's state (utstate) when there is a user. */
    static JsonObject view(JsonObject u, JsonObject t) {
        JsonObject v = t.deepCopy(), p = u == null ? null : progress(u, t);
        if (p != null) v.add("utstate", p.get("state"));
        return v;
    }

    private static JsonObject progress(JsonObject u, JsonObject t) {
        JsonObject tasks = obj(u, "tasks");
        String id = t.get("id").getAsString();
        return tasks.has(id) ? tasks.getAsJsonObject(id) : null;
    }

    private static JsonObject page(Backend b, Backend.Req r, Predicate<JsonObject> filter) {
        JsonObject u = b.userByToken(r.params.get("token"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.seed.getAsJsonArray("tasks")) if (filter.test(e.getAsJsonObject())) out.add(view(u, e.getAsJsonObject()));
        return r.page(out, 6);
    }

    private static JsonObject rules(Backend b) {
        return b.seed.getAsJsonObject("task_rules");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static JsonObject obj(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonObject());
        return u.getAsJsonObject(name);
    }

    private static JsonArray arr(JsonObject u, String name) {
        if (!u.has(name)) u.add(name, new JsonArray());
        return u.getAsJsonArray(name);
    }
}
