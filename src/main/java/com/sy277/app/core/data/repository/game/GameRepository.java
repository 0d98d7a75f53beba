package com.sy277.app.core.data.repository.game;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.LimitDiscountContainerVo;
import com.sy277.app.core.data.model.community.comment.CommentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.data.model.game.GameAppointmentOpVo;
import com.sy277.app.core.data.model.game.GameDataVo;
import com.sy277.app.core.data.model.game.GetCardInfoVo;
import com.sy277.app.core.inner.OnCallback;
import com.sy277.app1.model.game.GameBookVo;

import java.util.TreeMap;

/**
 * Requests of the game detail and the game lists beside it: the game, its comments, favourite,
 * booking, gift cards and the booking and discount lists. Each posts its parameters (sorted by the
 * TreeMap) and hands the reply, read as the page's model, to the listener.
 */
public class GameRepository extends BaseRepository {

    /**
     * 游戏详情
     */
    public void getGameDetailInfo(int gameid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "gameinfo");
        map.put("gameid", String.valueOf(gameid));
        post(map, new TypeToken<GameDataVo>() {
        }.getType(), cb);
    }

    /**
     * 游戏评论, pagecount per page
     */
    public void getCommentListData(int gameid, int page, int pagecount, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "comment_list");
        map.put("gameid", String.valueOf(gameid));
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pagecount));
        post(map, new TypeToken<CommentListVo>() {
        }.getType(), cb);
    }

    /**
     * 回复评论; rid names the reply answered, none for a reply to the comment itself
     */
    public void setCommentReply(int cid, String content, String rid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "comment_reply");
        map.put("cid", String.valueOf(cid));
        map.put("content", content);
        if (!TextUtils.isEmpty(rid)) {
            map.put("rid", rid);
        }
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 评论点赞
     */
    public void setCommentLike(int cid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "comment_like");
        map.put("cid", String.valueOf(cid));
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 收藏游戏; type 1 when the user tapped favourite, 2 when a download favourited it
     */
    public void setGameFavorite(int gameid, int type, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "game_favorite");
        map.put("gameid", String.valueOf(gameid));
        map.put("type", String.valueOf(type));
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 取消收藏
     */
    public void setGameUnFavorite(int gameid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "game_unfavorite");
        map.put("gameid", String.valueOf(gameid));
        post(map, new TypeToken<BaseVo>() {
        }.getType(), cb);
    }

    /**
     * 预约或取消预约 (the reply's op says which: "reserve" or "cancel")
     */
    public void gameAppointment(String gameid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "game_reserve");
        map.put("gameid", gameid);
        post(map, new TypeToken<GameAppointmentOpVo>() {
        }.getType(), cb);
    }

    /**
     * 预约列表: the user's bookings (mine, a plain list) or all bookable games (grouped by date)
     */
    public void getAppointmentList(boolean mine, int page, int pagecount, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "game_reserve_list");
        map.put("mine", mine ? "1" : "0");
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pagecount));
        post(map, mine ? new TypeToken<GameAppointmentListVo>() {
        }.getType() : new TypeToken<GameBookVo>() {
        }.getType(), cb);
    }

    /**
     * 限时折扣
     */
    public void loadLimitDiscount(String type, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "limit_discount");
        map.put("type", type);
        post(map, new TypeToken<LimitDiscountContainerVo>() {
        }.getType(), cb);
    }

    /**
     * 领取礼包
     */
    public void getCardInfo(int gameid, int cardid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "getcard");
        map.put("gameid", String.valueOf(gameid));
        map.put("cardid", String.valueOf(cardid));
        post(map, new TypeToken<GetCardInfoVo>() {
        }.getType(), cb);
    }

    /**
     * 淘号: a code of a sold-out card, from those already given out
     */
    public void getTaoCardInfo(int gameid, int cardid, OnCallback cb) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "gettaocard");
        map.put("gameid", String.valueOf(gameid));
        map.put("cardid", String.valueOf(cardid));
        post(map, new TypeToken<GetCardInfoVo>() {
        }.getType(), cb);
    }

    /**
     * Records that the user shared (type 1: a game); nobody waits for the reply.
     */
    public void addInviteData(int type) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("api", "invite_share");
        map.put("type", String.valueOf(type));
        post(map, new TypeToken<BaseVo>() {
        }.getType(), null);
    }

}
