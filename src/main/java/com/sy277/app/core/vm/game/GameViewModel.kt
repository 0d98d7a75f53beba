/*
 * Holds no state of its own. Each method forwards its arguments unchanged. The detail-page calls
 * take an OnCallback, while the booking and discount lists take a ResultCallback.
 */
package com.sy277.app.core.vm.game

import android.app.Application
import com.sy277.app.core.callback.ResultCallback
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.LimitDiscountContainerVo
import com.sy277.app.core.data.model.community.comment.CommentListVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.data.model.game.GameDataVo
import com.sy277.app.core.data.model.game.GetCardInfoVo
import com.sy277.app.core.data.repository.game.GameRepository
import com.sy277.app.core.inner.OnCallback
import com.sy277.app.core.vm.BaseViewModel

/**
 * Pass-through to GameRepository for the game detail (comments, favourite, booking, gift cards,
 * share) and the booking and discount lists. Each call does nothing when there is no repository,
 * and then its listener is never called.
 */
class GameViewModel(application: Application) : BaseViewModel<GameRepository>(application) {

    fun getGameDetailInfo(gameid: Int, cb: OnCallback<GameDataVo?>) {
        mRepository?.getGameDetailInfo(gameid, cb)
    }

    fun getCommentListData(gameid: Int, page: Int, pagecount: Int, cb: OnCallback<CommentListVo>) {
        mRepository?.getCommentListData(gameid, page, pagecount, cb)
    }

    /**
     * rid may be null and is passed on as is.
     */
    fun setCommentReply(cid: Int, content: String, rid: String?, cb: OnCallback<BaseVo>) {
        mRepository?.setCommentReply(cid, content, rid, cb)
    }

    fun setCommentLike(cid: Int, cb: OnCallback<BaseVo>) {
        mRepository?.setCommentLike(cid, cb)
    }

    /**
     * Adding a favourite takes a type, while removing one takes only the game id.
     */
    fun setGameFavorite(gameid: Int, type: Int, cb: OnCallback<BaseVo>) {
        mRepository?.setGameFavorite(gameid, type, cb)
    }

    fun setGameUnFavorite(gameid: Int, cb: OnCallback<BaseVo>) {
        mRepository?.setGameUnFavorite(gameid, cb)
    }

    /**
     * Here the game id is a String; toggleGameAppointment below takes an Int.
     */
    fun gameAppointment(gameid: String, cb: OnCallback<GameAppointmentOpVo>) {
        mRepository?.gameAppointment(gameid, cb)
    }

    /** The same request as gameAppointment, from the booking lists. */
    fun toggleGameAppointment(gameid: Int, cb: ResultCallback<*>) {
        // The Int id is turned into a string, for example 1024 becomes "1024", and passed to the
        // same repository method with a ResultCallback.
        mRepository?.gameAppointment(gameid.toString(), cb)
    }

    fun getAppointmentList(mine: Boolean, page: Int, pagecount: Int, cb: ResultCallback<*>) {
        // mine, page and pagecount are forwarded without checks.
        mRepository?.getAppointmentList(mine, page, pagecount, cb)
    }

    fun loadLimitDiscount(type: String, cb: ResultCallback<LimitDiscountContainerVo>) {
        mRepository?.loadLimitDiscount(type, cb)
    }

    /**
     * getCardInfo and getTaoCardInfo take the same arguments but call different repository
     * methods.
     */
    fun getCardInfo(gameid: Int, cardid: Int, cb: OnCallback<GetCardInfoVo>) {
        mRepository?.getCardInfo(gameid, cardid, cb)
    }

    fun getTaoCardInfo(gameid: Int, cardid: Int, cb: OnCallback<GetCardInfoVo>) {
        mRepository?.getTaoCardInfo(gameid, cardid, cb)
    }

    /**
     * Takes no callback, so its result never reaches the caller.
     */
    fun addInviteData(type: Int) {
        mRepository?.addInviteData(type)
    }
}
