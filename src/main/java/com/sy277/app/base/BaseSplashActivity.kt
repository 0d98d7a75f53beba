package com.sy277.app.base

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.lorvinix.event.LiveBus
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.config.AppStatusManager
import com.sy277.app.config.Constants
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.data.model.splash.MarketInitVo
import com.sy277.app.core.data.model.splash.SplashVo
import com.sy277.app.core.data.repository.splash.SplashRepository
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.view.main.MainActivity
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.gsonextra.GsonFactory

/**
 * Base of the launcher screen. It marks the app as started normally (AppStatusManager), shows the
 * splash picture ([getImageResId], replaced by the server's picture once splash_screen answers)
 * with a countdown in [getCountDownTextId], sends the start-up requests ([getNetworkData]) and
 * opens the main screen when the countdown ends or the countdown text is tapped. A tap on the
 * server's picture ([getFlSplash]) opens the main screen at once with the picture's jump
 * ("splash_jump"). In [audit] mode the audit screen opens instead: [getAuditClass], or
 * [getCustomAuditClass] for a custom-built app (AppBuildConfig.NOT_ZDY_APP false).
 */
abstract class BaseSplashActivity : AppCompatActivity() {

    /**
     * The area that takes a tap on the server's splash picture.
     */
    abstract fun getFlSplash(): View

    abstract fun getSplashImage(): AppCompatImageView?

    /**
     * The built-in splash picture, shown until (and unless) the server sends one.
     */
    abstract fun getImageResId(): Int

    abstract fun getCountDownTextId(): Int

    abstract fun getLayoutId(): Int

    abstract fun getAuditClass(): Class<*>

    abstract fun getCustomAuditClass(): Class<*>

    /**
     * Review mode: the splash leads to the audit screen instead of the main screen. A store
     * build (AppBuildConfig.IS_PACKAGE_STORE) takes it from market_init.
     */
    open var audit: Boolean = false

    private val repository: SplashRepository by lazy { SplashRepository() }

    private val handler = Handler(Looper.getMainLooper())

    private var countDownText: TextView? = null

    private var secondsLeft = COUNT_DOWN_SECONDS

    /**
     * The jump of the server's splash picture (AppBaseJumpInfoBean as JSON), handed to the main
     * screen when the picture is tapped.
     */
    private var splashJump: String? = null

    private var leaving = false

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft <= 0) {
                openNext()
            } else {
                showSecondsLeft()
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set first: every screen opened from here checks it (BaseActivity.validateAppStatus).
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        getSplashImage()?.setImageResource(getImageResId())
        countDownText = findViewById(getCountDownTextId())
        countDownText?.setOnClickListener { openNext() }
        getFlSplash().setOnClickListener {
            if (splashJump != null) openNext(splashJump)
        }
        LiveBus.getDefault().subscribe(Constants.EVENT_KEY_SPLASH_DATA, SplashVo.SplashBeanVo::class.java)
            .observe(this) { showSplashData(it) }
        (application as? BaseApp)?.doThirdPrivacyInit()
        getNetworkData()
        showSecondsLeft()
        handler.postDelayed(tick, 1000)
    }

    /**
     * The start-up requests: the activation report, auto-login, the init config and the splash
     * picture, the ad purchase control and, for a store build, the market settings (review mode).
     */
    open fun getNetworkData() {
        repository.doApiActivePost()
        repository.getNetWorkData()
        repository.getAdData(AppChannelUtils.getTgid(), false)
        if (AppBuildConfig.IS_PACKAGE_STORE) {
            repository.get277MarketInit(object : OnBaseCallback<MarketInitVo>() {
                override fun onSuccess(data: MarketInitVo?) {
                    audit = data?.data?.audit == 1
                }
            })
        }
    }

    /**
     * Shows the server's splash picture; a picture with a page to open becomes tappable.
     */
    private fun showSplashData(vo: SplashVo.SplashBeanVo?) {
        val data = vo?.data ?: return
        if (!vo.isStateOK || leaving) return
        val image = getSplashImage()
        if (!data.pic.isNullOrEmpty() && image != null) {
            Glide.with(this).load(data.pic).into(image)
        }
        if (!data.page_type.isNullOrEmpty()) {
            splashJump = GsonFactory.getSingletonGson().toJson(AppBaseJumpInfoBean(data.page_type, data.param))
        }
    }

    private fun showSecondsLeft() {
        countDownText?.text = getString(R.string.splash_skip, secondsLeft)
    }

    /**
     * Leaves the splash for the main screen (or the audit screen in review mode), once. The
     * extras this screen was started with (an SDK request: json, isFromSDK, SDKPackageName) go
     * on to it, with the tapped picture's jump ([jump], only from a tap on it) as "splash_jump".
     */
    private fun openNext(jump: String? = null) {
        if (leaving) return
        leaving = true
        handler.removeCallbacks(tick)
        val target = when {
            !audit -> MainActivity::class.java
            AppBuildConfig.NOT_ZDY_APP -> getAuditClass()
            else -> getCustomAuditClass()
        }
        val next = Intent(this, target)
        intent?.extras?.let { next.putExtras(it) }
        jump?.let { next.putExtra("splash_jump", it) }
        startActivity(next)
        finish()
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        super.onDestroy()
    }

    companion object {
        /**
         * Seconds the splash stays unless it is skipped.
         */
        const val COUNT_DOWN_SECONDS = 3
    }
}
