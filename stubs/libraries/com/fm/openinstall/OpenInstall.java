// Stand-in for the OpenInstall install-attribution SDK (not served): without its service no
// install carries data, so getInstall answers an AppData with empty channel and data.
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void getInstall(AppInstallAdapter adapter) {
        adapter.onInstall(new AppData("", ""));
    }
}
