/*
 * Passes in both the manager to register modules with and the Context to build them from.
 */
package com.vallavan.lib.leto.interfaces;

import android.content.Context;

/**
 * 向模块管理器登记一组接口模块
 */
public interface IApiModuleProvider {
    void installModules(IApiModuleManager apiModuleManager, Context context);
}
