/*
 * Backend stand-in: the job-board skin's own server (jobsite.example, jiyujob.example). Its users
 * (phone + password, registered with an SMS code) and tokens are its own, apart from the task app's;
 * the jobs are seed.json's "job_parttime_jobs"; each user's record of the jobs opened, newest first,
 * is kept on the user; feedback is kept in a list. Its SMS codes come from the task app's api/sms/send
 * (UserApi), and UserApi's api/user/my_data hands a job token's request to myData.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class JobApi {

    private static final Map<Backend, JobApi> ALL = new WeakHashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final JsonArray feedback = new JsonArray();

    /** The job server's state within that stand-in. */
    public static JobApi of(Backend b) {
        return ALL.get(b);
    }

    JsonObject user(Backend.Req r) {
        String phone = tokens.get(r.params.get("token"));
        if (phone == null) throw new Backend.Fail("请先登录");
        return users.get(phone);
    }

    static void register(Backend b) {
        JobApi j = new JobApi();
        ALL.put(b, j);
        JsonArray jobs = b.seedList("job_parttime_jobs");
        b.routes.put("api/auth/register", r -> {
            String phone = r.str("phone");
            if (j.users.containsKey(phone)) throw new Backend.Fail("该手机号已注册");
            if (!r.str("password").equals(r.str("password_confirmation"))) throw new Backend.Fail("两次密码不一致");
            b.checkSms(phone, r.str("code"));
            JsonObject u = new JsonObject();
            u.addProperty("id", b.newId());
            u.addProperty("phone", phone);
            u.addProperty("name", "兼职用户" + phone.substring(phone.length() - 4));
            u.addProperty("avatar", "");
            u.addProperty("password", r.str("password"));
            u.add("look_record", new JsonArray());
            j.users.put(phone, u);
            return null;
        });
        // data: the job token
        b.routes.put("api/auth/login", r -> {
            JsonObject u = j.users.get(r.str("phone"));
            if (u == null || !u.get("password").getAsString().equals(r.str("password"))) throw new Backend.Fail("手机号或密码错误");
            String token = UUID.randomUUID().toString().replace("-", "");
            j.tokens.put(token, u.get("phone").getAsString());
            return token;
        });
        // Open to all: 10 jobs a page.
        b.routes.put("api/parttime/lists", r -> {
            return r.page(jobs, 10);
        });
        b.routes.put("api/parttime/search_name", r -> {
            j.user(r);
            String name = r.str("name");
            JsonArray data = new JsonArray();
            for (JsonElement e : jobs) if (e.getAsJsonObject().get("title").getAsString().contains(name)) data.add(e);
            return list(data);
        });
        b.routes.put("api/parttime/idinfo", r -> {
            JsonObject u = j.user(r);
            JsonObject job = find(jobs, r.str("id"));
            JsonArray look = new JsonArray();
            look.add(job.get("id"));
            for (JsonElement id : u.getAsJsonArray("look_record")) if (!id.equals(job.get("id"))) look.add(id);
            u.add("look_record", look);
            return job;
        });
        b.routes.put("api/parttime/look_record", r -> {
            JsonArray data = new JsonArray();
            for (JsonElement id : j.user(r).getAsJsonArray("look_record")) data.add(find(jobs, id.getAsString()));
            return list(data);
        });
        // Open to all (the DDYZ skin's users have no job token): kept with the phone of a job token, if any.
        b.routes.put("api/parttime/feedback", r -> {
            JsonObject f = new JsonObject();
            String phone = j.tokens.get(r.params.get("token"));
            f.addProperty("phone", phone == null ? "" : phone);
            f.addProperty("content", r.str("content"));
            j.feedback.add(f);
            return null;
        });
    }

    /** The job user's profile: UserApi's api/user/my_data (the job skin's http://jiyujob.example/api/user/my_data) answers it for a job token. */
    Object myData(Backend.Req r) {
        JsonObject u = user(r), o = new JsonObject();
        for (String k : new String[]{"id", "name", "phone", "avatar"}) o.add(k, u.get(k));
        return o;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject find(JsonArray jobs, String id) {
        for (JsonElement e : jobs) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Backend.Fail("兼职不存在");
    }
}
