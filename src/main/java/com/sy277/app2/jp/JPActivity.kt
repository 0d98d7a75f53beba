/*
 * Shows one of several Compose pages inside a single activity, chosen by an integer "page" extra
 * that is matched against PageRoutes. The companion's jump and jumpWithBundle build the launch
 * intent, but open the login fragment instead when login is required and the user is not logged
 * in. onCreate finishes at once for the NONE route. Otherwise it turns on edge-to-edge drawing,
 * applies the system bar styles, and renders the chosen screen inside AdaptTheme, with
 * NewFloatLayout composed after it.
 */
package com.sy277.app2.jp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.sy277.app.BaseApp
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.login.LoginFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.float_.NewFloatLayout
import com.sy277.app2.jp.pages.NoneScreen
import com.sy277.app2.jp.pages.flk.FlkRecordScreen
import com.sy277.app2.jp.pages.flk.FlkScreen
import com.sy277.app2.jp.pages.game.GameSignRuleScreen
import com.sy277.app2.jp.pages.game.GameSignScreen
import com.sy277.app2.jp.pages.game.fanli.GameFanliHuoDongScreen
import com.sy277.app2.jp.pages.game.sw.GameSWScreen
import com.sy277.app2.jp.pages.recharge.RechargeRewardScreen
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.page.fuli.Fuli2Screen
import com.sy277.jp.white
import com.sy277.v28.ui.AdaptTheme

class JPActivity : FragmentActivity() {

    /**
     * Read by the SystemBarStyle lambdas in onCreate to pick light or dark bar icons; the setter
     * is private, so only this class can change it.
     */
    var dark = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, which equals NONE, so launching without a page closes the
        // activity straight away.
        val page = intent.getIntExtra("page", 0)
        if (page == PageRoutes.NONE) {
            finish()
            return
        }
        enableEdgeToEdge()
        // Lets the Compose content lay out under the status and navigation bars instead of being
        // inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            // Keyed on Unit, so the bar styles are applied once when the content enters
            // composition, not on every recomposition; the scrim fields are already set by then
            // because they are initialized at construction.
            DisposableEffect(Unit) {
                enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { dark },
                    navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim) { dark }
                )
                onDispose { }
            }
            AdaptTheme {
                Box(
                    Modifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Any route number outside 1 to 8 falls to NoneScreen; NONE never reaches this
                    // branch because onCreate has already returned.
                    when (page) {
                        PageRoutes.VIP_FULICARD -> FlkScreen()
                        PageRoutes.VIP_FULICARD_RECORD -> FlkRecordScreen()
                        PageRoutes.GAME_SIGN -> GameSignScreen()
                        PageRoutes.GAME_SIGN_RULE -> GameSignRuleScreen()
                        PageRoutes.GAME_SHIWAN -> GameSWScreen()
                        PageRoutes.RECHARGE_REWARD -> RechargeRewardScreen()
                        PageRoutes.WELFARE -> Fuli2Screen()
                        PageRoutes.GAME_FANLI -> GameFanliHuoDongScreen()
                        else -> NoneScreen()
                    }
                }
            }
            // Composed after the themed Box in the same content, so it is laid over the page.
            NewFloatLayout(this)
        }
    }

    val color = white
    /**
     * Navigation bar scrims: white at alpha 0xe6 (about 90%) for light mode and dark grey at alpha
     * 0x80 (about 50%) for dark mode.
     */
    val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
    val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

    // 界面多语言适配
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(I18nHelper.onAttach(newBase))
    }

    companion object {
        fun jump(
            page: Int = 0,
            context: Context = BaseApp.mInstance,
            isNeedLogin: Boolean = false
        ) {
            // When login is required but absent, only the login fragment opens; this code does not
            // open the requested page afterwards.
            if (isNeedLogin && !UserInfoModel.instance.isLogined) {
                FragmentHolderActivity.startFragmentInActivity(
                    context,
                    LoginFragment.newObj()
                )
                return
            }
            val intent: Intent = Intent(context, JPActivity::class.java)
            // The default context is the application instance, which is not an Activity, so
            // starting from it needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("page", page)
            context.startActivity(intent)
        }

        fun jumpWithBundle(
            page: Int = 0,
            context: Context = BaseApp.mInstance,
            isNeedLogin: Boolean = false,
            bundle: Bundle
        ) {
            if (isNeedLogin && !UserInfoModel.instance.isLogined) {
                FragmentHolderActivity.startFragmentInActivity(
                    context,
                    LoginFragment.newObj()
                )
                return
            }
            val intent: Intent = Intent(context, JPActivity::class.java)
            // Unlike jump, this adds the new-task flag for every context, including activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtras(bundle)
            // Put after the bundle, so a "page" key inside the bundle is replaced by the page
            // argument.
            intent.putExtra("page", page)
            context.startActivity(intent)
        }
    }

}
