// Stand-in for the XianWan game-task SDK's page settings (SDK not served); the stand-in reads none.
package com.xianwan.sdklibrary.helper;

public class XWADPageConfig {
    public static class Builder {
        public Builder(String userId) { }
        public Builder pageType(int type) { return this; }
        public Builder msaOAID(String oaid) { return this; }
        public Builder advertID(String advertId) { return this; }
        public Builder actionBarBgColor(String color) { return this; }
        public Builder actionBarTitle(String title) { return this; }
        public Builder actionBarTitleColor(String color) { return this; }
        public Builder actionBarBackImageRes(int resId) { return this; }
        public XWADPageConfig build() { return new XWADPageConfig(); }
    }
}
