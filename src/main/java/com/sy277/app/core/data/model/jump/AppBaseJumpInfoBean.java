/*
 * Holds one navigation target as a plain mutable pair: a page-type string plus a nested bag of
 * optional arguments. Neither level checks its values, and no field is derived from another, so
 * whoever builds or reads an instance decides which arguments matter. Because the only declared
 * constructor takes both values, Java supplies no no-argument constructor, and every instance
 * starts with whatever page type and argument bag were passed in.
 */
package com.sy277.app.core.data.model.jump;

/**
 * Where a banner, pop-up or menu entry leads: page_type names the page (gameinfo, url, gamelist
 * ...) and param carries its arguments. AppJumpAction.jumpAction opens it.
 */
public class AppBaseJumpInfoBean {
    /**
     * Stored exactly as given, with no check against a known set of page types. Null stays null if
     * the caller passes it.
     */
    private String page_type;
    /**
     * May be null, so a reader must guard before calling any ParamBean getter.
     */
    private ParamBean param;

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * The only constructor of the class, so callers must state both parts up front. Either part
     * can be changed later through the setters.
     */
    public AppBaseJumpInfoBean(String page_type, ParamBean param) {
        this.page_type = page_type;
        this.param = param;
    }

    /** The arguments of a jump; each page type reads its own. */
    public static class ParamBean {
        /**
         * Each int argument reads 0 when it was never set, so a stored 0 cannot be told apart from
         * an absent value. For example, a jump built with only newsid still returns 0 from
         * getGameid.
         */
        private int gameid;
        private int game_type;
        private int game_list_id;
        private int genre_id;
        private int discount_eid;
        /**
         * The String arguments read null when unset, rather than 0 like the int arguments.
         */
        private String newsid;
        private String target_url;
        private String browser_url;
        private int page_id;
        /**
         * The four share_ strings are separate fields with no shared check. Any one of them may be
         * set while the others stay null.
         */
        private String share_title;
        private String share_text;
        private String share_target_url;
        private String share_image;
        /**
         * An int like the other counters here, so it reads 0 when unset.
         */
        private int trial_list;
        /**
         * Held as a String even though trial_list next to it is an int. When unset it reads null,
         * not 0.
         */
        private String trial_id;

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

        public int getGame_list_id() {
            return game_list_id;
        }

        public void setGame_list_id(int game_list_id) {
            this.game_list_id = game_list_id;
        }

        public int getGenre_id() {
            return genre_id;
        }

        public void setGenre_id(int genre_id) {
            this.genre_id = genre_id;
        }

        public int getDiscount_eid() {
            return discount_eid;
        }

        public void setDiscount_eid(int discount_eid) {
            this.discount_eid = discount_eid;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }

        public String getBrowser_url() {
            return browser_url;
        }

        public void setBrowser_url(String browser_url) {
            this.browser_url = browser_url;
        }

        public int getPage_id() {
            return page_id;
        }

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public String getShare_target_url() {
            return share_target_url;
        }

        public void setShare_target_url(String share_target_url) {
            this.share_target_url = share_target_url;
        }

        public String getShare_image() {
            return share_image;
        }

        public void setShare_image(String share_image) {
            this.share_image = share_image;
        }

        public int getTrial_list() {
            return trial_list;
        }

        public void setTrial_list(int trial_list) {
            this.trial_list = trial_list;
        }

        public String getTrial_id() {
            return trial_id;
        }

        public void setTrial_id(String trial_id) {
            this.trial_id = trial_id;
        }
    }
}
