/*
 * A process-wide holder for the current user's details and an optional coin-issuing handler. init
 * creates the single instance on its first call and overwrites the user fields on every call, and
 * getInstance returns null until then. requestCoins wraps the amount and callback in a
 * MintageRequest and passes it to the handler, or answers at once with an error result when no
 * handler is set.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.stub.GameCenterActivity;

/**
 * 小游戏平台的入口：当前用户、游戏中心、第三方发币。
 * 平台本身（游戏、服务器）不在，游戏中心由 GameCenterActivity 替身顶替。
 */
public class Leto {
    private static Leto instance;
    private String userId;
    private String phone;
    private String name;
    private String avatar;
    private IMintage mintage;

    public static void init(Context context, String userId, String phone, String name, String avatar) {
        // Later init calls reuse the same instance, so a handler set through setThirdpartyMintage
        // survives a change of user.
        if (instance == null) {
            instance = new Leto();
        }
        instance.userId = userId;
        instance.phone = phone;
        instance.name = name;
        instance.avatar = avatar;
    }

    public static Leto getInstance() {
        return instance;
    }

    public void startGameCenter(Activity activity) {
        // Opens GameCenterActivity directly from the given Activity.
        activity.startActivity(new Intent(activity, GameCenterActivity.class));
    }

    public void setThirdpartyMintage(IMintage mintage) {
        this.mintage = mintage;
    }

    /**
     * 平台要给用户发币时调用：交给第三方的 IMintage，结果经 callback 返回。
     * 未设置 IMintage 时回 errCode -1。
     */
    public void requestCoins(Context context, int coin, MintageRequest.MintageCallback callback) {
        MintageRequest request = new MintageRequest(coin, callback);
        if (mintage != null) {
            mintage.requestMintage(context, request);
        } else {
            MintageResult result = new MintageResult();
            result.setErrCode(-1);
            // Answered synchronously, before requestCoins returns.
            request.notifyMintageResult(result);
        }
    }
}
