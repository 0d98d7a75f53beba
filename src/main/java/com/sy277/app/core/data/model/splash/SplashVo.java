/*
 * Groups two separate server replies as static nested classes of an otherwise empty SplashVo:
 * AppStyleVo carries the header and bottom bar styling, and SplashBeanVo carries the splash
 * picture with its tap target. Each nested bean is a plain holder whose getters return what the
 * matching setter stored, or null for strings and objects that were never set. AppStyleVo.DataBean
 * and SplashBeanVo.DataBean share a simple name but are different types, so code outside must name
 * them through their enclosing class.
 */
package com.sy277.app.core.data.model.splash;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * The splash screen reply (SplashBeanVo) and the app style (AppStyleVo) the server themes the bars with.
 */
public class SplashVo {


    /** The server's look for the header and bottom bars. */
    public static class AppStyleVo {
        /**
         * AppStyleVo itself has no fields and, unlike SplashBeanVo, does not extend BaseVo; the
         * header and bottom parts live in this DataBean.
         */
        public static class DataBean {
            /**
             * Null until set; getApp_header_info then returns null, so check it before reading the
             * tab colours.
             */
            private HeaderInfo app_header_info;
            /**
             * Null until set; when it is null, the bottom colours and all ten tab icons are
             * unavailable together.
             */
            private BottomInfo app_bottom_info;

            /**
             * Returns the stored HeaderInfo object itself, so changing its colours also changes
             * what this DataBean holds.
             */
            public HeaderInfo getApp_header_info() {
                return app_header_info;
            }

            public void setApp_header_info(HeaderInfo app_header_info) {
                this.app_header_info = app_header_info;
            }

            public BottomInfo getApp_bottom_info() {
                return app_bottom_info;
            }

            public void setApp_bottom_info(BottomInfo app_bottom_info) {
                this.app_bottom_info = app_bottom_info;
            }
        }

        /** Header tab colours (#RRGGBB) and the backgrounds of the download and message buttons. */
        public static class HeaderInfo {
            /**
             * Colours are kept as raw strings and nothing here checks their form, so a value such
             * as "#FF6600" must be parsed and validated by whoever reads it.
             */
            private String default_color;
            private String selected_color;
            private String xz_bg;
            private String news_bg;

            public String getDefault_color() {
                return default_color;
            }

            public void setDefault_color(String default_color) {
                this.default_color = default_color;
            }

            public String getSelected_color() {
                return selected_color;
            }

            public void setSelected_color(String selected_color) {
                this.selected_color = selected_color;
            }

            /**
             * Returned as stored, with no default filled in; null means no value was set.
             */
            public String getXz_bg() {
                return xz_bg;
            }

            public void setXz_bg(String xz_bg) {
                this.xz_bg = xz_bg;
            }

            public String getNews_bg() {
                return news_bg;
            }

            public void setNews_bg(String news_bg) {
                this.news_bg = news_bg;
            }
        }

        /** Bottom bar text colours (#RRGGBB) and the default/selected icon of each tab. */
        public static class BottomInfo {
            /**
             * The two text colours cover every tab; each tab then has its own pair of icon
             * strings.
             */
            private String button_default_color;
            private String button_selected_color;
            /**
             * The icon pairs follow one pattern, {tab}_button_default_icon and
             * {tab}_button_selected_icon, for index, server, type and service; the center tab
             * breaks it, with center_button_icon as its unselected icon.
             */
            private String index_button_default_icon;
            private String index_button_selected_icon;
            private String server_button_default_icon;
            private String server_button_selected_icon;
            private String center_button_icon;
            private String center_button_selected_icon;
            private String type_button_default_icon;
            private String type_button_selected_icon;
            private String service_button_default_icon;
            private String service_button_selected_icon;

            /**
             * Returns the raw string as stored; an empty string and null are both passed through
             * unchanged.
             */
            public String getButton_default_color() {
                return button_default_color;
            }

            public void setButton_default_color(String button_default_color) {
                this.button_default_color = button_default_color;
            }

            public String getButton_selected_color() {
                return button_selected_color;
            }

            public void setButton_selected_color(String button_selected_color) {
                this.button_selected_color = button_selected_color;
            }

            public String getIndex_button_default_icon() {
                return index_button_default_icon;
            }

            public void setIndex_button_default_icon(String index_button_default_icon) {
                this.index_button_default_icon = index_button_default_icon;
            }

            public String getIndex_button_selected_icon() {
                return index_button_selected_icon;
            }

            public void setIndex_button_selected_icon(String index_button_selected_icon) {
                this.index_button_selected_icon = index_button_selected_icon;
            }

            public String getServer_button_default_icon() {
                return server_button_default_icon;
            }

            public void setServer_button_default_icon(String server_button_default_icon) {
                this.server_button_default_icon = server_button_default_icon;
            }

            public String getServer_button_selected_icon() {
                return server_button_selected_icon;
            }

            public void setServer_button_selected_icon(String server_button_selected_icon) {
                this.server_button_selected_icon = server_button_selected_icon;
            }

            /**
             * Returns the center tab's plain icon; code that builds the getter name from the
             * {tab}_button_default_icon pattern will not find it.
             */
            public String getCenter_button_icon() {
                return center_button_icon;
            }

            public void setCenter_button_icon(String center_button_icon) {
                this.center_button_icon = center_button_icon;
            }

            public String getCenter_button_selected_icon() {
                return center_button_selected_icon;
            }

            public void setCenter_button_selected_icon(String center_button_selected_icon) {
                this.center_button_selected_icon = center_button_selected_icon;
            }

            public String getType_button_default_icon() {
                return type_button_default_icon;
            }

            public void setType_button_default_icon(String type_button_default_icon) {
                this.type_button_default_icon = type_button_default_icon;
            }

            public String getType_button_selected_icon() {
                return type_button_selected_icon;
            }

            public void setType_button_selected_icon(String type_button_selected_icon) {
                this.type_button_selected_icon = type_button_selected_icon;
            }

            public String getService_button_default_icon() {
                return service_button_default_icon;
            }

            public void setService_button_default_icon(String service_button_default_icon) {
                this.service_button_default_icon = service_button_default_icon;
            }

            public String getService_button_selected_icon() {
                return service_button_selected_icon;
            }

            public void setService_button_selected_icon(String service_button_selected_icon) {
                this.service_button_selected_icon = service_button_selected_icon;
            }
        }
    }

    /** Reply of splash_screen: the splash picture and where a tap leads. */
    public static class SplashBeanVo extends BaseVo {
        /**
         * Null until setData is called; check it before reading pic or param.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * pic, page_type and param are the three values AppJumpInfoBean carries, so a tap target
         * can be made with new AppJumpInfoBean(page_type, param) followed by setPic(pic).
         */
        public static class DataBean {
            private String pic;
            private String page_type;
            /**
             * Uses the ParamBean nested in AppBaseJumpInfoBean, the same type that RechargeSlider
             * holds and AppJumpInfoBean's constructor takes, so the param object can be passed on
             * without conversion.
             */
            private AppBaseJumpInfoBean.ParamBean param;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getPage_type() {
                return page_type;
            }

            public void setPage_type(String page_type) {
                this.page_type = page_type;
            }

            /**
             * Returns the stored ParamBean itself, not a copy, so changes made to it also show in
             * this DataBean.
             */
            public AppBaseJumpInfoBean.ParamBean getParam() {
                return param;
            }

            public void setParam(AppBaseJumpInfoBean.ParamBean param) {
                this.param = param;
            }
        }

    }
}
