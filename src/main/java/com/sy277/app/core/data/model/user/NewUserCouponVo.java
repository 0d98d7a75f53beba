/*
 * Holds the new-user coupons as data, a List of DataBean; getData returns null until setData is
 * called.
 */
package com.sy277.app.core.data.model.user;

import com.sy277.app.core.data.model.BaseVo;
import java.util.List;

/**
 * Reply of new_reg_pop: the coupons a new user receives.
 */
public class NewUserCouponVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A new-user coupon. */
    public static class DataBean {
        /**
         * coupon_id is an int and reads 0 when unset, while the other three fields are strings
         * that read null.
         */
        private int coupon_id;
        private String coupon_name;
        /**
         * amount is text, so comparing or summing it needs new BigDecimal(amount); e.g. "5" and
         * "10" compare as 5 < 10, but as strings "10" sorts before "5".
         */
        private String amount;
        private String cdt;

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCdt() {
            return cdt;
        }

        public void setCdt(String cdt) {
            this.cdt = cdt;
        }
    }
}
