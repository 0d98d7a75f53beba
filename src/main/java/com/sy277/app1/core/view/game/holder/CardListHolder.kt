/*
 * Binds one gift card row and opens its detail dialog. The row shows the name, the remaining stock
 * and the contents, plus a terms line and a receive button that both depend on the item. Clicks go
 * back to the owning CardListFragment: it checks login and then requests either a normal card or a
 * "tao" card. initView must run before any bind, because it fills the lateinit mFragment from the
 * holder tags. The screen density is read once at construction and scales the corner radius of the
 * out-of-stock button.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo.CardlistBean
import com.sy277.app.core.tool.utilcode.SizeUtils
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.databinding.ItemDetailCardNewBinding
import com.sy277.app1.view.CardListFragment
import com.sy277.app2.utils.I18nHelper

/**
 * des:礼包
 */
class CardListHolder(c:Context?) : AbsItemHolder<CardlistBean, CardListHolder.VHolder>(c) {
    /**
     * Pixels per dp, set in init; at density 3 the 12dp corner radius becomes 36px.
     */
    val density:Float
    lateinit var mFragment:CardListFragment
    override fun initView(view:View?) {
        super.initView(view)
        // Reads the fragment stored under R.id.tag_fragment; the cast throws if that tag holds
        // another type, and any later use of mFragment throws if this never ran.
        mFragment = tags.get(R.id.tag_fragment) as CardListFragment
    }

    override fun onBindViewHolder(holder:VHolder, item:CardlistBean) {
        // A VHolder built from a null view has no binding, so nothing is bound.
        if(holder.bd == null) return
        with(holder.bd!!) {
            tvName.text = "·${item.cardname}"
            tvLeft.text = "${getS(R.string.shengyumao)}${item.cardkucun}"
            //礼包内容
            tvDes.text = I18nHelper.getStr1(R.string.code_68a8217b,item.cardcontent)
            // Captured once per bind; the receive listener below branches on this captured stock,
            // not on a value reread at click time.
            val cardkucun = item.cardkucun
            // Zero stock switches the button to the taohao label on a rounded rectangle filled
            // with R.color.color_cccccc; any other stock shows lingqu on the bg_download image.
            if(cardkucun == 0) {
                tvReceive.text = getS(R.string.taohao)
                val gd = GradientDrawable()
                gd.shape = GradientDrawable.RECTANGLE
                gd.cornerRadius = 12 * density
                gd.setColor(ContextCompat.getColor(mContext, R.color.color_cccccc))
                tvReceive.background = gd
            } else {
                tvReceive.text = getS(R.string.lingqu)
                tvReceive.setBackgroundResource(R.mipmap.bg_download)
            }
            // Only card_type 2 shows its label in the terms line; every other type gets one fixed
            // string.
            if(item.card_type == 2) {
                tvTerms.text = I18nHelper.getStr1(R.string.code_68a8217c,item.label)
            } else {
                tvTerms.text = I18nHelper.getStr(R.string.code_68a8217d)
            }
            // Type 2 cards hand the detail request to the fragment; all other types open the local
            // dialog from showGiftDetail.
            tvCardInfo.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v:View) {
                    if(item.card_type == 2) {
                        mFragment.payCardInfo(item)
                    } else {
                        showGiftDetail(item)
                    }
                }
            })
            // Nothing is requested unless checkLogin returns true. Type 2 always calls getCardInfo
            // whatever the stock; other types call getCardInfo while stock is nonzero and
            // getTaoCardInfo at zero. The last argument is true only for card_type 4.
            tvReceive.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v:View) {
                    if(item.card_type == 2) {
                        if(mFragment.checkLogin()) {
                            mFragment.getCardInfo(item.cardid,
                                                  item.gameid,
                                                  item.card_type == 4)
                        }
                    } else {
                        if(mFragment.checkLogin()) {
                            if(cardkucun != 0) {
                                mFragment.getCardInfo(item.cardid,
                                                      item.gameid,
                                                      item.card_type == 4)
                            } else {
                                mFragment.getTaoCardInfo(item.cardid, item.gameid,
                                                         item.card_type == 4)
                            }
                        }
                    }

                }
            })
        }
    }

    /**
     * The dialog is the screen width minus 24dp wide, so 1080px at density 3 gives 1080 − 72 =
     * 1008px. It ignores touches outside, so the close view is the only way shown here to dismiss
     * it.
     */
    fun showGiftDetail(cardListBean:CardlistBean) {
        val viewDialogGiftDetail:View =
            LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_card_detail, null)
        val dialog = CustomDialog(mContext,
                                  viewDialogGiftDetail,
                                  com.sy277.app.core.util.ui.ScreenUtils.getScreenWidth(mContext) -
                                      SizeUtils.dp2px(mContext, 24f),
                                  ViewGroup.LayoutParams.WRAP_CONTENT,
                                  Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(false)
        // These `!!` lookups throw if layout_dialog_card_detail lacks any of the four ids.
        val tvGiftContent = dialog.findViewById<AppCompatTextView>(R.id.tv_gift_content)!!
        val tvGiftUsage = dialog.findViewById<AppCompatTextView>(R.id.tv_gift_usage)!!
        val tvGiftTime = dialog.findViewById<AppCompatTextView>(R.id.tv_gift_time)!!
        val tvClose = dialog.findViewById<AppCompatTextView>(R.id.tv_close)!!
        tvClose.setOnClickListener {
            if(dialog.isShowing) {
                dialog.dismiss()
            }
        }
        tvGiftContent.text = cardListBean.cardcontent
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
        // usage and validity strings.
        if(!TextUtils.isEmpty(cardListBean.cardusage)) {
            tvGiftUsage.text = cardListBean.cardusage
        } else {
            tvGiftUsage.text = getS(R.string.qingzaiyouxineiduihuanshiyong)
        }
        if(!TextUtils.isEmpty(cardListBean.youxiaoqi)) {
            tvGiftTime.text = cardListBean.youxiaoqi
        } else {
            tvGiftTime.text = getS(R.string.wuxianzhi)
        }
        dialog.show()
    }

    class VHolder(view:View?) : AbsHolder(view) {
        val bd:ItemDetailCardNewBinding?
        init {
            bd = if(view != null) ItemDetailCardNewBinding.bind(view) else null
        }
    }

    override fun getLayoutResId():Int {
        return R.layout.item_detail_card_new
    }

    override fun createViewHolder(view:View?):VHolder {
        return VHolder(view)
    }

    init {
        density = ScreenUtils.getScreenDensity()
    }
}
