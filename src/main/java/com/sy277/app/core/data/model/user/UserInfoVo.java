/*
 * Holds the signed-in user as data (DataBean), a flat bean of thirty fields: thirteen strings,
 * thirteen ints, three BigDecimal amounts and a popup list. DataBean implements
 * java.io.Serializable, so the whole user, popup list included, can be passed wherever a
 * Serializable is accepted. getData returns null until setData is called.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app2.model.PddPopup;
import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of login and get_userinfo: the signed-in user.
 */
public class UserInfoVo extends BaseVo {
    private DataBean data;

    /**
     * Returns the DataBean itself, so edits made to it change this reply's user.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** The user. pingtaibi is the platform-coin balance, chongzhi the amount recharged; vip_level > 0 is a PLUS member. */
    public static class DataBean implements java.io.Serializable {
        /**
         * uid reads 0 when unset, so a DataBean built empty looks the same as one whose uid is 0.
         */
        private int uid;
        private String username;
        /**
         * token and auth are separate strings, each null until set; nothing here derives one from
         * the other.
         */
        private String token;
        private String auth;
        private String mobile;
        private String email;
        private String user_nickname;
        private String user_icon;
        private String password;
        private String tgid;
        private String real_name;
        private String idcard;
        private String idcard_mobile;
        private String action_type;
        /**
         * vip_level and user_level are independent ints; changing one does not touch the other,
         * and neither is range-checked.
         */
        private int vip_level;
        private int user_level;
        /**
         * The is_* fields are ints rather than booleans, so any value can be stored, not only 0
         * and 1; test them against the exact value you mean.
         */
        private int is_new_user;
        private int is_special;
        private int is_set_password;
        private int is_uc;
        private int is_child;
        private int invite_type;
        /**
         * integral and act_num are plain ints with no bounds; a sum past Integer.MAX_VALUE
         * (2147483647) wraps to a negative number.
         */
        private int integral;
        private int act_num;
        private int star_coin_status;
        private int year_vip_card;
        /**
         * The three amounts are BigDecimal and null until set, so read them with a null check;
         * compare them with compareTo, since equals also compares scale, e.g. 1.0 and 1.00 are not
         * equal but compareTo gives 0.
         */
        private BigDecimal pingtaibi;
        private BigDecimal chongzhi;
        private BigDecimal benefits_coin;
        /**
         * Written together with the rest of DataBean by Java serialization; if the list object or
         * any PddPopup in it is not Serializable, writing fails with NotSerializableException.
         */
        private List<PddPopup> popup;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAuth() {
            return auth;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public void setUser_icon(String user_icon) {
            this.user_icon = user_icon;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getTgid() {
            return tgid;
        }

        public void setTgid(String tgid) {
            this.tgid = tgid;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        /**
         * Returns null when no idcard was set; idcard and idcard_mobile are set separately, so one
         * may be filled without the other.
         */
        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getIdcard_mobile() {
            return idcard_mobile;
        }

        public void setIdcard_mobile(String idcard_mobile) {
            this.idcard_mobile = idcard_mobile;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public int getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(int is_new_user) {
            this.is_new_user = is_new_user;
        }

        public int getIs_special() {
            return is_special;
        }

        public void setIs_special(int is_special) {
            this.is_special = is_special;
        }

        public int getIs_set_password() {
            return is_set_password;
        }

        public void setIs_set_password(int is_set_password) {
            this.is_set_password = is_set_password;
        }

        public int getIs_uc() {
            return is_uc;
        }

        public void setIs_uc(int is_uc) {
            this.is_uc = is_uc;
        }

        public int getIs_child() {
            return is_child;
        }

        public void setIs_child(int is_child) {
            this.is_child = is_child;
        }

        public int getInvite_type() {
            return invite_type;
        }

        public void setInvite_type(int invite_type) {
            this.invite_type = invite_type;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getAct_num() {
            return act_num;
        }

        public void setAct_num(int act_num) {
            this.act_num = act_num;
        }

        public int getStar_coin_status() {
            return star_coin_status;
        }

        public void setStar_coin_status(int star_coin_status) {
            this.star_coin_status = star_coin_status;
        }

        /**
         * year_vip_card is an int separate from vip_level; setting one leaves the other as it was.
         */
        public int getYear_vip_card() {
            return year_vip_card;
        }

        public void setYear_vip_card(int year_vip_card) {
            this.year_vip_card = year_vip_card;
        }

        /**
         * Returns the stored BigDecimal itself; BigDecimal is immutable, so the caller cannot
         * change the balance through it, only replace it with setPingtaibi.
         */
        public BigDecimal getPingtaibi() {
            return pingtaibi;
        }

        public void setPingtaibi(BigDecimal pingtaibi) {
            this.pingtaibi = pingtaibi;
        }

        public BigDecimal getChongzhi() {
            return chongzhi;
        }

        public void setChongzhi(BigDecimal chongzhi) {
            this.chongzhi = chongzhi;
        }

        public BigDecimal getBenefits_coin() {
            return benefits_coin;
        }

        public void setBenefits_coin(BigDecimal benefits_coin) {
            this.benefits_coin = benefits_coin;
        }

        /**
         * Returns the stored list object, not a copy, so adding or removing items changes this
         * DataBean's popup too.
         */
        public List<PddPopup> getPopup() {
            return popup;
        }

        public void setPopup(List<PddPopup> popup) {
            this.popup = popup;
        }
    }
}
