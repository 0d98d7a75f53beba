/*
 * Holds the come-back offer for a returning user as plain beans with getters and setters. The
 * reply's data wraps one DataBean, whose fields hold the offer's kind, record id, title, picture
 * and content.
 */
package com.sy277.app1.model.main;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Reply of userrecall_vip_mt: the come-back offer for a returning user. type_id "1" is the recall reward (claimed with mt_record_id), "3" the new-version recall whose content is a page URL.
 */
public class OldUserBackVo extends BaseVo {
    /**
     * data stays null until it is set, so callers must check it before reading the offer.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a string, ids included, so type_id must be compared with text such as "1" or
     * "3", not with numbers.
     */
    public static class DataBean {
        private String type_id;
        /**
         * mt_record_id is the record id that the type "1" reward is claimed with; it is null until
         * set.
         */
        private String mt_record_id;
        private String title;
        private String pic;
        private String content;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getMt_record_id() {
            return mt_record_id;
        }

        public void setMt_record_id(String mt_record_id) {
            this.mt_record_id = mt_record_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
