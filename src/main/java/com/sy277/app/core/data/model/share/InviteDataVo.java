/*
 * Holds the invite reply on two levels: data (DataBean) carries the share link, intro, title and
 * picture, plus an InviteInfo with the counts.
 */
package com.sy277.app.core.data.model.share;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of invite_data / user_invite_page: the invite link, its text and the invite counts.
 */
public class InviteDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a reference and reads null until set; getInvite_info can return null, so
     * check it before reading the counts.
     */
    public static class DataBean {
        private String share_url;
        private String share_intro;
        private String share_title;
        private String share_pic;
        /**
         * InviteInfo is declared beside DataBean inside InviteDataVo, not inside DataBean, and
         * other classes reach it as InviteDataVo.InviteInfo.
         */
        private InviteInfo invite_info;

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_intro() {
            return share_intro;
        }

        public void setShare_intro(String share_intro) {
            this.share_intro = share_intro;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public InviteInfo getInvite_info() {
            return invite_info;
        }

        public void setInvite_info(InviteInfo invite_info) {
            this.invite_info = invite_info;
        }
    }

    /** Invited users, and how many of them paid 50 or more. */
    public static class InviteInfo {
        /**
         * The counts are kept as text, so parse them with Integer.parseInt before adding; e.g.
         * "12" and "3" give 12 and 3, while null or non-digit text throws NumberFormatException.
         */
        private String invite_count;
        private String pay_count_50;

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
            this.invite_count = invite_count;
        }

        public String getPay_count_50() {
            return pay_count_50;
        }

        public void setPay_count_50(String pay_count_50) {
            this.pay_count_50 = pay_count_50;
        }
    }
}
