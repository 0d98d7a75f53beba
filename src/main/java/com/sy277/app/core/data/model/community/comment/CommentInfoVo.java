/*
 * Groups the two comment shapes Gson reads. A top comment has its author, counts and a nested list
 * of replies; a reply has only its author, text and time. The outer class has no fields of its
 * own, and CommentListVo holds a list of DataBean. isLast is the only field the api never sends.
 */
package com.sy277.app.core.data.model.community.comment;

import com.sy277.app.core.data.model.community.CommunityInfoVo;
import java.util.List;

/**
 * Game comments: a comment (DataBean) with its replies (ReplyInfoVo).
 */
public class CommentInfoVo {


    /** A comment on a game; me_like is 1 when the user liked it; add_time is Unix seconds. */
    public static class DataBean {
        /**
         * Comment id; each reply carries its own cid in ReplyInfoVo.
         */
        private int cid;
        private int gameid;
        private String gamename;
        private int uid;
        private String content;
        /**
         * Author of the comment; null if the reply omits community_info.
         */
        private CommunityInfoVo community_info;
        /**
         * Unix seconds as a long; it must be multiplied by 1000 for millisecond APIs such as
         * java.util.Date.
         */
        private long add_time;
        /**
         * like_count and me_like have separate setters, so changing one locally leaves the other
         * as the api sent it.
         */
        private int like_count;
        private int me_like;
        /**
         * reply_count arrives separately from reply_list, and nothing here ties it to the list's
         * size.
         */
        private int reply_count;
        /**
         * Null when the reply carries no reply list for this comment.
         */
        private List<ReplyInfoVo> reply_list;
        /** Set on the last comment of a finished list (not sent by the api). */
        private boolean isLast;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getGameid() {
            return gameid;
        }

        public void setGameid(int gameid) {
            this.gameid = gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public void setCommunity_info(CommunityInfoVo community_info) {
            this.community_info = community_info;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getMe_like() {
            return me_like;
        }

        public void setMe_like(int me_like) {
            this.me_like = me_like;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public List<ReplyInfoVo> getReply_list() {
            return reply_list;
        }

        public void setReply_list(List<ReplyInfoVo> reply_list) {
            this.reply_list = reply_list;
        }

        /**
         * False by default, and only setLast makes it true.
         */
        public boolean isLast() {
            return isLast;
        }

        public void setLast(boolean last) {
            isLast = last;
        }
    }

    /** A reply to a comment. */
    public static class ReplyInfoVo {
        private int cid;
        private int uid;
        private String content;
        /**
         * Reply author, the same type as a comment's author.
         */
        private CommunityInfoVo community_info;
        /**
         * Unix seconds like the comment's add_time.
         */
        private long add_time;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CommunityInfoVo getCommunity_info() {
            return community_info;
        }

        public void setCommunity_info(CommunityInfoVo community_info) {
            this.community_info = community_info;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }
    }
}
