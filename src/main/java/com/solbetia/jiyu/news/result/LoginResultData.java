/*
 * Login response. data carries the access token and an info block with user id, phone, fid_style
 * and benefits. The benefits use MyInfoResult's NewUserBenefitsBean type, so login and profile
 * replies parse them the same way.
 */
package com.solbetia.jiyu.news.result;

/**
 * 登录结果：access_token 与用户信息。
 */
public class LoginResultData extends CommonData {
    private LoginData data;

    public LoginData getData() { return data; }
    public void setData(LoginData data) { this.data = data; }

    public static class LoginData {
        /**
         * Token string returned by login.
         */
        private String access_token;
        private InfoBean info;

        public String getAccess_token() { return access_token; }
        public void setAccess_token(String access_token) { this.access_token = access_token; }
        public InfoBean getInfo() { return info; }
        public void setInfo(InfoBean info) { this.info = info; }

        /**
         * benefits.welfare 为 1 时可领新人红包；fid_style 不为 2 时领取后还有好友红包。
         */
        public static class InfoBean {
            /**
             * The user id arrives as a long, not as text.
             */
            private long id;
            private String phone;
            /**
             * Raw int; the class comment above gives the value 2 its meaning.
             */
            private int fid_style;
            /**
             * Shares its type with MyInfoResult, so changing that nested class also changes how
             * login replies parse.
             */
            private MyInfoResult.NewUserBenefitsBean benefits;

            public long getId() { return id; }
            public void setId(long id) { this.id = id; }
            public String getPhone() { return phone; }
            public void setPhone(String phone) { this.phone = phone; }
            public int getFid_style() { return fid_style; }
            public void setFid_style(int fid_style) { this.fid_style = fid_style; }
            public MyInfoResult.NewUserBenefitsBean getBenefits() { return benefits; }
            public void setBenefits(MyInfoResult.NewUserBenefitsBean benefits) { this.benefits = benefits; }
        }
    }
}
