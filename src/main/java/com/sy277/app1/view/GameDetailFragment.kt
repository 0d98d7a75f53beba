/*
 * Shows one game's detail screen as a two-page pager: a Compose LazyColumn of sections drawn from
 * GameVM state, and an XRecyclerView of header rows followed by comments fetched page by page
 * through the base-class GameViewModel. Launch arguments and a one-time reservation flag read from
 * MMKV decide whether the bottom bar shows a reserve button or the download area. Every game info
 * result from vm2 goes through handleInfo, on first load and again when the page becomes visible
 * after a game has loaded. handleInfo stores the game, caches it locally, sets the cloud, favorite
 * and booking buttons, rebuilds the comment list and rebinds any stored download task. Downloads,
 * installs and launches go through DlTask, DlProgress and DlManager, and listeners from
 * getDownloadListener keep the cdgb button's text and progress current.
 */
package com.sy277.app1.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import cn.cj.dl.listener.EasyDlListener
import cn.cj.dl.model.DlProgress
import cn.cj.dl.model.DlTask
import cn.cj.dl.task.DlManager
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.hjq.toast.Toaster
import com.jcodecraeer.xrecyclerview.WrapContentLinearLM
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lorvinix.base.FragmentBarControl
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.adapter.SimplePagerAdapter
import com.sy277.app.base.BaseFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.CommunityInfoVo
import com.sy277.app.core.data.model.community.comment.CommentInfoVo
import com.sy277.app.core.data.model.community.comment.CommentListVo
import com.sy277.app.core.data.model.game.GameAppointmentOpVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.data.model.nodata.NoMoreDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.tool.zip.ApkChannelHelper
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.community.comment.WriteCommentsFragment
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.game.GameCouponListFragment
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder
import com.sy277.app.core.view.user.CertificationFragment
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app.databinding.FragmentGameDetailBinding
import com.sy277.app.db.DBUtils
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.CommonUtils
import com.sy277.app1.AppModel
import com.sy277.app1.core.view.dlg.BookDialogHelper
import com.sy277.app1.core.view.dlg.DownloadChooseHelper
import com.sy277.app1.core.view.game.holder.NewCommentItemHolder
import com.sy277.app1.model.game.DetailActivityVo
import com.sy277.app1.model.game.DetailFooterVo
import com.sy277.app1.model.game.DetailFuliVo
import com.sy277.app1.model.game.DetailTitleVo
import com.sy277.app1.model.game.GameQaVo
import com.sy277.app1.ui.activity.PreviewActivity
import com.sy277.app1.utils.DecimalUtils
import com.sy277.app1.view.detail.DetailActivity2Holder
import com.sy277.app1.view.detail.DetailFooterHolder
import com.sy277.app1.view.detail.DetailQAHolder
import com.sy277.app1.view.detail.DetailTitleHolder
import com.sy277.app1.view.dialog.DetailFuliDialog
import com.sy277.app1.view.dialog.DetailMoreDialog
import com.sy277.app2.jp.JPActivity
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.jp.pages.game.ComposeDialog
import com.sy277.app2.model.GameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS22
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.page.gd.DetailActivities
import com.sy277.jp.page.gd.DetailCP
import com.sy277.jp.page.gd.DetailLike
import com.sy277.jp.page.gd.DetailOnline
import com.sy277.jp.page.gd.GDBase
import com.sy277.jp.page.gd.GDFuli2
import com.sy277.jp.page.gd.GDImage
import com.sy277.jp.page.gd.GDResTab
import com.sy277.jp.page.gd.GDServer
import com.sy277.jp.page.gd.GDVideo
import com.sy277.jp.page.gd.GDWelfare
import com.sy277.jp.white
import com.sy277.v24.OneKeyDownloadHelper
import com.sy277.v24.PermissionHelper
import com.sy277.v27.external.MiuiInstallDialog
import com.sy277.v28.ui.ChildCertificationDialog
import com.sy277.v28.ui.CloudGameLandscapeActivity
import com.sy277.v28.ui.CloudGamePortraitActivity
import com.sy277.v28.widget.CustomButtonEvent
import com.sy277.v30.cloud.model.CloudGameHelper
import com.tencent.mmkv.MMKV
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 游戏详情
 */
class GameDetailFragment : BaseFragment<GameViewModel>() {

    override fun barControl(): FragmentBarControl {
        return FragmentBarControl(true, true, false, true, false)
    }

    override fun getLayoutResId() = R.layout.fragment_game_detail

    override fun getContentResId() = R.id.content_layout

    /**
     * Page 1 of the pager, created in initList2 during bindViews; it must exist before
     * getCommentData or setPage2 run, because both touch it or its adapter without a check.
     */
    private lateinit var mRecyclerView2: XRecyclerView
    private lateinit var mAdapter2: BaseRecyclerAdapter<Any>
    private lateinit var vpAdapter: SimplePagerAdapter

    /**
     * Null until the first handleInfo; clickDownload, resumeDownloadTask and setPage2 return early
     * while it is null, and the favorite and share buttons ignore taps.
     */
    var mGameVo: GameInfoVo? = null
    private var gameid: Int = 0
    private var game_type: Int = 0
    private var isFromSDK = false
    /**
     * True only when the MMKV key GAME_DETAIL_BOOK held this game's id and the stored status was
     * not 10; it switches the bar to tvBook, hides llDownload and blocks the community tab.
     */
    private var isBookGame = false
    private var needDownload = false
    /**
     * Written by setTab: true while page 0 (the Compose list) is selected, false for page 1.
     */
    private var isTabInfo = true
    /**
     * setBookButton and doBookOrNot treat 1 as reserved and every other value as not reserved;
     * doBookOrCancel only ever writes 1 or 0.
     */
    private var bookStatus = 0
    private var SDKPackageName: String? = null
    /**
     * Request code passed to startForResult when the share button opens WriteCommentsFragment.
     */
    private val ACTION_WRITE_COMMENT = 1092
    private var isGameFavorite = false //是否为收藏游戏
    /**
     * Copied from the isShowTips argument of each setGameFavorite call and read later in its
     * callback, so the explicit favorite tap toasts while the automatic favorite from
     * clickDownload stays silent.
     */
    private var isShowGameFavoriteTips = false // 是否显示游戏收藏操作Tips

    /**
     * The order matters: the binding must exist before bindViews, the arguments must be read
     * before the MMKV id is compared with gameid, and bindViews must build both pages before
     * vm2.init can deliver data to handleInfo.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Shows the fixed top background image stretched to the image view's bounds, when the base
        // class provides that view.
        getImageTop()?.apply {
            setImageResource(R.mipmap.gd_bg_top)
            visibility = View.VISIBLE
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_XY
        }
        vb = FragmentGameDetailBinding.bind(getRootView())

        val mBundle = arguments
        if (mBundle != null) {
            gameid = mBundle.getInt("gameid")
            game_type = mBundle.getInt("game_type")
            isFromSDK = mBundle.getBoolean("isFromSDK", false)
            needDownload = mBundle.getBoolean("needDownload", false)
            SDKPackageName = mBundle.getString("SDKPackageName")
        }
        // Example: another screen stores "57" and opens game 57, so book0 equals gameid.toString()
        // and isBookGame becomes true unless the stored status is 10.
        val book0 = MMKV.defaultMMKV().decodeString("GAME_DETAIL_BOOK", "0")
        bookStatus = MMKV.defaultMMKV().decodeInt("GAME_DETAIL_BOOK_STATUS", 0)
        isBookGame = (book0 == gameid.toString())
        if (bookStatus == 10)
            isBookGame = false
        // Both keys are removed right after reading, so the reservation mode applies only to this
        // opening; a later detail page reads the defaults.
        MMKV.defaultMMKV().removeValueForKey("GAME_DETAIL_BOOK")
        MMKV.defaultMMKV().removeValueForKey("GAME_DETAIL_BOOK_STATUS")
        bindViews()


        // vm2 loads the game by id and type; its callback carries the GameInfoVo that drives the
        // rest of the page.
        vm2.init(gameid, game_type) { info ->
            handleInfo(info)
        }
    }

    /**
     * Runs on the first result and again on each refresh from onSupportVisible, so every step here
     * must be safe to repeat; setPage2 and getCommentData rebuild the comment page from page 1
     * each time.
     */
    fun handleInfo(info: GameInfoVo) {
        showSuccess()
        val neu = info.toApkInfo()
        // The converted record is stored only when its id is positive; a null conversion counts as
        // 0 and is only logged.
        if ((neu?.id ?: 0L) > 0L) {
            println("enter cloud 0: put data.")
            DBUtils.getApkInfoBox().put(neu)
        } else {
            println("enter cloud -1: put data. $neu")
        }
        mGameVo = info


        //云游戏
        val cloud_code = info.game_cloud_code_4 ?: ""
        // The cloud code must be non-empty and digits only: "1024" marks the game as a cloud game
        // with that id, while "" or "ab12" leaves both fields as they were.
        if (!TextUtils.isEmpty(cloud_code) && TextUtils.isDigitsOnly(cloud_code)) {
            isCloudGame = true
            cloudGameId = cloud_code
        }
        // For a reservation opening, the server's reserve_status replaces the status read from
        // MMKV and the button is redrawn with it.
        if (isBookGame) {
            bookStatus = mGameVo?.reserve_status ?: 0
            setBookButton()
        }
        setGameViewFavorite(mGameVo?.is_favorite == 1)
        setCloudGame()
        // setPage2 clears the list and resets commentPage to 1 before getCommentData asks for that
        // first page; swapping these two calls would wipe or misplace the new comments.
        setPage2()
        getCommentData()
        // Runs after mGameVo is set, because it needs the package name and game id to find an
        // install or a stored task.
        resumeDownloadTask()
        // The flag is cleared first, so later handleInfo calls from onSupportVisible never start
        // the download again; it only starts when the button still shows the R.string.lijixiazai
        // label, that is, when resumeDownloadTask just above found neither an install nor a task.
        if (needDownload) {
            needDownload = false
            if (getS(R.string.lijixiazai) == vb.cdgb.text) {
                clickDownload()
            }
        }
    }

    /**
     * Recomputes the download button from installed state and stored progress each time the
     * fragment resumes, and registers a listener again when a task exists.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        resumeDownloadTask()
    }


    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    /**
     * Clears the shared companion currentDownloadTag and releases every GSY video before the base
     * class tears down.
     */
    override fun onDestroy() {
        currentDownloadTag = 0
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    /**
     * The tab that is already shown is disabled, so tapping it does nothing; the active label
     * turns white and the other grey (#C4C4C4), and the pager moves to page 0 or 1 with animation.
     */
    fun setTab(isLeft: Boolean) {
        isTabInfo = isLeft
        vb.apply {
            tabDetail.isEnabled = !isLeft
            tabCommunity.isEnabled = isLeft
            tvTabDetail.setTextColor(if (isLeft) Color.parseColor("#FFFFFF") else Color.parseColor("#C4C4C4"))
            tvTabCommunity.setTextColor(if (!isLeft) Color.parseColor("#FFFFFF") else Color.parseColor("#C4C4C4"))
        }
        vb.child.setCurrentItem(if (isLeft) 0 else 1, true)
    }

    /**
     * Wires the header buttons, the booking or download bar, both pager pages and the tabs, then
     * selects the detail tab; it runs once from onLazyInitView before any game data exists.
     */
    fun bindViews() {
        vb.apply {
            ivBack.setOnClickListener { pop() }
            ivSetting.setOnClickListener {
                DetailMoreDialog().show(
                    _mActivity, mGameVo?.gamename_a ?: "",
                    mGameVo?.gameinfo_page ?: ""
                )
            }
            // At this point bookStatus still holds the MMKV value; handleInfo redraws the button
            // once the server's reserve_status arrives.
            if (isBookGame) {
                setBookButton()
                tvBook.setOnClickListener {
                    if (checkLogin())
                        doBookOrNot()
                }
                tvBook.visibility = View.VISIBLE
                llDownload.visibility = View.GONE
            } else {
                tvBook.visibility = View.GONE
                llDownload.visibility = View.VISIBLE
            }
            bindGameDownloadViews()
            bindPagers()
            tabDetail.setOnClickListener {
                setTab(true)
            }
            tabCommunity.setOnClickListener {
                // For reservation openings the community tab only shows a toast and never switches
                // pages.
                if (isBookGame) {
                    ToastT.show(I18nHelper.getStr(R.string.code_68a82215))
                } else
                    setTab(false)
            }
        }
        setTab(true)
    }

    /**
     * Swiping is turned off so only the tabs change pages; the view order, Compose list first and
     * comment list second, must match the 0 and 1 indexes used by setTab.
     */
    fun bindPagers() {
        vb.child.setScroll(false)
        val vs: MutableList<View> = ArrayList()

        initList1()
        vs.add(composeView)

        initList2()
        vs.add(mRecyclerView2)

        vpAdapter = SimplePagerAdapter(vs, arrayOf("", ""))
        vb.child.adapter = vpAdapter
    }

    /**
     * Fragment-scoped GameVM that holds the Compose state for page 0; comments, favorites and
     * booking go through the base-class mViewModel instead.
     */
    private val vm2 by viewModels<GameVM>()

    lateinit var vb: FragmentGameDetailBinding

    private lateinit var composeView: ComposeView

    /**
     * Each remember keeps the same state object from vm2, and reading its value inside an item
     * makes that section recompose when vm2 updates it; the item keys are fixed strings, one per
     * section.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    fun initList1() {

        composeView = ComposeView(_mActivity as Context).apply {
            setContent {
                val video = remember { vm2.video }
                val base = remember { vm2.base }
                val cp = remember { vm2.cp }
                val server = remember { vm2.server }
                val kf = remember { vm2.kf }
                val like = remember { vm2.like }
                val welfare = remember { vm2.welfare }
                val pair2 = remember { vm2.pair2 }
                val welfareState = remember { vm2.welfareState }
                val welfare2 = remember { vm2.welfare2 }
                val online = remember { vm2.online }
                val ad = remember { vm2.ad }
                val activities = remember { vm2.activities }
                val wutu = remember { vm2.wutu }
                val picTab = remember { vm2.picTab }
                LazyColumn(Modifier.fillMaxSize()) {
                    item("res") {
                        initList1Res(
                            picTab,
                            wutu, this@GameDetailFragment, video
                        )
                    }
                    // The server, like and bottom sections also wait for base, so they appear
                    // together with the base section once it has loaded.
                    item("base") {
                        if (base.value != null) {
                            GDBase(base.value!!)
                        }
                    }
                    item("server") {
                        if (base.value != null) {
                            GDServer(kf.value, server)
                        }
                    }
                    item("welfare") {
                        initList1Welfare(welfareState, pair2, welfare)
                    }
                    item("fuli2") {
                        if (welfare2.isNotEmpty()) {
                            GDFuli2(_mActivity, welfare2)
                        }
                    }
                    item("activity") {
                        if (activities.isNotEmpty()) {
                            DetailActivities(_mActivity, activities)
                        }
                    }
                    // The banner only shows once ad data exists; tapping it hands the same ad
                    // object to appJumpAction, and the image fills the width at its own aspect
                    // ratio.
                    item("ad") {
                        if (ad.value != null) {
                            Box(
                                modifier = Modifier
                                    .background(white)
                                    .padding(bottom = 13.dp)
                                    .padding(horizontal = 12.dp)
                                    .click {
                                        appJumpAction(ad.value)
                                    }
                            ) {
                                GlideImage(
                                    model = ad.value?.pic ?: "",
                                    contentDescription = null,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    contentScale = ContentScale.FillWidth
                                )
                            }
                        }
                    }
                    item("online") {
                        if (online.value != null) {
                            DetailOnline(online.value!!)
                        }
                    }
                    item("game") {
                        if (cp.value != null) {
                            DetailCP(_mActivity, cp.value!!)
                        }
                    }
                    // Tapping a recommended game replaces this page with a new detail page built
                    // through the two-argument newInstance, so no download or SDK flags carry
                    // over; a null game is ignored.
                    item("like") {
                        if (base.value != null && like.value != null) {
                            DetailLike(like.value!!, { vo: GameInfoVo? ->
                                if (vo != null) {
                                    replaceFragment(newInstance(vo.gameid, vo.game_type), false)
                                }
                            })
                        }
                    }
                    item("bottom") {
                        if (base.value != null) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(30.dp)
                                    .background(white)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * picTab chooses between the video, when true, and the image strip, when false; the switch
     * control only appears when both a video and at least one image exist.
     */
    @Composable
    private fun initList1Res(
        picTab: MutableState<Boolean>,
        list: SnapshotStateList<String>,
        fragment: GameDetailFragment,
        video: MutableState<Pair<String, String>?>
    ) {
        if (picTab.value) {
            if (video.value != null) {
                GDVideo(video.value!!.first, video.value!!.second)
            }
        } else {
            if (list.isNotEmpty()) {
                // On tap, the current entries are copied into a plain ArrayList and passed to
                // PreviewActivity together with the tapped index i.
                GDImage(list, { i ->
                    val uriList = ArrayList<String>()
                    for (item in list) {
                        uriList.add(item)
                    }
                    PreviewActivity.launch(fragment._mActivity as Context, uriList, i)
                })
            }
        }
        if (video.value != null && list.isNotEmpty()) {
            GDResTab(picTab.value) { b -> picTab.value = b }
        }
    }

    /**
     * The welfare block is drawn when any of the three states is set; a missing welfare value is
     * replaced with a default DetailFuliVo for this gameid, so GDWelfare always receives an
     * object.
     */
    @Composable
    private fun initList1Welfare(
        welfareState: MutableState<Pair<Boolean, Boolean>?>,
        pair2: MutableState<Pair<Int, Int>?>,
        welfare: MutableState<DetailFuliVo?>
    ) {
        val fragment = this
        val fe1 = welfareState.value != null
        val fe2 = pair2.value != null
        val fe3 = welfare.value != null
        if (fe1 || fe2 || fe3) {
            GDWelfare(
                welfareState.value,
                pair2.value,
                welfare.value ?: DetailFuliVo(false, false, 0, "0", gameid, false, "0")
            ) { i ->
                when (i) {
                    1 -> {
                        // The claim dialog only opens when there is a positive coupon amount or at
                        // least one card string; for example, coupon 0 with an empty card list
                        // shows nothing.
                        vm2.getX { coupon, card -> // 0表示没有代金卷
                            if (coupon > 0 || card.isNotEmpty()) {
                                showGetDialog(coupon, card)
                            }
                        }
                    }

                    2 -> {
                        if (mGameVo?.coupon_list.isNullOrEmpty()) {
                            ToastT.show("该游戏暂无代金券")
                        } else {
                            // Cases 2 and 3 check the login state directly and open LoginFragment
                            // themselves, while case 6 goes through checkLogin.
                            if (UserInfoModel.getInstance().isLogined) {
                                FragmentHolderActivity.startFragmentInActivity(
                                    fragment._mActivity as Activity,
                                    GameCouponListFragment.newInstance(
                                        gameid,
                                        welfare.value?.is0d1z ?: false
                                    )
                                )
                            } else {
                                FragmentHolderActivity.startFragmentInActivity(
                                    fragment._mActivity as Activity,
                                    LoginFragment.newObj()
                                )
                            }
                        }
                    }

                    3 -> {
                        if (mGameVo?.cardlist.isNullOrEmpty()) {
                            ToastT.show("该游戏暂无礼包")
                        } else {
                            if (UserInfoModel.getInstance().isLogined) {
                                FragmentHolderActivity.startFragmentInActivity(
                                    fragment._mActivity as Activity,
                                    CardListFragment.newInstance(mGameVo?.cardlist ?: ArrayList())
                                )
                            } else {
                                FragmentHolderActivity.startFragmentInActivity(
                                    fragment._mActivity as Activity,
                                    LoginFragment.newObj()
                                )
                            }
                        }
                    }

                    // Cases 4 and 5 assume welfare.value is set, since it is read with !!.
                    4 -> {
                        DetailFuliDialog().show(
                            _mActivity as Context,
                            welfare.value!!,
                            true
                        )
                    }

                    5 -> {
                        DetailFuliDialog().show(
                            _mActivity as Context,
                            welfare.value!!,
                            false
                        )
                    }

                    6 -> {
                        if (checkLogin()) {
                            FragmentHolderActivity.startFragmentInActivity(
                                _mActivity as Activity,
                                CommunityIntegralMallFragment.newInstance(vm2.cmtype)
                            )
                        }
                    }

                    7 -> {
                        JPActivity.jump(8, _mActivity)
                    }
                }
            }
        }
    }

    // 领取弹窗
    private fun showGetDialog(coupon: Int, card: List<String>) {
        if (getS(R.string.lijixiazai) == vb.cdgb.text) {
            clickDownload()
        }
        // The width is 290 pt converted to pixels.
        val dialogWidth = AdaptScreenUtils.pt2Px(290f)
        val dialog = ComposeDialog(_mActivity as Context, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        // The dialog cannot be closed by back or by an outside tap; the button at the bottom is
        // the only way to dismiss it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val cv = ComposeView(_mActivity as Context).apply {
            setContent {
                Column(Modifier
                    .width(290.dp)
                    .wrapContentHeight()) {
                    Image(
                        painter = painterResource(R.mipmap.dlg_648_bg_top),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentScale = ContentScale.FillWidth
                    )
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(ComposeColor.White, RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp))
                    ) {
                        Space(4)
                        // The coupon row appears only for a positive amount, then each card string
                        // gets its own 58dp row; coupon 0 with cards A and B gives exactly two
                        // rows.
                        if (coupon > 0) {
                            // 代金卷
                            ConstraintLayout(
                                modifier = Modifier
                                    .padding(horizontal = 12.dp, vertical = 0.dp)
                                    .padding(top = 8.dp)
                                    .fillMaxWidth()
                                    .height(54.dp)
                            ) {
                                T6("$coupon", 15.5f, cff4f5b)
                            }
                        }
                        for (item in card) {
                            ConstraintLayout(
                                modifier = Modifier
                                    .padding(horizontal = 12.dp, vertical = 0.dp)
                                    .padding(top = 8.dp)
                                    .fillMaxWidth()
                                    .height(58.dp)
                                    .background(ComposeColor(0xffFFF9E9), RoundedCornerShape(10.dp))
                            ) {
                                T6(item, 15.5f, cff4f5b)
                            }
                        }
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 40.dp, vertical = 18.dp)
                                .fillMaxWidth()
                                .height(41.dp)
                                .background(cff4f5b, RCS22)
                                .click { dialog.dismiss() }, contentAlignment = Alignment.Center
                        ) {
                            T6("我知道了", 15.5f, white)
                        }
                    }
                }
            }
        }

        dialog.show(cv)
    }

    /**
     * Builds page 1: each row class is bound to its holder, the adapter gets this fragment under
     * R.id.tag_fragment, pull-to-refresh is off and load-more is on.
     */
    private fun initList2() {
        mRecyclerView2 = XRecyclerView(_mActivity as Context)
        mAdapter2 = BaseRecyclerAdapter.Builder<Any>()
            .bind(DetailActivityVo::class.java, DetailActivity2Holder(_mActivity as Context))
            .bind(GameQaVo::class.java, DetailQAHolder(_mActivity as Context))
            .bind(DetailTitleVo::class.java, DetailTitleHolder(_mActivity as Context))
            .bind(DetailFooterVo::class.java, DetailFooterHolder(_mActivity as Context))
            .bind(CommentInfoVo.DataBean::class.java, NewCommentItemHolder(_mActivity as Context))
            .bind(NoMoreDataVo::class.java, GameNoMoreItemHolder(_mActivity as Context))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity as Context))
            .build()
            .setTag(R.id.tag_fragment, this)

        mRecyclerView2.setLayoutManager(WrapContentLinearLM(_mActivity as Context))
        mRecyclerView2.setAdapter(mAdapter2)
        mRecyclerView2.setBackgroundColor(Color.parseColor("#f9f9f9"))
        mRecyclerView2.setPullRefreshEnabled(false)
        mRecyclerView2.setLoadingMoreEnabled(true)
        mRecyclerView2.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
            }

            // The page number is advanced before the request, so getCommentData asks for the next
            // page of commentPageCount items.
            override fun onLoadMore() {
                commentPage++
                getCommentData()
            }
        })
    }

    /**
     * Skipped until the first game has loaded; after that, each time the page becomes visible the
     * game is fetched again, which runs handleInfo and rebuilds the comment page, and vm2.getCards
     * is refreshed.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (mGameVo != null) {
            vm2.getGameInfo { vo -> handleInfo(vo) }
            vm2.getCards()
        }
    }

    fun setPage2() {
        val info = mGameVo
        if (info == null) {
            return
        }
        // Header rows go in before any comment: activities (only when non-empty), then the Q&A
        // row, then the title row. handleInfo calls this before getCommentData, so comments follow
        // them; a later handleInfo (back on the page) builds the list again from the first page.
        mAdapter2.clear()
        commentPage = 1
        val da = DetailActivityVo.from2(info)
        if (da.list.isNotEmpty())
            mAdapter2.addData(da)

        mAdapter2.addData(
            GameQaVo(
                info.question_count,
                info.answer_count,
                info.play_count,
                info.playCountStr ?: "",
                info.gameid
            )
        )

        mAdapter2.addData(DetailTitleVo())
        mAdapter2.notifyDataSetChanged()
    }

    /**
     * Comment paging starts at 1 and asks for 12 per page; a page with fewer than 12 items is
     * treated as the last one.
     */
    private var commentPage = 1
    private val commentPageCount = 12
    /**
     * Appends one page of comments after the header rows; onAfter always stops the load-more
     * spinner, and a null or non-OK response adds nothing.
     */
    fun getCommentData() {
        mViewModel?.getCommentListData(
            gameid, commentPage, commentPageCount,
            object : OnBaseCallback<CommentListVo>() {
                override fun onAfter() {
                    super.onAfter()
                    mRecyclerView2.loadMoreComplete()
                }

                override fun onSuccess(vo: CommentListVo?) {
                    if (vo != null && vo.isStateOK()) {
                        val list = vo.data
                        var noMore = true
                        // Example: page 1 returns 12 items, so all are appended and loading more
                        // stays on; page 2 returns 5, so the fifth is flagged isLast, a footer row
                        // is added and setNoMore(true) stops further loads.
                        if (!list.isNullOrEmpty() && list.size == commentPageCount) {
                            noMore = false
                        }
                        // An empty first page adds the empty-data row; because noMore is also
                        // true, the footer follows it.
                        if (commentPage == 1 && list.isNullOrEmpty()) {
                            mAdapter2.addData(EmptyDataVo(R.mipmap.img_empty_data_2))
                        } else {
                            if (noMore) {
                                list?.forEachIndexed { index, it ->
                                    if (index == list.size - 1) {
                                        it.isLast = true
                                    }
                                    mAdapter2.addData(it)
                                }
                            } else {
                                mAdapter2.addAllData(list)
                            }
                        }
                        if (noMore) {
                            mAdapter2.addData(
                                DetailFooterVo()
                            )
                        }
                        mRecyclerView2.setNoMore(noMore)
                    }

                }
            })
    }

    /**
     * Game type 3 shows the R.string.kaishiwan label and gets no long-press; every other type
     * shows the R.string.lijixiazai label and long-press opens the DownloadChooseHelper dialog.
     */
    fun bindGameDownloadViews() {
        vb.apply {
            cdgb.setOnClick(object : CustomButtonEvent {
                override fun onEvent() {
                    onDownloadClick()
                }
            })
            //只有H5游戏不可修改下载
            if (game_type != 3)
                cdgb.setOnLongClickListener {
                    val helper = DownloadChooseHelper()
                    helper.showDialog(_mActivity as Context, { i ->

                    })
                    true
                }
            if (game_type == 3) {
                cdgb.text = getS(R.string.kaishiwan)
            } else {
                setGameTag()
            }

            // The favorite button toggles on the current isGameFavorite, and only after login and
            // a loaded game; the explicit favorite sends type 1 with a toast.
            tvGameDetailFavorite.setOnClickListener {
                if (checkLogin() && mGameVo != null) {
                    if (isGameFavorite)
                        setGameUnFavorite(gameid)
                    else
                        setGameFavorite(true, gameid, 1)
                }
            }

            setGameViewFavorite(isGameFavorite)

            // Despite its name, this button opens WriteCommentsFragment for a result under
            // ACTION_WRITE_COMMENT, after login and once a game has loaded.
            tvGameDetailShare.setOnClickListener {
                if (checkLogin() && mGameVo != null) {
                    startForResult(
                        WriteCommentsFragment.newInstance(
                            gameid.toString(),
                            mGameVo?.gamename_a
                        ), ACTION_WRITE_COMMENT
                    )

                }
            }
        }
    }

    /**
     * type is passed straight to the view model: 1 for the explicit tap, 2 for the automatic
     * favorite in clickDownload; on success the icon and mGameVo.is_favorite are updated, so
     * clickDownload does not send it again.
     */
    fun setGameFavorite(isShowTips: Boolean, gameid: Int, type: Int) {
        if (mViewModel == null) {
            return
        }
        this.isShowGameFavoriteTips = isShowTips
        mViewModel?.setGameFavorite(gameid, type, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(vo: BaseVo) {
                if (vo.isStateOK) {
                    setGameViewFavorite(true)
                    if (mGameVo != null) {
                        mGameVo?.is_favorite = 1
                    }
                    if (isShowGameFavoriteTips) {
                        ToastT.success(
                            _mActivity as Context,
                            R.string.string_game_favorite_success
                        )
                    }

                } else {
                    if (isShowGameFavoriteTips) {
                        ToastT.error(vo.msg)
                    }
                }
            }
        })
    }

    /**
     * Unlike setGameFavorite, a successful removal always shows a toast, and a failed one shows
     * nothing.
     */
    fun setGameUnFavorite(gameid: Int) {
        mViewModel?.setGameUnFavorite(gameid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(vo: BaseVo) {
                if (vo.isStateOK) {
                    setGameViewFavorite(false)
                    if (mGameVo != null) {
                        mGameVo?.is_favorite = 0
                    }
                    ToastT.success(
                        _mActivity as Context,
                        R.string.string_game_cancel_favorite_success
                    )
                }
            }
        })
    }

    /**
     * The only place that writes isGameFavorite; it draws the filled or empty icon above the text
     * and swaps the label between R.string.cancel and R.string.shoucang.
     */
    fun setGameViewFavorite(isFavorite: Boolean) {
        isGameFavorite = isFavorite
        var drawableResId = if (isFavorite) R.mipmap.ic_game_favorite_2 else R.mipmap.ic_game_favorite_1
        var favoriteDrawable: Drawable? = ActivityCompat.getDrawable(_mActivity as Context, drawableResId)
        vb.tvGameDetailFavorite.setCompoundDrawablesWithIntrinsicBounds(null, favoriteDrawable, null, null)
        vb.tvGameDetailFavorite.text = getS(if(isGameFavorite) R.string.cancel else R.string.shoucang)
    }

    fun setGameTag() {
        vb.cdgb.text = getS(R.string.lijixiazai)
    }

    /**
     * An existing reservation (status 1) needs a confirmation dialog before the toggle request;
     * any other status sends it at once.
     */
    fun doBookOrNot() {
        if (bookStatus == 1) {
            val helper = BookDialogHelper()
            helper.showUnBookCheckDialog(_mActivity as Context) {
                doBookOrCancel()
            }
        } else
            doBookOrCancel()
    }

    /**
     * The server decides the outcome: op "reserve" sets status 1 and shows the success dialog with
     * the coupon name, which is empty when there is none, while any other op sets 0; the button is
     * then redrawn.
     */
    fun doBookOrCancel() {
        if (checkLogin())
            mViewModel?.gameAppointment(
                gameid.toString(),
                object : OnBaseCallback<GameAppointmentOpVo>() {
                    override fun onSuccess(vo: GameAppointmentOpVo?) {
                        if (vo != null && vo.isStateOK) {
                            val data = vo.data
                            if (data != null) {
                                val op = data.op
                                val coupon = data.coupon_info?.coupon_name ?: ""
                                if (op == "reserve") {
                                    bookStatus = 1
                                    val helper = BookDialogHelper()
                                    helper.showBookNewOkayDialogInGameDetail(
                                        _mActivity as Context,
                                        mGameVo?.gameicon ?: "",
                                        mGameVo?.gamename_a ?: "",
                                        coupon
                                    )

                                } else {
                                    bookStatus = 0
                                }
                                setBookButton()
                            }
                        } else if (vo != null) {
                            // A failed response only toasts when it carries a message.
                            vo.msg?.apply {
                                ToastT.error(this)
                            }
                        }
                    }
                })
    }

    /**
     * The corner radius is 20dp turned into pixels, for example 60px at density 3; the grey c9
     * colour marks a reserved game and the main colour an unreserved one.
     */
    fun setBookButton() {
        vb.apply {
            val bg = GradientDrawable()
            bg.shape = GradientDrawable.RECTANGLE
            bg.cornerRadius = ScreenUtils.getScreenDensity() * 20
            if (bookStatus == 1) {
                tvBook.text = getS(R.string.yiyuyue)
                bg.setColor(ContextCompat.getColor(_mActivity as Context, R.color.c9))
            } else {
                tvBook.text = getS(R.string.yuyue)
                bg.setColor(ContextCompat.getColor(_mActivity as Context, R.color.main))
            }
            tvBook.background = bg
        }
    }

    /**
     * A null or empty package name counts as not installed, without asking the system.
     */
    fun checkInstalledGame(pn: String?): Boolean {
        if (pn.isNullOrEmpty()) return false
        return AppUtils.isAppInstalled(pn)
    }

    /**
     * Works out the button state in order: installed means R.string.dakaiyouxi; no stored task
     * leaves the label alone; otherwise progress and status set the bar and text, and a listener
     * is registered for this game id.
     */
    fun resumeDownloadTask() {
        val apkInfo = mGameVo ?: return
        if (checkInstalledGame(apkInfo.client_package_name)) {
            vb.cdgb.text = getS(R.string.dakaiyouxi)
            return
        }
        val task: DlTask? = DlTask.getTask(apkInfo.gameid)
        if (task == null) {
            if (checkInstalledGame(apkInfo.client_package_name)) {
                vb.cdgb.text = getS(R.string.dakaiyouxi)
            }
            return
        }
        val progress = DlProgress.get(apkInfo.gameid) ?: DlProgress()
        // Example: 30 of 120 units done gives 25.0, so the bar is set to 25; a size of 0,
        // including the default DlProgress used when nothing is stored, leaves the bar alone.
        if (progress.size > 0) {
            val x = progress.current * 100.0 / progress.size
            val y = abs(x)
            vb.cdgb.setProgress(y.toInt())
        }
        // Status 5 shows open or install, depending on whether the package is now present; status
        // 3 and every other status get their own text.
        if (progress.status == 5) {
            if (checkInstalledGame(apkInfo.client_package_name)) {
                vb.cdgb.text = getS(R.string.dakaiyouxi)
            } else {
                vb.cdgb.text = "点击安装"
            }
        } else if (progress.status == 3) {
            vb.cdgb.text = "继续下载"
        } else {
            vb.cdgb.text = "点击暂停"
        }
        DlManager.register(apkInfo.gameid, getDownloadListener())
    }

    fun onDownloadClick() {
        //false:可以不登录 true:必须登录
        if (MMKV.defaultMMKV().decodeBool("unlogin_download_open", true)) {
            val loginStatus = checkLogin()
            if (loginStatus) {
                clickDownload()
            }
        } else {
            clickDownload()
        }
    }

    /**
     * Starts a cloud session only after several checks: login, real-name certification (otherwise
     * CertificationFragment opens with a tip) and not a child account (otherwise a dialog shows
     * and the method stops).
     */
    fun onCloudClick() {
        val loginStatus = checkLogin()
        if (loginStatus) {

            val user = UserInfoModel.getInstance()
            if (!user.hasRealNameCertificate()) {
                val content = I18nHelper.getStr(R.string.string_certification_tip_2)
                FragmentHolderActivity.startFragmentInActivity(
                    _mActivity as Activity,
                    CertificationFragment.newInstance(content)
                )
            } else {
                if (user.isChild) {
                    val dialog = ChildCertificationDialog()
                    dialog.showDialog(_mActivity as Context) {}
                    return
                }

                // The orientation chooses the activity; any other value asks CloudGameHelper about
                // cloudGameId and opens the portrait activity only on a true answer, switching to
                // the main dispatcher before touching the UI.
                if ((mGameVo?.gameid ?: 0) > 0) {
                    when (mGameVo?.client_extendinfo?.orientation ?: "") {
                        "landscape" -> {
                            CloudGameLandscapeActivity.startGame(
                                _mActivity as Context,
                                mGameVo?.gameid ?: 0
                            )
                        }

                        "portrait" -> {
                            CloudGamePortraitActivity.startGame(
                                _mActivity as Context,
                                mGameVo?.gameid ?: 0
                            )
                        }

                        else -> {
                            CloudGameHelper().getCloudGameInfo(cloudGameId) { infoResVo ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    if (infoResVo) {
                                        CloudGamePortraitActivity.startGame(
                                            _mActivity as Context,
                                            mGameVo?.gameid ?: 0
                                        )
                                    } else {
                                        ToastT.show("暂不支持尝试运行")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Time of the last accepted download call, in milliseconds, used by download to drop rapid
     * repeat taps.
     */
    private var lastClick: Long = 0
    /**
     * Type 3 opens the download URL in BrowserActivity; other types launch the installed app or,
     * after MiuiInstallDialog confirms, call download.
     */
    fun clickDownload() {
        val i = mGameVo ?: return
        if (game_type == 3) {
            BrowserActivity.newInstance(
                _mActivity as Activity, i.game_download_url,
                true, i.gamename_a, gameid.toString()
            )
        } else {
            if (OneKeyDownloadHelper.checkInstalled(gameid, i.client_package_name))
                AppUtils.launchApp(i.client_package_name)
            else {
                val dialog = MiuiInstallDialog()
                dialog.showDlg(_mActivity as Context) {
                    download()
                }
            }
        }
        // Whichever branch ran, a logged-in user who has not favorited the game gets a silent
        // type-2 favorite.
        if (i.is_favorite == 0 && UserInfoModel.getInstance().isLogined) {
            setGameFavorite(false, i.gameid, 2)

        }
    }

    /**
     * Debounce: a call at 1000 ms is accepted, one at 1400 ms is dropped and one at 1600 ms
     * passes; after that come the deny, iOS-only, server error and URL checks, each ending with a
     * warning toast.
     */
    fun download() {
        val now = System.currentTimeMillis()
        if (now - lastClick <= 500)
            return
        lastClick = now
        if (mGameVo?.is_deny == 1) {
            ToastT.warning(getS(R.string.down1))
            return
        }
        if (mGameVo?.isIOSGameOnly == true) {
            ToastT.warning(getS(R.string.down2))
            return
        }
        val error = mGameVo?.game_download_error
        if (!TextUtils.isEmpty(error)) {
            ToastT.warning(error)
            return
        }
        val url = mGameVo?.game_download_url
        if (!CommonUtils.downloadUrlVerification(url)) {
            ToastT.warning(getS(R.string.down3))
            return
        }
        // Only once storage permission is granted does it launch an installed app, resume an
        // existing task through processTask, or create, add and register a new task; a refusal
        // shows a long toast.
        PermissionHelper.check("android.permission.WRITE_EXTERNAL_STORAGE", {
            if (OneKeyDownloadHelper.checkInstalled(gameid, mGameVo?.client_package_name))
                AppUtils.launchApp(mGameVo?.client_package_name)
            else {
                val task = DlTask.getTask(gameid)
                if (task != null) {
                    DlManager.register(gameid, getDownloadListener())
                    processTask(task)
                } else {
                    // A missing game id becomes 0 and a missing URL or name becomes an empty
                    // string; the channel JSON from ApkChannelHelper travels with the task.
                    val t2 = DlTask(
                        mGameVo?.gameid?.toLong() ?: 0L,
                        url ?: "",
                        mGameVo?.client_package_name ?: "",
                        mGameVo?.game_type ?: 0,
                        mGameVo?.gamename_a ?: "",
                        mGameVo?.gameicon ?: "",
                        ApkChannelHelper.getChannelJson()
                    )
                    DlManager.addTask(t2)
                    DlManager.register(gameid, getDownloadListener())
                }
            }
        }, {
            Toaster.showLong("权限被拒绝,无法保存游戏安装包")
        })
    }


    /**
     * Acts on a stored task according to its progress status; the application context is used so
     * this does not depend on the activity.
     */
    fun processTask(task: DlTask) {
        val progress = DlProgress.get(task.gameId) ?: DlProgress()
        if (progress.status == 5) {
            //判断是否存在本地文件
            val apkFile = DlManager.getDlFile(task.gameId)
            // If the file for status 5 is gone, the stored task is removed, so the next tap starts
            // a fresh download.
            if (apkFile.exists()) {
                if (AppUtil.checkInstall(
                        BaseApp.mInstance as Context,
                        task.packageName
                    )
                ) {
                    AppUtil.playGame(
                        BaseApp.mInstance as Context,
                        task.packageName
                    )
                } else {
                    AppUtil.installUpdate(
                        BaseApp.mInstance as Context,
                        apkFile
                    )
                }
            } else {
                //如果不存在说明已删除且数据库多余此任务
                DlManager.removeTask(task.gameId)
            }
        } else if (progress.status == 3) {
            DlManager.addTask(task)
            vb.cdgb.text = getS(R.string.paiduizhong)
        } else {
            // Any other status with bytes already counted pauses the task; with a size of 0 it is
            // queued again instead.
            if (progress.size > 0) {
                DlManager.pauseTask(task.gameId)
                vb.cdgb.text = getS(R.string.zantingzhong)
            } else {
                DlManager.addTask(task)
                vb.cdgb.text = getS(R.string.paiduizhong)
            }
        }
    }

    /**
     * Each call builds a new listener that only rewrites the cdgb button; onProgress shows a
     * formatted percentage, for example 45.5 of 91 gives 50 on the bar.
     */
    fun getDownloadListener() = object : EasyDlListener() {
        override fun onProgress(progress: DlProgress) {
            super.onProgress(progress)
            if (progress.size == 0L) {

                vb.cdgb.text = getS(R.string.download0)
            } else {
                val x = progress.current * 100.0 / progress.size
                val p = DecimalUtils.formatDouble2String(abs(x))
                vb.cdgb.text = "${getS(R.string.download4)}${p}%"
                vb.cdgb.setProgress(abs(x).toInt())
            }
        }

        override fun onPause(progress: DlProgress) {
            super.onPause(progress)

            vb.cdgb.text = getS(R.string.download2)
        }

        // After a finished download, the package name is read from the apk; an installed package
        // shows the R.string.kaishiyouxi label, otherwise the installer is started with the
        // activity context.
        override fun onFinish(file: File) {
            super.onFinish(file)

            vb.cdgb.text = getS(R.string.lijianzhuang)
            val packageName = AppUtil.getPackageName(BaseApp.mInstance as Context, file.absolutePath)
            if (AppUtil.checkInstall(
                    BaseApp.mInstance as Context,
                    packageName
                )
            ) {

                vb.cdgb.text = getS(R.string.kaishiyouxi)
            } else {
                AppUtil.installUpdate(_mActivity as Context, file)
            }
        }

        override fun onWait() {
            super.onWait()

            vb.cdgb.text = getS(R.string.download6)
        }

        override fun onFailure(msg: String) {
            super.onFailure(msg)

            vb.cdgb.text = getS(R.string.download3)
        }

        // The label goes back to R.string.lijixiazai, which is the label that handleInfo and
        // showGetDialog check before starting a download.
        override fun onRemove() {

            vb.cdgb.text = getS(R.string.lijixiazai)
        }
    }

    /**
     * Runs after a successful share and records an invite with the value 1 when the view model
     * exists.
     */
    override fun onShareSuccess() {
        super.onShareSuccess()
        if (mViewModel == null) return
        mViewModel?.addInviteData(1)
    }

    /**
     * currentDownloadTag is shared by every instance, and onDestroy resets it to 0.
     */
    companion object {
        var currentDownloadTag = 0
        fun newInstance(gameid: Int, gameType: Int, isFromWebH5: Boolean = false): GameDetailFragment {
            return newInstance(gameid, gameType, isFromWebH5, "", false)
        }

        fun newInstance(gameid: Int, gameType: Int): GameDetailFragment {
            return newInstance(gameid, gameType, false, "", false)
        }

        /**
         * Overload example: newInstance(57) matches only this form, giving type 0 and needDownload
         * false; newInstance(57, 2) resolves to the two-Int overload, because it needs no default
         * arguments.
         */
        fun newInstance(gameid: Int, isDownload: Boolean = false): GameDetailFragment {
            return newInstance(gameid, 0, false, "", isDownload)
        }

        /**
         * Every overload ends here; the bundle keys must match the ones read in onLazyInitView,
         * and this is the only path that can set needDownload or the SDK fields.
         */
        fun newInstance(
            gameid: Int,
            gameType: Int,
            isFromSDK: Boolean,
            gamePackageName: String?,
            needDownload: Boolean
        ): GameDetailFragment {
            val fragment = GameDetailFragment()
            val bundle = Bundle()
            bundle.putInt("gameid", gameid)
            bundle.putInt("game_type", gameType)
            bundle.putBoolean("isFromSDK", isFromSDK)
            bundle.putBoolean("needDownload", needDownload)
            bundle.putString("SDKPackageName", gamePackageName)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onEvent(eventCenter: EventCenter<*>) {
        super.onEvent(eventCenter)
        // Event code 20030 recomputes the download button from the stored task and installed
        // state.
        if (eventCenter.eventCode == 20030) {
            resumeDownloadTask()
        }
    }

    /**
     * A cloud button appears only when the app-wide cloud switch is on, the game is flagged for
     * cloud play and its code is digits only; then cdgb.init(false) is called and ccgb taps go to
     * onCloudClick.
     */
    fun setCloudGame() {
        if (AppModel.getCloudGameControl()) {
            if (mGameVo?.isCloudGame == true) {
                //游戏云游戏
                val cloud_code = mGameVo?.game_cloud_code_4 ?: ""
                if (!TextUtils.isEmpty(cloud_code) && TextUtils.isDigitsOnly(cloud_code)) {
                    isCloudGame = true
                    cloudGameId = cloud_code
                    vb.apply {
                        cdgb.init(false)
                        ccgb.visibility = View.VISIBLE
                        ccgb.setOnEvent(object : CustomButtonEvent {
                            override fun onEvent() {
                                onCloudClick()
                            }
                        })
                    }
                    return
                }
            }
        }
        //常规游戏
        vb.apply {
            cdgb.init(true)
            ccgb.visibility = View.GONE
        }
    }

    private var isCloudGame = false
    private var cloudGameId = ""

    /**
     * Returning null opts this page out of the base class's state-event key.
     */
    override fun getStateEventKey(): Any? {
        return null
    }

    /**
     * 评论回复
     */
    fun setCommentReply(
        mDialog: Dialog?,
        clickView: View,
        strContent: String,
        rid: String?,
        cid: Int,
        p: CommentInfoVo.DataBean
    ) {
        // The clicked view stays disabled and the loading state shows for the length of the
        // request, which blocks repeat submits; onAfter restores both.
        if (mViewModel == null)
            return
        mViewModel?.setCommentReply(
            cid,
            strContent,
            rid,
            object : OnBaseCallback<BaseVo>() {
                override fun onBefore() {
                    super.onBefore()
                    clickView.isEnabled = false

                    loading()
                }

                override fun onSuccess(vo: BaseVo?) {
                    if (vo == null)
                        return
                    // On success the dialog is closed if it is still open, and the reply is added
                    // to the local comment object instead of reloading the list.
                    if (vo.isStateOK) {
                        mDialog?.apply {
                            if (isShowing)
                                dismiss()
                        }

                        ToastT.success(getS(R.string.huifuchenggong))
                        refreshCommentReply(strContent, cid, p)
                    } else
                        ToastT.error(vo.msg)
                }

                override fun onAfter() {
                    super.onAfter()
                    showSuccess()
                    clickView.isEnabled = true
                    loadingComplete()
                }
            })
    }

    /**
     * Only for a logged-in user, and only when p.cid equals cid: builds a reply with the current
     * user's id, nickname and icon, puts it at the front of reply_list (creating the list if null)
     * and raises reply_count, for example 2 to 3.
     */
    fun refreshCommentReply(content: String, cid: Int, p: CommentInfoVo.DataBean) {
        if (UserInfoModel.getInstance().isLogined) {
            val uid: Int = UserInfoModel.getInstance().userInfo?.uid ?: 0
            val nickname: String =
                UserInfoModel.getInstance().userInfo?.user_nickname ?: ""
            val userFace: String = UserInfoModel.getInstance().userInfo?.user_icon ?: ""
            try {
                //比较cid
                if (p.cid == cid) {
                    val model = CommentInfoVo.ReplyInfoVo()
                    model.cid = cid
                    model.content = content
                    model.uid = uid

                    val userModel = CommunityInfoVo()
                    userModel.user_id = uid
                    userModel.user_nickname = nickname
                    userModel.user_icon = userFace
                    model.community_info = userModel

                    p.reply_count = p.reply_count + 1
                    if (p.reply_list == null) {
                        val list: MutableList<CommentInfoVo.ReplyInfoVo> = ArrayList()
                        list.add(model)
                        p.reply_list = list
                    } else {
                        p.reply_list.add(0, model)
                    }
                    mAdapter2.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 评论点赞
     */
    fun setCommentLike(cid: Int, p: CommentInfoVo.DataBean) {
        // On an OK response the like is shown locally through refreshCommentList with like_shift
        // 1; a failure toasts the server message.
        if (mViewModel == null)
            return
        mViewModel?.setCommentLike(cid,
            object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(vo: BaseVo) {
                    if (vo.isStateOK) {
                        refreshCommentList(cid, 1, p)
                    } else {
                        ToastT.error(vo.msg)
                    }
                }
            })

    }

    /**
     * Only for a logged-in user and a matching cid: me_like takes the like_shift value and
     * like_count grows by one, for example 4 to 5, then the whole list is redrawn.
     */
    fun refreshCommentList(cid: Int, like_shift: Int, p: CommentInfoVo.DataBean) {
        if (UserInfoModel.getInstance().isLogined) {
            try {
                if (p.cid == cid) {
                    p.me_like = like_shift
                    p.like_count = p.like_count + 1
                    mAdapter2.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
