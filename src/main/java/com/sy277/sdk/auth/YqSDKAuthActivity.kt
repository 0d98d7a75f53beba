/*
 * Asks the user to authorise a game for the current account, taking the game's id and name from
 * the launching intent. Content hands these to the view model once, and AuthPage then redraws from
 * the view model's state, info, error and gamename holders. While info is false it shows a logo
 * and the game name over a background image; once it is true it shows the account panel instead.
 * When state is false, a bottom dialog that cannot be dismissed shows the error, and its button
 * ends the activity with a failure result. Success and failure both return through setResult with
 * code 0xABCD and then finish, while the back key is swallowed.
 */
package com.sy277.sdk.auth

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout

import com.sy277.app.R
import com.sy277.app.config.AppStatusManager
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v27.BaseJPActivity

class YqSDKAuthActivity : BaseJPActivity() {
    /**
     * The view model comes from viewModels, so it is scoped to this activity and outlives
     * configuration changes such as rotation.
     */
    val vm by viewModels<YqSDKAuthViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status is set before super.onCreate, so it is already in place while the base class
        // runs its own creation.
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL)
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun Content() {
        // A missing "game_id" becomes 0 and a missing "game_name" becomes an empty string. The
        // lookup runs once, when Content first composes.
        val gameid = intent.getIntExtra("game_id",0)
        val gamename = intent.getStringExtra("game_name")?:""
        // Because the key is Unit, recompositions do not call setGameID again. The activity goes
        // along with the values as the first argument.
        LaunchedEffect(Unit) { vm.setGameID(this@YqSDKAuthActivity,gameid,gamename) }
        AuthPage()
    }

    /**
     * RoundedCornerShape(50) rounds each corner by half the height, giving a pill shape;
     * CenterSolidButton uses it by default.
     */
    internal val RCS50  = RoundedCornerShape(50)
    internal val RCS12 = RoundedCornerShape(12.dp)
    /**
     * Only the top corners are rounded, which fits the dialog panel that sits against the bottom
     * edge.
     */
    private val RCS15T = RoundedCornerShape(15.dp,15.dp,0.dp,0.dp)

    @Composable
    fun AuthPage(){
        // Each holder is read through the by delegate, so when the view model changes a value,
        // AuthPage recomposes.
        val dialogState by remember { vm.state }
        val infoState by remember { vm.info }
        val errorState by remember { vm.error }
        val gameNameState by remember { vm.gamename }
        LaunchedEffect(Unit) {
        }

        ConstraintLayout(modifier = Modifier.fillMaxSize()) {

            // A zIndex of -10 draws the background image behind the content column and the account
            // panel.
            Column(modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
                .zIndex(-10f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // FillBounds stretches the image to fill the whole column without keeping its
                // aspect ratio.
                Image(
                    painter = painterResource(R.mipmap.auth_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize()
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                if (!infoState) {

                    // The white rounded background is drawn before the inner 12dp padding, so the
                    // logo sits inside a 12dp white margin.
                    Image(
                        painter = painterResource(R.mipmap.app_logo),
                        contentDescription = "logo",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 80.dp)
                            .width(100.dp)
                            .height(100.dp)
                            .background(white, RCS12)
                            .padding(12.dp),
                        contentScale = ContentScale.FillWidth,
                    )

                    // The game name from the view model comes first, followed by a fixed notice
                    // about real-name play.
                    T(
                        "${gameNameState}更规范实名,安全进行游戏",
                        size = 24f,
                        color = white,
                        modifier = Modifier.padding(top = 20.dp, start = 16.dp, end = 16.dp)
                    )

                    // This spacer pushes nothing below it, since it is the last child of a
                    // top-arranged column; it only reserves 200dp of height.
                    Spacer(modifier = Modifier.height(200.dp))
                }


            }

            // Once an account is found, the panel with the account and the two buttons shows.
            if (infoState) {
                // The panel gets the state holders themselves, not their current values, so it
                // reads and reacts to them on its own.
                AuthPageConstraintLayoutContent(this@YqSDKAuthActivity, vm.gamename, vm.info)
            }

        } //ConstraintLayout

        if (!dialogState) {
            // The empty onDismissRequest, together with both dismiss flags set to false, keeps the
            // dialog open until its button is pressed.
            Dialog(
                onDismissRequest = {  },
                properties = DialogProperties(

                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    securePolicy = SecureFlagPolicy.SecureOff,

                    usePlatformDefaultWidth = true

                )
            ) {
                // The Box fills the dialog window, and BottomCenter places the 240dp panel at its
                // lower edge.
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(240.dp)
                            .background(Color(0xFFEEFFF6), RCS15T),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.auth_notification),
                            contentDescription = null,
                            modifier = Modifier.size(70.dp)
                        )

                        // The text is the error value at the time of composition; authFailure
                        // reads the same holder again when it sends the result.
                        T(
                            errorState,
                            size = 14f,
                            color = Color(0xffff3f3f)
                        )

                        // The button's label comes from a string resource looked up through
                        // I18nHelper.
                        CenterSolidButton(
                            t = I18nHelper.getStr(R.string.code_68a822d8),
                            fs = 16f,
                            color = Color(0xff05c160)
                        ) {
                            authFailure()
                        }

                    }//Column

                }//Box
            }
        }
    }

    @Composable
    fun CenterSolidButton(
        t: String,
        fs: Float,
        color: Color,
        modifier: Modifier = Modifier,
        rcs: RoundedCornerShape = RCS50,
        fc: Color = white,
        pdv: Int = 0,
        action: () -> Unit
    ) {

        // The background is drawn with the shape first, and pdv then adds padding inside it, so
        // pdv = 8 gives 8dp around the label.
        Box(modifier = modifier
            .background(color, rcs)
            .padding(pdv.dp)
            .click { action() }, contentAlignment = Alignment.Center) {
            T(
                t,
                size = fs,
                color = fc
            )
        }//Box

    }


    /**
     * The grey button of the auth panel: refuses the authorisation (AuthPageErrorAction).
     */
    fun click_btn_go() {
        AuthPageErrorAction(this).invoke()
    }

    /**
     * The green button of the auth panel: trades the account's token for the game's and returns
     * it (AuthPageTokenAction).
     */
    fun click_btn_go_login() {
        AuthPageTokenAction(this).invoke()
    }

    internal fun authSuccess(uid : Int,token:String) {
        // A true state marks success; the caller reads uid and token from the extras.
        val intent = Intent().apply {
            putExtra("state", true)
            putExtra("uid", uid)
            putExtra("token", token)
        }

        // The result code is 0xABCD rather than RESULT_OK, so the caller has to check for this
        // exact code on both success and failure.
        setResult(0xABCD,intent)
        finish()
    }
    internal fun authFailure() {
        val intent = Intent().apply {
            putExtra("state", false)
            // The error sent back is whatever vm.error holds at the moment of the call.
            putExtra("error", vm.error.value)
        }

        setResult(0xABCD,intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for the back key consumes it, so back never closes the screen; every
        // other key goes to the base handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.onKeyDown(keyCode, event)
    }


}
