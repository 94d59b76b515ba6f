/*
 * Collects AbsModule instances, and implementations receive each one through add.
 */
package com.vallavan.lib.leto.interfaces;

import com.vallavan.lib.leto.api.AbsModule;

public interface IApiModuleManager {
    void add(AbsModule module);
}
