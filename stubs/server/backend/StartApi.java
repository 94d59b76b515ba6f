/*
 * Backend stand-in: the start-up endpoints (skin selection by channel).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class StartApi {

    static void register(Backend b) {
        // The skin a channel gets: its entry in seed.json's "channels" (versionCode below 1000 selects the
        // job-board skin); a channel not listed gets the regular app.
        b.routes.put("api/upgrade/majiabao_style", r -> {
            String name = r.str("name");
            for (JsonElement e : b.seed.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            o.addProperty("versionCode", "1000");
            return o;
        });
    }
}
