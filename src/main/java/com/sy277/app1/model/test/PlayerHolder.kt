/*
 * Builds video-plaque rows in code instead of from a layout. onCreateViewHolder makes a GSY player
 * as wide as the parent and 16:9 high, and onBindViewHolder gives it each item's URL.
 */
package com.sy277.app1.model.test

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.sy277.app.base.holder.AbsItemHolder

/** A video plaque (tp_type 4): a player of the plaque's video, 16:9 across the list. */
class PlayerHolder(context: Context?) : AbsItemHolder<PlayerUrlVo, PlayerHolder.VH>(context) {

    class VH(val player: StandardGSYVideoPlayer) : RecyclerView.ViewHolder(player)

    /** The row is built in code (onCreateViewHolder), not inflated. */
    override fun getLayoutResId(): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup): VH {
        // Takes the parent's context when the holder was created without one, so later uses of
        // mContext have a context.
        if (mContext == null) mContext = parent.context
        val player = StandardGSYVideoPlayer(parent.context)
        val width = parent.resources.displayMetrics.widthPixels
        // Height is the display width times 9 / 16 in integer pixels, using the whole screen width
        // rather than the parent's: 1080 wide gives 607 high.
        player.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 9 / 16)
        initView(player)
        return createViewHolder(player)
    }

    /**
     * The cast holds for the player view that onCreateViewHolder passes in.
     */
    override fun createViewHolder(view: View): VH = VH(view as StandardGSYVideoPlayer)

    override fun onBindViewHolder(holder: VH, item: PlayerUrlVo) {
        holder.player.setUp(item.url, true, "")
    }
}
