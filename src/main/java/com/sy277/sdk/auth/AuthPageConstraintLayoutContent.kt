/*
 * Lays out an authorisation panel inside a ConstraintLayout: three text lines stacked from the
 * top, two fixed-size buttons stacked from the bottom and, while the info flag is true, an account
 * card centred in the gap between them. The top-level composable keeps one
 * AuthPageConstraintLayoutContent per scope and activity and invokes it on every composition. Each
 * pass writes the tracker, resets the scope, rebuilds the references and constraints, and then
 * signals the conflated channel. Button taps go to the activity's click handlers, and the card
 * reads the activity's view-model bean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sy277.sdk.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C3
import com.sy277.jp.C6
import com.sy277.jp.White
import com.sy277.jp.ext.NetUserIcon
import com.sy277.jp.ext.click
import kotlinx.coroutines.channels.Channel

/**
 * 认证页面约束布局内容
 */
internal class AuthPageConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    // 组合源
    private val compositionSource: Ref<CompositionSource>,
    // 约束布局作用域
    private val scope: ConstraintLayoutScope,
    // 信道
    private val channel: Channel<Unit>,
    private val start: MutableState<Unit>,
    private val end: MutableState<Unit>,
    private val activity: YqSDKAuthActivity,
    private val name: MutableState<String>,
    private val info: MutableState<Boolean>
) {
    /**
     * 绘制约束布局内容
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // 如果组合源为未知，则设置为内容组合源
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is overwritten, so after the first pass the value stays
            // Content, and any other value already set is kept.
            compositionSource.value = CompositionSource.Content
        }
        // 重置约束布局
        scope.reset()
        // The reset must come before createRefs and constrainAs below, so constraints recorded on
        // the previous pass are not mixed with the new ones.
        with(scope) {
            // 创建引用
            val (title, btnAuth, btnCancel, txtQQ, txtVXOrPhone, nickGroup, btn2Login, btnGoLogin) = createRefs()
            // This box is the bottom anchor. btn2Login is placed relative to it, so moving this
            // box moves both buttons.
            Box(
                modifier = Modifier.width(220.dp).height(48.dp).constrainAs(btnGoLogin) {
                    bottom.linkTo(parent.bottom)
                    centerHorizontallyTo(parent)
                }.background(Color(0xFFF2F2F2), activity.RCS50).click { activity.click_btn_go() },
                contentAlignment = Alignment.Center
            ) {
                T(I18nHelper.getStr(R.string.code_68a822d3), 14f, C6)
            }
            Box(
                modifier = Modifier.width(220.dp).height(48.dp).constrainAs(btn2Login) {
                    // With a 20dp gap and both boxes 48dp high, the pair takes 48 + 20 + 48 =
                    // 116dp up from the parent's bottom edge.
                    bottom.linkTo(btnGoLogin.top, 20.dp)
                    centerHorizontallyTo(btnGoLogin)
                }.background(Color(0xFF05C160), activity.RCS50).click { activity.click_btn_go_login() },
                contentAlignment = Alignment.Center
            ) {
                T(I18nHelper.getStr(R.string.code_68a822d4), 14f, White)
            }
            // Reading name.value here subscribes this composition, so a new name recomposes and
            // re-centres the title.
            val tvName = name.value
            T(
                tvName,
                15f,
                C3,
                Modifier.constrainAs(title) {
                    // The title sits 12dp below the top. btnAuth and btnCancel each follow 6dp
                    // below the item above and are centred on it, so all three share the parent's
                    // horizontal centre.
                    top.linkTo(parent.top, 12.dp)
                    centerHorizontallyTo(parent)
                },
                true
            )
            T(
                I18nHelper.getStr(R.string.code_68a822d5),
                15f,
                C3,
                Modifier.constrainAs(btnAuth) {
                    top.linkTo(title.bottom, 6.dp)
                    centerHorizontallyTo(title)
                },
                true
            )
            T(
                I18nHelper.getStr(R.string.code_68a822d6),
                18f,
                C3,
                Modifier.constrainAs(btnCancel) {
                    top.linkTo(btnAuth.bottom, 6.dp)
                    centerHorizontallyTo(btnAuth)
                },
                true
            )

            // The panel gets a new reference each pass and only exists while info is true; nothing
            // else is constrained to it. Because it links to both btnCancel and btn2Login, it is
            // centred in the gap between them.
            if (info.value) {
                // The card is a fixed 240 by 300dp. If the gap between btnCancel and btn2Login is
                // shorter than 300dp, the card stays centred and overlaps its neighbours.
                Column(
                    modifier = Modifier.width(240.dp).height(300.dp).background(Color(0xFFEEFFF6), activity.RCS12).constrainAs(createRef()) {
                        top.linkTo(btnCancel.bottom)
                        bottom.linkTo(btn2Login.top)
                        centerHorizontallyTo(parent)
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    T(I18nHelper.getStr(R.string.code_68a822d7),
                        12F, C6, Modifier.padding(12.dp).align(Alignment.Start), true)
                    // This spacer and the one at the end have equal weights, so they split the
                    // column's leftover height evenly and centre the icon, nickname and username
                    // below the header text.
                    Box(Modifier.weight(1f))
                    // Null bean fields are replaced with empty text, so these composables always
                    // get a non-null value.
                    NetUserIcon(Modifier, activity.vm.bean.icon ?: "", 120)
                    T(activity.vm.bean.nickname ?: "",
                        18f,
                        C3, Modifier.padding(top = 6.dp), true)
                    T(activity.vm.bean.username ?: "", 16f, C6, Modifier.padding(top = 4.dp))
                    Box(Modifier.weight(1f))
                }
            }
        }

        // 通知布局约束已更新
        SideEffect {
            // trySend on a CONFLATED channel never suspends and keeps only the latest value, so
            // several passes made before a reader collects collapse into one signal.
            channel.trySend(Unit)
        }
    }
}

/**
 * Places the auth panel (the game name, the account card while [info] is true and the two
 * buttons of [me]) in the content of a ConstraintLayout.
 */
@Composable
fun ConstraintLayoutScope.AuthPageConstraintLayoutContent(
    me: YqSDKAuthActivity, name: MutableState<String>, info: MutableState<Boolean>
) {
    val scope = this
    // The keys are only scope and me, so name and info come from the first call. Passing different
    // state objects later with the same keys keeps the old ones.
    val content = remember(scope, me) {
        AuthPageConstraintLayoutContent(
            mutableStateOf(Unit),
            Ref<CompositionSource>().apply { value = CompositionSource.Unknown },
            scope,
            Channel(Channel.CONFLATED),
            mutableStateOf(Unit),
            mutableStateOf(Unit),
            me,
            name,
            info
        )
    }
    // Invoking the remembered object on every composition rebuilds the constraints with the
    // current name and info values.
    content()
}
