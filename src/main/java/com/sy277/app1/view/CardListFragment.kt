/*
 * Shows one game's cards as a list split into two groups, where cards with card_type 2 go to
 * pCardList and all others to nCardList, with a title row on top and a toggle between the groups.
 * The card list arrives as JSON in the arguments built by newInstance and is decoded in
 * onLazyInitView. notifyTabChanged rebuilds the adapter data for the chosen group whenever the
 * screen starts or a BooleanEvent arrives. The one-key button opens a progress dialog that reads
 * vm.current while vm.start works through the shown group; when it finishes, the dialog hides and,
 * on success, a second dialog opens. getCardInfo and getTaoCardInfo fetch a card's details through
 * mViewModel and show them in a CardDialogHelper dialog, while payCardInfo opens a purchase page.
 */
package com.sy277.app1.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AdaptScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GetCardInfoVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.nodata.NoMoreDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.PayCardInfoFragment
import com.sy277.app.core.view.game.dialog.CardDialogHelper
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.core.view.game.BooleanEvent
import com.sy277.app1.core.view.game.holder.CardListHolder
import com.sy277.app1.core.view.game.holder.CardListTitleHolder
import com.sy277.app1.model.game.GameCardTitleVo
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.app2.jp.compounent.Tm
import com.sy277.app2.jp.pages.game.ComposeDialog
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C1
import com.sy277.jp.C3
import com.sy277.jp.C6
import com.sy277.jp.C9
import com.sy277.jp.CMain
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.RCS22
import com.sy277.jp.white
import com.sy277.jp.ext.click

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardListFragment : BaseListFragment<GameViewModel>() {

    companion object {
        /**
         * Serializes the cards to JSON under the key "list", the same key onLazyInitView reads
         * back; a fragment built without it returns early there and stays blank.
         */
        fun newInstance(list: List<GameInfoVo.CardlistBean>): CardListFragment {
            val cardListFragment = CardListFragment()
            val bundle = Bundle()
            bundle.putString("list", Gson().toJson(list))
            cardListFragment.arguments = bundle
            return cardListFragment
        }
    }

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Every item added by notifyTabChanged must be one of these four bound classes; the
        // adapter is also tagged with this fragment under R.id.tag_fragment.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(GameCardTitleVo::class.java, CardListTitleHolder(_mActivity))
            .bind(GameInfoVo.CardlistBean::class.java, CardListHolder(_mActivity))
            .bind(NoMoreDataVo::class.java, GameNoMoreItemHolder(_mActivity))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    /**
     * Created on the first successful card info response and reused for later dialogs.
     */
    private var cardDialogHelper: CardDialogHelper? = null

    /**
     * Both lists are filled once in onLazyInitView: nCardList gets every card whose card_type is
     * not 2, pCardList gets the rest.
     */
    private val nCardList: MutableList<GameInfoVo.CardlistBean> = mutableListOf()
    private val pCardList: MutableList<GameInfoVo.CardlistBean> = mutableListOf()

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val str = arguments?.getString("list")
        // A missing or empty argument returns before the background, title, list or button are set
        // up.
        if (str.isNullOrEmpty()) return
        flb.llRootview.setBackgroundColor(Color.WHITE)
        initActionBackBarAndTitle(I18nHelper.getStr(R.string.code_68a82203))
        setListViewBackgroundColor(Color.parseColor("#f2f3f5"))
        // Loading more is turned off because the whole list comes from the arguments at once.
        setLoadingMoreEnabled(false)
        val gson = Gson()
        val cardlists =
            gson.fromJson<List<GameInfoVo.CardlistBean>>(str, object : TypeToken<List<GameInfoVo.CardlistBean>>() {}.type)
        // Example: cards with card_type 1, 2 and 3 put the first and third in nCardList and the
        // second in pCardList, so the counts below are 2 and 1.
        for (bean in cardlists) {
            if (bean.card_type == 2) {
                pCardList.add(bean)
            } else {
                nCardList.add(bean)
            }
        }
        // The counts are handed to CardListTitleHolder before notifyTabChanged adds the title row.
        CardListTitleHolder.setNormal(nCardList.size)
        CardListTitleHolder.setPurchase(pCardList.size)
        // Passing true shows the normal group first and sets isLeft to true.
        notifyTabChanged(true)
        showSuccess()
        flb.btnOneKeyGet.visibility = View.VISIBLE
        flb.btnOneKeyGet.setOnClickListener {
            // The group is picked when the button is clicked, so a tab switch after setup changes
            // which cards are claimed.
            val list = if (isLeft) nCardList else pCardList
            if (checkLogin()) {
                showOneKeyGetCouponDialog(list)
            }
        }
    }

    // 一键领取礼包成功
    fun showOneKeySuccessDialog() {
        // The dialog window is sized from pt values, while the Compose content uses the matching
        // 286 by 160 dp.
        val width = AdaptScreenUtils.pt2Px(286F)
        val height = AdaptScreenUtils.pt2Px(160F)
        val dialog = ComposeDialog(_mActivity, width, height, Gravity.CENTER)
        // Back and outside touches cannot close it, so only the two clickable areas below hide it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val composeView = ComposeView(_mActivity)
        composeView.setContent {
            Column(
                Modifier
                    .width(286.dp).height(160.dp).background(
                        white,
                        RCS10
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Space(16)
                TB("领取成功", 16f, C1)
                Space(6)
                Tm(
                    "领取的礼包可在[我的礼包]复制礼包码后，前往游戏内兑换使用。",
                    12f,
                    C6,
                    Modifier.padding(horizontal = 20.dp)
                )
                Space(16)
                Box(
                    Modifier.fillMaxWidth(0.8F).height(38.dp)
                        .background(
                            CMain,
                            RCS22
                        ).click { dialog.hide() },
                    Alignment.Center
                ) {
                    T(I18nHelper.getStr(R.string.wozhidaole), 12f, white)
                }
                Space(16)
                // Hides the dialog first, then opens the gift page with argument 1 only if
                // checkLogin passes.
                T("查看 我的礼包 >", 12f, C9, Modifier.click {
                    dialog.hide()
                    if (checkLogin()) {
                        start(GameWelfareFragment.newInstance(1))
                    }
                })
                Space(16)
            }
        }
        dialog.show(composeView)
    }

    fun showOneKeyGetCouponDialog(list1: List<GameInfoVo.CardlistBean>) {
        // Resets the shared counter to 0 so the text and bar start empty for this run and not at
        // the last run's value.
        vm.current.intValue = 0
        val width = AdaptScreenUtils.pt2Px(286F)
        val height = AdaptScreenUtils.pt2Px(180F)
        val dialog = ComposeDialog(_mActivity, width, height, Gravity.CENTER)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val composeView = ComposeView(_mActivity)
        composeView.setContent {
            // Keeps the view model's state object; reading it through the delegate recomposes the
            // count text and the bar each time the view model changes it.
            val current by remember { vm.current }
            Column(
                Modifier
                    .width(286.dp).height(180.dp).background(
                        white,
                        RCS10
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Space(16)
                T("礼包正在领取中，请勿退出", 13f, C1)
                Space(6)
                Image(painterResource(R.mipmap.gd_coupon1), null, Modifier.size(70.dp))
                Space(6)
                Text(buildAnnotatedString {
                    withStyle(style = SpanStyle(color = C3, fontSize = 12.sp)) {
                        append("已领取 ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = CMain,
                            fontSize = 12.sp
                        )
                    ) {
                        // Shows claimed over total, for example 3/5 after three of five cards.
                        append(current.toString())
                        append("/")
                        append(list1.size.toString())
                    }
                    withStyle(style = SpanStyle(color = C3, fontSize = 12.sp)) {
                        append(" 个")
                    }
                })
                Space(6)
                Box(
                    Modifier
                        .fillMaxWidth(0.8F)
                        .height(5.dp)
                        .background(
                            androidx.compose.ui.graphics.Color(0xFF9BB9E0),
                            RCS10
                        )
                        .clip(RCS),
                    contentAlignment = Alignment.TopStart
                ) {
                    Box(
                        Modifier
                            .fillMaxWidth(if (list1.isEmpty()) 0f else current.toFloat() / list1.size)
                            .height(5.dp)
                            .background(
                                CMain,
                                RCS10
                            )
                    )
                }
            }
            // When this content leaves composition, vm.cancel is called and the dialog is hidden.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    vm.cancel()
                    dialog.hide()
                }
            }
            // Keyed on Unit, so vm.start runs once for this composition; its callback hides the
            // progress dialog and opens the success dialog only when it receives true.
            LaunchedEffect(key1 = Unit, block = {
                vm.start(list1) {
                    dialog.hide()
                    if (it) {
                        showOneKeySuccessDialog()
                    }
                }
            })
        }
        dialog.show(composeView)
    }


    override fun getStateEventKey(): Any? = null
    /**
     * Scoped to this fragment, so every progress dialog opened from here reads and resets the same
     * vm.current.
     */
    val vm: OneKeyCardVM by viewModels()
    /**
     * True while the normal group is shown; set only by notifyTabChanged and read by the one-key
     * button.
     */
    private var isLeft = true
    override fun getTitleRightView(): View? {
        val textView = AppCompatTextView(_mActivity)
        textView.text = getS(R.string.wodelibao)
        // dp4 holds 8 dp in pixels and is used as the left and right padding.
        val dp4 = 8F * density
        textView.setPadding(dp4.toInt(), 1, dp4.toInt(), 1)
        textView.textSize = 13f
        textView.setTextColor(ContextCompat.getColor(_mActivity, R.color.main))
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // A half-dp stroke and an 11 dp radius on a 24 dp tall view give a pill outline in the
        // main color.
        drawable.setStroke((density * 0.5).toInt(), ContextCompat.getColor(_mActivity, R.color.main))
        drawable.cornerRadius = 11 * density
        textView.gravity = Gravity.CENTER
        textView.background = drawable
        // -2 is WRAP_CONTENT width; the height is a fixed 24 dp, and the 16 dp end margin keeps
        // the view off the bar's right edge.
        val layoutParams = FrameLayout.LayoutParams(-2, (24 * density).toInt())
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.setMargins(0, 0, (16 * density).toInt(), 0)
        textView.layoutParams = layoutParams
        textView.setOnClickListener {
            if (checkLogin()) {
                start(GameWelfareFragment.newInstance(1))
            }
        }
        return textView
    }

    /**
     * Delivered on the main thread; be.b true selects the normal group and false the purchase
     * group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBooleanEvent(be: BooleanEvent) {
        notifyTabChanged(be.b)
    }

    /**
     * Rebuilds the list from scratch: clear, add the title row, add the group's cards or one empty
     * placeholder, then notify once.
     */
    private fun notifyTabChanged(b: Boolean) {
        isLeft = b
        clearData()
        addData(GameCardTitleVo())
        if (b) {
            if (nCardList.isNotEmpty()) {
                addAllData(nCardList)
            } else {
                addData(EmptyDataVo(R.mipmap.img_empty_data_2).setLayout(2).setPaddingTop((24 * density).toInt()))
            }
        } else {
            if (pCardList.isNotEmpty()) {
                addAllData(pCardList)
            } else {
                addData(EmptyDataVo(R.mipmap.img_empty_data_2).setLayout(2).setPaddingTop((24 * density).toInt()))
            }
        }
        notifyData()
    }

    /**
     *  获取普通卡信息
     *  @param needRealAuth 是否实名验证过
     */
    fun getCardInfo(cardid: Int, gameid: Int, needRealAuth: Boolean = false) {
        // Without a login or a view model the call returns silently with no request.
        if (!checkLogin()) return
        if (null == mViewModel) return
        // An OK response with data shows the gift dialog; a non-OK response shows its msg as an
        // error toast; a null response or null data shows nothing.
        mViewModel?.getCardInfo(gameid, cardid, object : OnBaseCallback<GetCardInfoVo>() {
            override fun onSuccess(vo: GetCardInfoVo?) {
                vo?.let {
                    if (vo.isStateOK) {
                        vo.data?.let {
                            if (cardDialogHelper == null) {
                                cardDialogHelper = CardDialogHelper(this@CardListFragment)
                            }
                            cardDialogHelper?.showGiftDialog(it.card, false, "")
                        }
                    } else {
                        ToastT.error(vo.msg)
                    }
                }
            }
        })
    }

    /**
     *  获取寻宝卡信息
     *  @param needRealAuth 是否实名验证过
     */
    fun getTaoCardInfo(cardid: Int, gameid: Int, needRealAuth: Boolean = false) {
        // Same flow as getCardInfo, but it asks getTaoCardInfo and shows the search card dialog
        // instead.
        if (!checkLogin()) return
        if (null == mViewModel) return
        mViewModel?.getTaoCardInfo(gameid, cardid, object : OnBaseCallback<GetCardInfoVo>() {
            override fun onSuccess(vo: GetCardInfoVo?) {
                vo?.let {
                    if (vo.isStateOK) {
                        vo.data?.let {
                            if (cardDialogHelper == null) {
                                cardDialogHelper = CardDialogHelper(this@CardListFragment)
                            }
                            cardDialogHelper?.showSearchCardDialog(it.card, false, "")
                        }
                    } else {
                        ToastT.error(vo.msg)
                    }
                }
            }
        })
    }

    /**
     * Opens the purchase card page for this card; unlike the two methods above, it does not call
     * checkLogin first.
     */
    fun payCardInfo(cardlistBean: GameInfoVo.CardlistBean) {
        val cardInfoTwoFragment = PayCardInfoFragment.newInstance(cardlistBean)
        start(cardInfoTwoFragment)
    }

    /**
     * Returning true asks the base fragment to add a status bar layout to this screen.
     */
    override fun isAddStatusBarLayout(): Boolean = true
}
