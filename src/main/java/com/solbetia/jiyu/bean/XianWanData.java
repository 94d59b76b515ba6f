/*
 * Holds one XWBean beside inherited CommonData fields; XWBean carries a status, message and info
 * texts, a timestamp, a type, two user ids and a list of XWItem entries, each with name, image,
 * money, timing and link fields. All fields are private and reached through plain getters and
 * setters that neither copy nor check values. No getter supplies a default, so an unset object or
 * list reads as null and an unset number as 0.
 */
package com.solbetia.jiyu.bean;

import com.solbetia.jiyu.news.result.CommonData;

import java.util.List;

public class XianWanData extends CommonData {

    /**
     * Null until set, so callers must check it before reading any nested field.
     */
    private XWBean data;

    public XWBean getData() {
        return data;
    }

    public void setData(XWBean data) {
        this.data = data;
    }

    public static class XWBean {
        private int status;
        private String msg;
        private String info;
        /**
         * Held as a long, while XWItem keeps starttime and stoptime as Strings, so the two time
         * forms need converting before they can be compared.
         */
        private long current_timestamp;
        private int ptype;
        /**
         * userId and uid are separate ints; setting one never changes the other.
         */
        private int userId;
        private int uid;
        /**
         * getItems returns this list itself rather than a copy, and null when never set.
         */
        private List<XWItem> items;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public long getCurrent_timestamp() {
            return current_timestamp;
        }

        public void setCurrent_timestamp(long current_timestamp) {
            this.current_timestamp = current_timestamp;
        }

        public int getPtype() {
            return ptype;
        }

        public void setPtype(int ptype) {
            this.ptype = ptype;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public List<XWItem> getItems() {
            return items;
        }

        public void setItems(List<XWItem> items) {
            this.items = items;
        }

        /**
         * One entry of the items list; money values are split across types, with showmoney and
         * avgMoney as Strings and longMoney as an int.
         */
        public static class XWItem {

            /**
             * adid is a String, so ids must be compared with equals and may hold non-numeric text.
             */
            private String adid;
            private String adname;
            private String adnamecut;
            private String issue;
            private int adtype;
            private String intro;
            private String appsize;
            private String imgurl;
            private String showmoney;
            private String starttime;
            private String stoptime;
            /**
             * ustatus is a String, unlike the int status on XWBean, so compare it with equals
             * rather than ==.
             */
            private String ustatus;
            private String unit;
            /**
             * Kept as raw text; nothing here checks that it is a well-formed link.
             */
            private String adlink;
            private String first_des;
            /**
             * An int, so a value above 2147483647 cannot be held, whereas the String money fields
             * take any text.
             */
            private int longMoney;
            private String magnitude;
            private String trialinfo;
            private String pagename;
            /**
             * Stored as an int, while starttime and stoptime are Strings, so the three time values
             * are in different forms.
             */
            private int stoptimsec;
            private String avgMoney;

            public String getAdid() {
                return adid;
            }

            public void setAdid(String adid) {
                this.adid = adid;
            }

            public String getAdname() {
                return adname;
            }

            public void setAdname(String adname) {
                this.adname = adname;
            }

            public String getAdnamecut() {
                return adnamecut;
            }

            public void setAdnamecut(String adnamecut) {
                this.adnamecut = adnamecut;
            }

            public String getIssue() {
                return issue;
            }

            public void setIssue(String issue) {
                this.issue = issue;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getAppsize() {
                return appsize;
            }

            public void setAppsize(String appsize) {
                this.appsize = appsize;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getShowmoney() {
                return showmoney;
            }

            public void setShowmoney(String showmoney) {
                this.showmoney = showmoney;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getStoptime() {
                return stoptime;
            }

            public void setStoptime(String stoptime) {
                this.stoptime = stoptime;
            }

            public String getUstatus() {
                return ustatus;
            }

            public void setUstatus(String ustatus) {
                this.ustatus = ustatus;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getAdlink() {
                return adlink;
            }

            public void setAdlink(String adlink) {
                this.adlink = adlink;
            }

            public String getFirst_des() {
                return first_des;
            }

            public void setFirst_des(String first_des) {
                this.first_des = first_des;
            }

            public int getLongMoney() {
                return longMoney;
            }

            public void setLongMoney(int longMoney) {
                this.longMoney = longMoney;
            }

            public String getMagnitude() {
                return magnitude;
            }

            public void setMagnitude(String magnitude) {
                this.magnitude = magnitude;
            }

            public String getTrialinfo() {
                return trialinfo;
            }

            public void setTrialinfo(String trialinfo) {
                this.trialinfo = trialinfo;
            }

            public String getPagename() {
                return pagename;
            }

            public void setPagename(String pagename) {
                this.pagename = pagename;
            }

            public int getStoptimsec() {
                return stoptimsec;
            }

            public void setStoptimsec(int stoptimsec) {
                this.stoptimsec = stoptimsec;
            }

            public String getAvgMoney() {
                return avgMoney;
            }

            /**
             * Like every setter here, stores the given reference as is; passing null clears the
             * field.
             */
            public void setAvgMoney(String avgMoney) {
                this.avgMoney = avgMoney;
            }
        }


    }


}
