package com.sy277.app.core.data.model;

import com.google.gson.JsonObject;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean;
import com.sy277.app.core.data.model.splash.SplashVo;

import java.util.List;

/**
 * Reply of init_v2: the app's start-up settings (theme, switches, header menu, pay rates).
 */
public class InitDataVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /** Server theme for the bottom and header bars. */
        public ThemeVo theme;
        /** WeChat pay switch. */
        public int wx_control;
        /** Coin recharge shortcut (fubiao); the first entry is used. */
        public FubiaoExtend fubiao_extend;
        /** "close" turns GM control on. */
        public String gm_control;
        /** Download speed limit; 0 means unlimited. */
        public int download_speed_rate;
        /** The header menu tabs. */
        public MenuExtend menu_extend;
        public int is_cn_ip;
        public int video_open;
        /** 0 lets signed-out users download. */
        public int unlogin_download_open;
        /** 1 opens Android cloud games. */
        public int android_cloud_game;
        /** Game types in frame order (the home page's first type is the first one that is not 1234). */
        public List<Integer> frame;
        /** Per-game-type discount rates, keyed by id. */
        public JsonObject rate_xx;

        public JsonObject getRate_xx() {
            return rate_xx;
        }

        public List<Integer> getFrame() {
            return frame;
        }

        public boolean isAndroidCloudGameOpen() {
            return android_cloud_game == 1;
        }
    }

    public static class ThemeVo {
        private SplashVo.AppStyleVo.BottomInfo app_bottom_info;
        private SplashVo.AppStyleVo.HeaderInfo app_header_info;

        public SplashVo.AppStyleVo.BottomInfo getApp_bottom_info() {
            return app_bottom_info;
        }

        public void setApp_bottom_info(SplashVo.AppStyleVo.BottomInfo app_bottom_info) {
            this.app_bottom_info = app_bottom_info;
        }

        public SplashVo.AppStyleVo.HeaderInfo getApp_header_info() {
            return app_header_info;
        }

        public void setApp_header_info(SplashVo.AppStyleVo.HeaderInfo app_header_info) {
            this.app_header_info = app_header_info;
        }
    }

    public static class FubiaoExtend {
        private List<FubiaoVo> list;

        public List<FubiaoVo> getList() {
            return list;
        }

        public void setList(List<FubiaoVo> list) {
            this.list = list;
        }
    }

    /** The coin recharge shortcut: the game it recharges and its icon. */
    public static class FubiaoVo {
        private int gameid;
        private int game_type;
        private String gameicon;
        private String gamename;

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public void setGame_type(int game_type) {
            this.game_type = game_type;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }
    }

    public static class MenuExtend {
        public List<MenuItem> list;
    }

    /** A header menu tab. client_type 1 or 3 shows it on Android; type_name "tuijian" is recommend. */
    public static class MenuItem {
        private int id_value;
        private String title;
        private String pic;
        private String type_name;
        private int client_type;
        private String page_type;
        private AppBaseJumpInfoBean.ParamBean param;

        public int getId_value() {
            return id_value;
        }

        public void setId_value(int id_value) {
            this.id_value = id_value;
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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public String getPage_type() {
            return page_type;
        }

        public void setPage_type(String page_type) {
            this.page_type = page_type;
        }

        public AppBaseJumpInfoBean.ParamBean getParam() {
            return param;
        }

        public void setParam(AppBaseJumpInfoBean.ParamBean param) {
            this.param = param;
        }
    }
}
