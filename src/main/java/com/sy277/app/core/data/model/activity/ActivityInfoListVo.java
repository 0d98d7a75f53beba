/*
 * Maps the activity list reply: the shared state and msg envelope plus a list of entries. Gson
 * fills each entry's id, title, picture, link and two times, all kept as strings.
 */
package com.sy277.app.core.data.model.activity;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Reply of the activity (announcement) list. fabutime and endtime are Unix seconds as text.
 */
public class ActivityInfoListVo extends BaseVo {
    /**
     * Null when the reply has no data key, so iterating it without a check would throw.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String pic;
        private String url;
        /**
         * Both times are text, so they must be parsed to numbers before ordering or expiry checks;
         * compared as strings, "9" sorts after "10".
         */
        private String fabutime;
        private String endtime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getFabutime() {
            return fabutime;
        }

        public void setFabutime(String fabutime) {
            this.fabutime = fabutime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
