/*
 * Registers the ad-related API modules with the runtime's module manager. installModules creates
 * each module with the given context and adds it in a fixed order, making all of them available
 * through the manager.
 */
package com.pelnefen.game.base.be;

import android.content.Context;

import com.vallavan.lib.leto.api.adext.AdExtCallbackModule;
import com.vallavan.lib.leto.api.adext.AdExtModule;
import com.vallavan.lib.leto.api.be.AdModule;
import com.vallavan.lib.leto.api.be.BannerAdModule;
import com.vallavan.lib.leto.api.be.FeedAdModule;
import com.vallavan.lib.leto.api.be.InterstitialAdModule;
import com.vallavan.lib.leto.api.be.RewardedVideoModule;
import com.vallavan.lib.leto.api.mgc.MgcModule;
import com.vallavan.lib.leto.interfaces.IApiModuleManager;
import com.vallavan.lib.leto.interfaces.IApiModuleProvider;

public class LetoAdApiProvider implements IApiModuleProvider {

    @Override
    public void installModules(IApiModuleManager apiModuleManager, Context context) {
        // New instances of all eight modules are created on every call.
        apiModuleManager.add(new MgcModule(context));
        apiModuleManager.add(new AdModule(context));
        apiModuleManager.add(new RewardedVideoModule(context));
        apiModuleManager.add(new InterstitialAdModule(context));
        apiModuleManager.add(new FeedAdModule(context));
        apiModuleManager.add(new BannerAdModule(context));
        apiModuleManager.add(new AdExtModule(context));
        apiModuleManager.add(new AdExtCallbackModule(context));
    }
}
