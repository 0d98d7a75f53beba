/*
 * Holds the try-play list as data, a List of DataBean with one entry per game; getData returns
 * null until setData is called.
 */
package com.sy277.app.core.data.model.tryplay;

import com.sy277.app.core.data.model.BaseVo;
import java.util.List;

/**
 * Reply of the try-play game list; total is the most points a player can earn.
 */
public class TryGameItemVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A try-play game. */
    public static class DataBean {
        /**
         * tid and gameid are separate ints and nothing here ties one to the other, so two entries
         * may share a gameid while their tids differ; don't use one in place of the other.
         */
        private int tid;
        private int gameid;
        private int game_type;
        private String gamename;
        private String gameicon;
        /**
         * An int, so a total that was never set reads 0, the same as a game worth no points; the
         * value is not checked for sign.
         */
        private int total;

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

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

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public void setGameicon(String gameicon) {
            this.gameicon = gameicon;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
