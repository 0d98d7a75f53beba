/*
 * Binds one server-opening entry as a fixed-size tile. Each tile is one third of the app screen
 * width minus 60dp wide and 70dp tall. begintime is read as Unix seconds, converted to
 * milliseconds and compared with the current time. That comparison picks one color set for servers
 * that have not opened yet and another for those already open. The colors tint a 6dp dot, the name
 * background and the formatted time text.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemDetailServerNewBinding
import com.sy277.app1.parseTime

class DetailServerHolder(c:Context?) :
    AbsItemHolder<GameInfoVo.ServerListBean, DetailServerHolder.VHolder>(c) {
    override fun onBindViewHolder(holder:VHolder, item:GameInfoVo.ServerListBean) {
        if(holder.bd == null) return
        with(holder.bd!!) {
            // With a 1080px app width at density 3: (1080 − 180) / 3 = 300px per tile.
            val lp = LinearLayout.LayoutParams((ScreenUtils.getAppScreenWidth() -
                                                   SizeUtils.dp2px(60f)) / 3,
                                               SizeUtils.dp2px(70f))
            root.layoutParams = lp
            // A null begintime becomes epoch 0, which always counts as past. A non-numeric string
            // makes toLong throw.
            val begintime = item.begintime ?: "0"
            val startTime = begintime.toLong() * 1000
            val gd = GradientDrawable()
            var mColor = Color.parseColor("#288dff")
            var mColorTime = Color.parseColor("#288dff")
            var mColorText = Color.parseColor("#288dff")
            // Before the start time all three colors are one value. Once it has passed, mColorTime
            // fills the name background and mColorText colors the time text.
            if(startTime < System.currentTimeMillis()) {
                mColor = Color.parseColor("#c1c1c1")
                mColorText = Color.parseColor("#666666")
                mColorTime = Color.parseColor("#999999")
            }
            gd.shape = GradientDrawable.OVAL
            gd.setColor(mColor)
            gd.setSize(SizeUtils.dp2px(6f), SizeUtils.dp2px(6f))
            vDot.background = gd
            tvName.text = item.servername ?: ""
            val gd2 = GradientDrawable()
            gd2.setColor(mColorTime)
            gd2.shape = GradientDrawable.RECTANGLE
            gd2.cornerRadius = SizeUtils.dp2px(8f).toFloat()
            tvName.background = gd2
            tvTime.text = parseTime(startTime, "MM-dd HH:mm")
            tvTime.setTextColor(mColorText)
        }
    }

    class VHolder(view:View?) : AbsHolder(view) {
        val bd:ItemDetailServerNewBinding?
        init {
            bd = if(view != null) ItemDetailServerNewBinding.bind(view) else null
        }
    }

    override fun getLayoutResId():Int {
        return R.layout.item_detail_server_new
    }

    override fun createViewHolder(view:View?):VHolder {
        return VHolder(view)
    }
}
