/*
 * Holds the user-profile reply that ResultUtils decodes in the screens calling the my_data
 * endpoint, wrapping one MyInfoData alongside the ok() and getMsg() it inherits from CommonData.
 * MyInfoData carries account, balance and membership values plus a nested BankCardInfo and
 * NewUserBenefitsBean. Its notifyShowRedPackage method turns the benefits welfare flag and the
 * is_tixian_record text into a show or close event on the default EventBus. Apart from that
 * method, the types only store values through getters and setters.
 */
package com.solbetia.jiyu.news.result;

import com.solbetia.jiyu.helper.EventBusHelper;

import org.greenrobot.eventbus.EventBus;

public class MyInfoResult extends CommonData{

    /**
     * Null until set; the list screens read it only after ok() returns true.
     */
    private MyInfoData data;

    public MyInfoData getData() {
        return data;
    }

    public void setData(MyInfoData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can exist without an outer MyInfoResult instance.
     */
    public static class MyInfoData {

        /**
         * Despite the is_ prefix, this holds a whole BankCardInfo object rather than a flag, and
         * is null when never set.
         */
        private BankCardInfo is_bankcard;
        private NewUserBenefitsBean benefits;

        /**
         * 是否参与赚钱提现 0未参与   1 参与
         */
        private int is_one_hundred_reward;

        public int getIs_one_hundred_reward() {
            return is_one_hundred_reward;
        }

        public void setIs_one_hundred_reward(int is_one_hundred_reward) {
            this.is_one_hundred_reward = is_one_hundred_reward;
        }

        public int getIs_receive_one_hundred() {
            return is_receive_one_hundred;
        }

        public void setIs_receive_one_hundred(int is_receive_one_hundred) {
            this.is_receive_one_hundred = is_receive_one_hundred;
        }

        /**
         * 是否领取红包  0未领取   1 领取
         */
        private int is_receive_one_hundred;

        public BankCardInfo getIs_bankcard() {
            return is_bankcard;
        }

        public void setIs_bankcard(BankCardInfo is_bankcard) {
            this.is_bankcard = is_bankcard;
        }

        public int getIs_deduction() {
            return is_deduction;
        }

        public void setIs_deduction(int is_deduction) {
            this.is_deduction = is_deduction;
        }

        private int is_deduction;
        private long id;
        private String phone;
        private String name;
        private String avatar;
        /**
         * The list screens treat grade 0 as not a member: a task with is_vip 1 and grade 0 opens
         * the VIP dialog instead of the task details.
         */
        private int grade;
        private String income_total;
        private String share_money;
        private String grade_due_time;
        private int is_alinumber;
        private long uid;
        private String balance;
        private String invites_code;
        private String newcomer_end_time;
        /**
         * Compared as text with "1" in isShowRedpackage; any other value, null included, lets the
         * red package show when welfare is 2.
         */
        private String is_tixian_record;
        /**
         * Defaults to "0", so it is not null unless setSign_get_points(null) is called.
         */
        private String sign_get_points="0";
        private String website;

        public String getSign_get_points() {
            return sign_get_points;
        }

        public void setSign_get_points(String sign_get_points) {
            this.sign_get_points = sign_get_points;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public String getWebsite() {
            return website;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        /**
         * Picks one of two event names and posts it on the default bus, so an event goes out on
         * every call, whether to show or to close.
         */
        public void notifyShowRedPackage()
        {
            // A fresh helper per call, carrying only the event name.
            EventBusHelper eventBusHelper = new EventBusHelper();
            if(isShowRedpackage())
            {
                eventBusHelper.setEventName("RED_PACKAGE_SHOW");
            }
            else
            {
                eventBusHelper.setEventName("RED_PACKAGE_CLOSE");
            }
            // Reaches every subscriber registered for EventBusHelper at post time, including the
            // list screens' onEventReceipt, which ignores names other than vip_success.
            EventBus.getDefault().post(eventBusHelper);
        }

        /**
         * Example: welfare 2 with is_tixian_record null gives true (show); welfare 2 with "1"
         * gives false; welfare 1 gives false whatever the record holds. It reads benefits
         * directly, so benefits must be set before notifyShowRedPackage runs.
         */
        private boolean isShowRedpackage()
        {
            return benefits.welfare == 2 && !"1".equals(is_tixian_record);
        }

        public String getIs_tixian_record() {
            return is_tixian_record;
        }

        public void setIs_tixian_record(String is_tixian_record) {
            this.is_tixian_record = is_tixian_record;
        }

        public NewUserBenefitsBean getBenefits() {
            return benefits;
        }

        public void setBenefits(NewUserBenefitsBean benefits) {
            this.benefits = benefits;
        }

        public String getNewcomer_end_time() {
            return newcomer_end_time;
        }

        public void setNewcomer_end_time(String newcomer_end_time) {
            this.newcomer_end_time = newcomer_end_time;
        }

        public String getInvites_code() {
            return invites_code;
        }

        public void setInvites_code(String invites_code) {
            this.invites_code = invites_code;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getIncome_total() {
            return income_total;
        }

        public void setIncome_total(String income_total) {
            this.income_total = income_total;
        }

        public String getGrade_due_time() {
            return grade_due_time;
        }

        public void setGrade_due_time(String grade_due_time) {
            this.grade_due_time = grade_due_time;
        }

        public int getIs_alinumber() {
            return is_alinumber;
        }

        public void setIs_alinumber(int is_alinumber) {
            this.is_alinumber = is_alinumber;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }

    /**
     * Plain holder of four string fields, reached from MyInfoData through is_bankcard; nothing
     * here checks their values.
     */
    public static class BankCardInfo
    {

        private String bank_card_no;
        private String name;
        private String idcard;
        private String bank_phone;

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getBank_phone() {
            return bank_phone;
        }

        public void setBank_phone(String bank_phone) {
            this.bank_phone = bank_phone;
        }
    }

    /**
     * welfare is the flag isShowRedpackage reads, accessing the private field directly, which Java
     * allows between nested classes of the same enclosing class.
     */
    public static class NewUserBenefitsBean {
        /**
         * 红包
         */
        private int hongbao;
        /**
         * 看1个广告领1元提现额度1次
         */
        private int one_hongbao;

        public int getOne_hongbao() {
            return one_hongbao;
        }

        public void setOne_hongbao(int one_hongbao) {
            this.one_hongbao = one_hongbao;
        }

        public int getZero_try_vip() {
            return zero_try_vip;
        }

        public void setZero_try_vip(int zero_try_vip) {
            this.zero_try_vip = zero_try_vip;
        }

        /**
         * 试用会员
         */
        private int zero_try_vip;
        /**
         * welfare	是否显示新人福利 1什么都不显示 2 显示
         */
        private int welfare;

        public int getWelfare() {
            return welfare;
        }

        public void setWelfare(int welfare) {
            this.welfare = welfare;
        }

        public int getHongbao() {
            return hongbao;
        }

        public void setHongbao(int hongbao) {
            this.hongbao = hongbao;
        }
    }
}
