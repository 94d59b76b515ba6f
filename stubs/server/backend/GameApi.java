/*
 * Backend stand-in: the game centre's coins. The platform asks the app to mint coins, the app posts
 * api/docking/add_num_gold_coins {token, num} and the count goes to the user's "gold_coin" (the sign
 * area's balance). Answers the new balance.
 */
package backend;

class GameApi {

    static void register(Backend b) {
        b.routes.put("api/docking/add_num_gold_coins", r -> {
            int num = r.num("num", 0);
            if (num <= 0) throw new Backend.Fail("金币数量错误");
            return String.valueOf(SignApi.addCoins(r.user(), num));
        });
    }
}
