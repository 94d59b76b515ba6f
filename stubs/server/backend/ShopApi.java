/*
 * Backend stand-in: goods, coupons and their orders, the phone-recharge and mall addresses.
 * Goods (PDD stand-in, prices in fen): seed shop_opts (first-level categories), shop_opts2 (their
 * sub-categories by parent opt_id), shop_goods (each with its categories "opts", channels
 * "channels" and, for share-to-earn goods, "money_reward"). Coupons: seed coupon_types and
 * coupon_goods (prices in yuan; "style" of what a bought coupon gives: 1 link, 2 QR image, 3 card
 * number and password, 4 password). Per user: "coupon_orders", each {code, goods_no, count, pay_style,
 * paid, pwd}; an order is created unpaid and only a test marks it paid; the order list shows the
 * paid ones. Seed shop_recharge_url, mall_website.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ShopApi {
    static final int PAGE_SIZE = 5;

    static void register(Backend b) {
        b.routes.put("api/pdd/one_opt_get", r -> {
            r.user();
            return b.seedList("shop_opts");
        });
        b.routes.put("api/pdd/two_opt_icon", r -> {
            JsonArray list = b.seed.getAsJsonObject("shop_opts2").getAsJsonArray(r.str("opt_id"));
            if (list == null) throw new Backend.Fail("分类不存在");
            return list;
        });
        // Goods of a first- or second-level category, paged.
        b.routes.put("api/pdd/goods_classification", r -> {
            int opt = Integer.parseInt(r.str("opt_id"));
            return page(r, goods(b, g -> contains(g.getAsJsonArray("opts"), opt)), "goods_list", "total_count");
        });
        b.routes.put("api/pdd/goods_search", r -> {
            String kw = r.str("keyword");
            return page(r, goods(b, g -> g.get("goods_name").getAsString().contains(kw)), "goods_list", "total_count");
        });
        b.routes.put("api/pdd/goods_recommend", r -> {
            String ch = r.str("channel_type");
            return page(r, goods(b, g -> g.getAsJsonArray("channels").contains(new com.google.gson.JsonPrimitive(ch))), "list", "total");
        });
        // Share-to-earn goods: those with a reward for sharing.
        b.routes.put("api/pdd/top_goods_lists", r -> page(r, goods(b, g -> g.has("money_reward")), "list", "total"));
        b.routes.put("api/pdd/goods_detail", r -> {
            JsonObject g = find(b, r.str("gid"));
            JsonArray gallery = new JsonArray();
            gallery.add(g.get("goods_image_url"));
            gallery.add(g.get("goods_image_url").getAsString().replace(".jpg", "_2.jpg"));
            g.add("goods_gallery_urls", gallery);
            JsonArray data = new JsonArray();
            data.add(g);
            return data;
        });
        // The user's promotion links for the goods (order page and the page that is shared).
        b.routes.put("api/pdd/prom_url_generate", r -> {
            JsonObject u = r.user(), g = find(b, r.str("gid")), url = new JsonObject(), data = new JsonObject();
            String q = "?goods_id=" + g.get("goods_id").getAsString() + "&pid=" + u.get("id").getAsString();
            url.addProperty("mobile_url", "https://h5.shopweb.example/goods.html" + q);
            url.addProperty("we_app_web_view_url", "https://h5.shopweb.example/share.html" + q);
            JsonArray list = new JsonArray();
            list.add(url);
            data.add("goods_promotion_url_list", list);
            return data;
        });
        b.routes.put("api/pdd/expense_recharge", r -> {
            JsonObject url = new JsonObject(), data = new JsonObject();
            url.addProperty("url", b.seed.get("shop_recharge_url").getAsString());
            data.add("single_url_list", url);
            return data;
        });
        b.routes.put("api/website/getAddress", r -> {
            JsonObject site = new JsonObject();
            site.addProperty("website", b.seed.get("mall_website").getAsString() + "?uid=" + r.user().get("id").getAsString());
            JsonArray data = new JsonArray();
            data.add(site);
            return data;
        });

        b.routes.put("api/coupon/goods_type", r -> {
            r.user();
            return b.seedList("coupon_types");
        });
        b.routes.put("api/coupon/goods_list", r -> {
            r.user();
            int type = Integer.parseInt(r.str("goods_type_id"));
            JsonArray list = new JsonArray();
            for (JsonElement e : b.seedList("coupon_goods")) {
                if (e.getAsJsonObject().get("goods_type_id").getAsInt() == type) list.add(e);
            }
            return list;
        });
        b.routes.put("api/coupon/goods_notes", r -> {
            r.user();
            return coupon(b, r.str("goods_no")).get("notes").getAsString();
        });
        // Creates an unpaid order and answers its pay link and code.
        b.routes.put("api/coupon/order_pay", r -> {
            JsonObject u = r.user(), c = coupon(b, r.str("goods_no"));
            int count = r.num("count", 0);
            if (count < 1 || count > 10) throw new Backend.Fail("购买数量为1到10张");
            JsonObject order = new JsonObject(), data = new JsonObject();
            String code = "CP" + b.newId();
            order.addProperty("code", code);
            order.add("goods_no", c.get("goods_no"));
            order.addProperty("count", count);
            order.addProperty("pay_style", r.str("pay_style"));
            order.addProperty("paid", false);
            order.addProperty("pwd", String.format("%06d", Math.abs(code.hashCode()) % 1000000));
            orders(u).add(order);
            data.addProperty("url", "https://h5.shopweb.example/pay.html?code=" + code
                    + "&amount=" + c.get("price").getAsInt() * count);
            data.addProperty("code", code);
            return data;
        });
        b.routes.put("api/coupon/select_pay_state", r -> {
            String code = r.str("code");
            for (JsonElement e : orders(r.user())) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("code").getAsString().equals(code)) {
                    if (!o.get("paid").getAsBoolean()) throw new Backend.Fail("订单未支付");
                    return "购买成功";
                }
            }
            throw new Backend.Fail("订单不存在");
        });
        // The user's paid coupon orders with what each coupon gives.
        b.routes.put("api/coupon/order_list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : orders(r.user())) {
                JsonObject o = e.getAsJsonObject(), c = coupon(b, o.get("goods_no").getAsString());
                if (!o.get("paid").getAsBoolean()) continue;
                int style = c.get("style").getAsInt();
                String code = o.get("code").getAsString(), pwd = o.get("pwd").getAsString();
                JsonObject content = new JsonObject(), item = new JsonObject();
                content.addProperty("style", style);
                content.addProperty("one", style <= 2 ? c.get("redeem_url").getAsString() + "?code=" + code : style == 3 ? code : pwd);
                if (style == 3) content.addProperty("two", pwd);
                item.add("goods_name", c.get("name"));
                item.add("img", c.get("cover"));
                item.add("official_price", c.get("official_price"));
                item.add("price", c.get("price"));
                item.add("u_count", o.get("count"));
                item.add("content", content);
                if (style == 2) item.add("qcode", content.get("one"));
                list.add(item);
            }
            return list;
        });
    }

    static JsonArray goods(Backend b, java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonElement e : b.seedList("shop_goods")) {
            if (which.test(e.getAsJsonObject())) list.add(e);
        }
        return list;
    }

    static boolean contains(JsonArray a, int n) {
        for (JsonElement e : a) if (e.getAsInt() == n) return true;
        return false;
    }

    /** The request's page of the list (pages of PAGE_SIZE from 1), with the list's total. */
    static JsonObject page(Backend.Req r, JsonArray all, String listKey, String totalKey) {
        int from = (r.num("page", 1) - 1) * PAGE_SIZE;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(all.size(), from + PAGE_SIZE); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty(totalKey, all.size());
        o.add(listKey, list);
        return o;
    }

    static JsonObject find(Backend b, String gid) {
        for (JsonElement e : b.seedList("shop_goods")) {
            if (e.getAsJsonObject().get("goods_id").getAsString().equals(gid)) return e.getAsJsonObject();
        }
        throw new Backend.Fail("商品不存在");
    }

    static JsonObject coupon(Backend b, String goodsNo) {
        for (JsonElement e : b.seedList("coupon_goods")) {
            if (e.getAsJsonObject().get("goods_no").getAsString().equals(goodsNo)) return e.getAsJsonObject();
        }
        throw new Backend.Fail("券不存在");
    }

    static JsonArray orders(JsonObject u) {
        if (!u.has("coupon_orders")) u.add("coupon_orders", new JsonArray());
        return u.getAsJsonArray("coupon_orders");
    }
}
