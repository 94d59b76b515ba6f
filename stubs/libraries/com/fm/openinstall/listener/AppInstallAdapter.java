// Stand-in for the OpenInstall install-attribution SDK's install listener (SDK not served).
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {
    public abstract void onInstall(AppData appData);
}
