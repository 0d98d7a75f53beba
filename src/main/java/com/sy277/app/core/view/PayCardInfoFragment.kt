/*
 * Shows one purchase gift card and lets a logged-in user claim it. newInstance stores the card as
 * Gson JSON in the arguments, and onLazyInitView parses it back, fills the text views and wires
 * the claim button to getCard. getCard asks CommonHelper for a gift code, then shows it in the
 * gift dialog or warns. condition builds the recharge text from the card's required total and
 * optional period.
 */
package com.sy277.app.core.view

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.game.dialog.CardDialogHelper
import com.sy277.app2.model.CommonHelper
import com.sy277.app2.utils.I18nHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A purchase gift card (card_type 2) of a game: its content, how it is used, the recharge it
 * needs and its validity, with a button that claims it (getcard) and shows the gift code.
 */
class PayCardInfoFragment : BaseFragment<AbsViewModel<*>>() {

    companion object {
        fun newInstance(card: GameInfoVo.CardlistBean): PayCardInfoFragment {
            val fragment = PayCardInfoFragment()
            val bundle = Bundle()
            // The key "card" must match the one read back in onLazyInitView.
            bundle.putString("card", Gson().toJson(card))
            fragment.arguments = bundle
            return fragment
        }
    }

    private var card: GameInfoVo.CardlistBean? = null

    override fun getLayoutResId(): Int = R.layout.fragment_pay_card_info

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val vo = arguments?.getString("card")?.let { Gson().fromJson(it, GameInfoVo.CardlistBean::class.java) }
        card = vo
        initActionBackBarAndTitle(vo?.cardname ?: getS(R.string.libao))
        // showSuccess is called before the null check, so it happens even when no card could be
        // read; the card's views are then left unset and the button gets no listener.
        showSuccess()
        if (vo == null) return
        findViewById<TextView>(R.id.tv_card_name).text = vo.cardname ?: ""
        findViewById<TextView>(R.id.tv_card_content).text = vo.cardcontent ?: ""
        findViewById<TextView>(R.id.tv_card_usage).text =
            if (vo.cardusage.isNullOrEmpty()) getS(R.string.qingzaiyouxineiduihuanshiyong) else vo.cardusage
        findViewById<TextView>(R.id.tv_card_time).text =
            if (vo.youxiaoqi.isNullOrEmpty()) getS(R.string.wuxianzhi) else vo.youxiaoqi
        // The recharge condition: the total to recharge in the game, within the period when one is
        // set (Unix seconds).
        findViewById<TextView>(R.id.tv_card_condition).text = condition(vo)
        findViewById<TextView>(R.id.tv_card_get).setOnClickListener { getCard(vo) }
    }

    private fun getCard(vo: GameInfoVo.CardlistBean) {
        if (!checkLogin()) return
        lifecycleScope.launch {
            CommonHelper.getCard(true, vo.cardid.toString()) { ok, code ->
                lifecycleScope.launch {
                    if (ok) {
                        // The claimed code is kept on this fragment's card object.
                        vo.libaoma = code
                        CardDialogHelper(this@PayCardInfoFragment).showGiftDialog(code, false, "")
                    } else {
                        // Every failure shows the same warning; the code is not looked at when ok
                        // is false.
                        ToastT.warning(getS(R.string.gd_create_role_first))
                    }
                }
            }
        }
    }

    private fun condition(vo: GameInfoVo.CardlistBean): String {
        // A total of 0 or less gives empty text. If either time is 0 or less, only the total is
        // shown. With both set, each Unix-second time is multiplied by 1000 to get milliseconds
        // and formatted as yyyy-MM-dd in the device's default locale, e.g. total 100 with a begin
        // and an end date.
        if (vo.need_pay_total <= 0) return ""
        if (vo.need_pay_begin <= 0L || vo.need_pay_end <= 0L) {
            return I18nHelper.getStr1(R.string.gd_pay_card_total, vo.need_pay_total)
        }
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return I18nHelper.getStr1(
            R.string.gd_pay_card_period, vo.need_pay_total,
            format.format(Date(vo.need_pay_begin * 1000L)), format.format(Date(vo.need_pay_end * 1000L))
        )
    }
}
