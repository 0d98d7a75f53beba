/*
 * Draws floating UI over an activity: one draggable bubble plus modal toast banners, driven by
 * state holders read from FloatLayoutManager and by the user-info LiveData. NewFloatLayout
 * measures its box in pixels and passes those bounds to NewFloatBubble and NewFloatToast. The
 * bubble moves in a cycle: snapAndStack slides it to the nearer side edge with vertical stacking
 * and saves the spot, then startSleepLogic schedules a tuck-away three seconds later. wakeUp
 * cancels that pending job and restores full opacity. Drags and taps both end by re-entering the
 * cycle, and each new sleep cancels the one before it through a per-bubble sleepJob holder.
 */
package com.sy277.app2.float_

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sy277.app.R
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserActivity
import com.sy277.app.core.view.community.integral.IntegralDetailFragment
import com.sy277.app.core.view.currency.CurrencyMainFragment
import com.sy277.app.core.view.message.MessageMainFragment
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment
import com.sy277.app.model.UserInfoModel
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.TB
import com.sy277.jp.RCS
import com.sy277.jp.c3
import com.sy277.jp.cff4f5b
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.v30.welfare.WelfareMainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun NewFloatLayout(
    activity: Activity,
    modifier: Modifier = Modifier.systemBarsPadding()
) {
    // The LiveData becomes lifecycle-aware state that starts at null, and each new user value
    // re-runs the position setup keyed on it below.
    val userState = UserInfoModel.getInstance().userInfoLiveData.asFlow().collectAsStateWithLifecycle(null)
    // Each holder is read once through remember, so recomposition follows changes to its value;
    // reassigning the manager field later would not reach this composable.
    val flbFloat = remember { FloatLayoutManager.flbFloat }
    val flbGet = remember { FloatLayoutManager.flbGet }
    val gameFloat = remember { FloatLayoutManager.gameFloat }
    val recharge = remember { FloatLayoutManager.recharge }
    val message = remember { FloatLayoutManager.message }
    val reward = remember { FloatLayoutManager.reward }

    val density = LocalDensity.current
    val sw = 60.5.dp
    val sh = 70.dp
    // Pixel sizes are truncated, not rounded. At density 3, 60.5dp is 181.5px and becomes 181, and
    // 70dp becomes 210.
    val szw = with(density) { sw.toPx().toInt() }
    val szh = with(density) { sh.toPx().toInt() }

    // Both lists are passed by reference to the setup helpers below. The bubble is drawn only
    // while activeBtn is non-null.
    val stateList = remember { mutableStateListOf<FloatItemState>() }
    val activeBtn = remember { mutableStateOf<FloatItemState?>(null) }
    BoxWithConstraints(
        modifier
            .fillMaxSize()
    ) {
        // Constraints are in pixels and already exclude the incoming modifier's system-bar
        // padding, so every offset below is relative to this padded box.
        val screenWidth = constraints.maxWidth.toFloat()
        val screenHeight = constraints.maxHeight.toFloat()

        // Keyed on the game-float value, so the list is re-synced whenever it changes. The lambda
        // hands over the holder itself, not a snapshot of its value.
        LaunchedEffect(gameFloat.value) {
            syncFloatList(stateList, screenWidth, screenHeight){
                gameFloat
            }
        }
        // Re-runs on each user change, and Compose cancels an effect still running from the
        // previous key before starting the new one.
        LaunchedEffect(userState.value) {
            initFloatPositions(screenWidth, szw, szh, stateList, activeBtn){
                userState
            }
        }
        // The shared wake counter lets other code wake and re-snap this bubble. HalfHidden makes a
        // sleeping bubble tuck half off the side while staying fully opaque.
        activeBtn.value?.let { bean ->
            NewFloatBubble(
                stateState = FloatLayoutManager.wake,
                state = bean,
                allStates = stateList,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                sizeWidthDp = sw,
                sizeHeightDp = sh,
                sleepMode = SleepMode.HalfHidden,
                action = {
                    BrowserActivity.newInstance(activity, "https://m.rewards.example/#/my_award_list")
                },
                content = {
                    Image(
                        painter = painterResource(R.mipmap.fbflb),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                    )
                    AnimatedNumberCounter(
                        targetValue = flbFloat.value.first.toFloat(),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 28.dp),
                    )
                    T(
                        text = "福利币>",
                        size = 8f,
                        color = Color(0xFFF62634),
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 41.dp),
                    )
                    if (!flbFloat.value.second.isBlank()) {
                        // This bottom line appears only when the pair's second element is
                        // non-blank.
                        T(
                            text = "得${flbFloat.value.second}",
                            size = 8f,
                            color = Color(0xFFF62634),
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = 4.dp),
                        )
                    }
                }
            )
        }
        // reward pairs a visibility flag with a type code. Codes 2, 3 and 4 pick both the label
        // and the destination, and any other code falls back to the default. The action resets the
        // pair to false to 1, hiding the toast before it navigates.
        if (reward.value.first) {
            NewFloatToast(
                sw = screenWidth,
                sh = screenHeight,
                content = {
                    TB(
                        txt = "恭喜您获得 ",
                        color = c3,
                        size = 14f
                    )
                    TB(
                        txt = when (reward.value.second) {
                            // These codes must stay in step with the fragment mapping in the
                            // action below, where 2, 3, 4 and the fallback pair up one-to-one.
                            2 -> "代币"
                            3 -> "代金券"
                            4 -> "积分"
                            else -> "福利币"
                        },
                        color = cff4f5b,
                        size = 17f
                    )
                    TB(
                        txt = " 奖励",
                        color = c3,
                        size = 14f
                    )
                },
                action = {
                    val fragment = when (reward.value.second) {
                        // The fragment is built before the pair is reset, so the type code read
                        // here is still the one the toast showed.
                        2 -> CurrencyMainFragment()
                        3 -> MyCouponsListFragment()
                        4 -> IntegralDetailFragment()
                        else -> WelfareMainFragment()
                    }
                    reward.value = false to 1
                    FragmentHolderActivity.startFragmentInActivity(activity, fragment)
                }
            )
        }
        // flbGet acts as both flag and text. A non-blank value shows the toast with that text, and
        // the action clears it to an empty string to hide it before opening the browser.
        if (flbGet.value.isNotBlank()) {
            NewFloatToast(
                sw = screenWidth,
                sh = screenHeight,
                btn = "领取",
                content = {
                    TB(
                        txt = "您有",
                        color = c3,
                        size = 14f
                    )
                    TB(
                        txt = flbGet.value,
                        color = cff4f5b,
                        size = 17f
                    )
                    TB(
                        txt = "福利币待领取!",
                        color = c3,
                        size = 14f
                    )
                },
                action = {
                    flbGet.value = ""
                    BrowserActivity.newInstance(activity, "https://m.rewards.example/#/my_award_list")
                }
            )
        }
        // Later toasts in this box draw on top of earlier ones. If several flags are set, the
        // recharge toast is topmost, and each toast adds its own dim layer.
        if (message.value) {
            NewFloatToast(
                sw = screenWidth,
                sh = screenHeight,
                content = messageBadge,
                action = {
                    message.value = false
                    FragmentHolderActivity.startFragmentInActivity(
                        activity, MessageMainFragment()
                    )
                }
            )
        }
        if (recharge.value) {
            NewFloatToast(
                sw = screenWidth,
                sh = screenHeight,
                content = rechargeBadge,
                action = {
                    recharge.value = false
                    FragmentHolderActivity.startFragmentInActivity(
                        activity, CurrencyMainFragment()
                    )
                }
            )
        }
    }
}

/**
 * Draws a full-screen dim layer with a 50dp banner placed 15% from the left and 34% down and 70%
 * wide, which centres it horizontally. For example, on a 1080x1920 box the banner starts at x 162
 * and y 652. The caller's content fills the left part, and only the trailing button invokes
 * action.
 */
@Composable
fun NewFloatToast(
    sw: Float,
    sh: Float,
    btn: String = "查看",
    content: @Composable RowScope.() -> Unit,
    action: () -> Unit
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.25f))
    ) {
        Row(
            modifier = Modifier
                .offset {
                    IntOffset(
                        (sw * 0.15f).toInt(),
                        (sh * 0.34f).toInt()
                    )
                }
                .fillMaxWidth(0.7f)
                .height(50.dp)
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            white,
                            Color(0xFFFFF0DE)
                        )
                    ),
                    RCS
                )
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            content()
            // The weighted spacer takes the leftover width, pushing the button to the banner's
            // right end whatever the content length.
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .click {
                        action()
                    }
                    .background(cff4f5b, RCS)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
            ) {
                T(
                    text = btn,
                    size = 13f,
                    color = white
                )
            }
        }
    }
}

/**
 * Draws one bubble at state.animOffset with state.animAlpha, sized by the given dp values. On
 * first composition, and whenever the shared wake counter changes to a positive value, it wakes
 * and snaps to an edge. A tap on a sleeping bubble only wakes and re-snaps it, while a tap on an
 * awake bubble does the same and then runs action. Drags go through bubbleDragHandler, which also
 * ends in a snap or a renewed sleep timer.
 */
@Composable
fun NewFloatBubble(
    stateState: MutableIntState,
    state: FloatItemState,
    allStates: List<FloatItemState>,
    screenWidth: Float,
    screenHeight: Float,
    sizeWidthDp: Dp,
    sizeHeightDp: Dp,
    sleepMode: SleepMode,
    content: @Composable BoxScope.() -> Unit,
    action: () -> Unit
) {
    // --- 状态管理 ---
    val wakeCounter = remember { stateState }
    // This scope belongs to the composition, so leaving it cancels every snap, fade and pending
    // sleep launched here.
    val scope = rememberCoroutineScope()
    // Holds the pending sleep coroutine so that any wake, drag or new snap can cancel it first.
    val sleepJob = remember { mutableStateOf<Job?>(null) } // 休眠任务控制

    // 1. 监听外部唤醒/重置信号
    LaunchedEffect(wakeCounter.intValue) {
        // A zero counter means no signal. The effect also runs on first composition with the
        // current value, so a counter already above zero triggers a wake alongside the initial
        // snap.
        if (wakeCounter.intValue > 0) {
            wakeUp(state, scope, sleepJob)
            snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
        }
    }
    // 2. 初始化位置
    LaunchedEffect(Unit) {
        // A Unit key runs this once each time the bubble enters composition, placing it at an edge
        // and starting its first sleep timer.
        snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
    }

    // --- UI 渲染 ---
    Box(
        modifier = Modifier
            // 动态偏移：拖拽和吸附时产生
            .offset {
                // The lambda form of offset reads the animated value during placement, so moving
                // the bubble does not recompose its content.
                IntOffset(
                    state.animOffset.value.x.roundToInt(),
                    state.animOffset.value.y.roundToInt()
                )
            }
            .width(sizeWidthDp)
            .height(sizeHeightDp)
            .alpha(state.animAlpha.value)
            .pointerInput(
                Unit,
                bubbleDragHandler(
                    state,
                    scope,
                    sleepJob,
                    screenWidth,
                    allStates,
                    screenHeight,
                    sleepMode
                )
            ).click {
                // 唤醒或者点击action逻辑
                if (state.isSleeping) {
                    // On a sleeping bubble the tap only counts as a wake, and action is not run.
                    wakeUp(state, scope, sleepJob)
                    snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
                } else {
                    wakeUp(state, scope, sleepJob)
                    snapAndStack(scope, state, screenWidth, allStates, screenHeight, sleepJob, sleepMode)
                    action()
                }
            },
        contentAlignment = Alignment.Center,
        content = content
    )
}

/**
 * Replaces any pending sleep with one that waits 3 s, marks the bubble sleeping, then moves and
 * fades it in parallel. HalfHidden and HiddenAndTransparent put half the bubble past the nearer
 * edge, while SemiTransparent keeps it flush. For example, with a 1080 screen and a width of 180,
 * a left bubble goes to -90 and a right one to 990, or to 900 when flush. Both animations are
 * children of the sleep job, so cancelling it stops them midway.
 */
private fun startSleepLogic(
    scope: CoroutineScope,
    sleepJob: MutableState<Job?>,
    state: FloatItemState,
    screenWidth: Float,
    mode: SleepMode
) {
    sleepJob.value?.cancel()
    sleepJob.value = scope.launch {
        delay(3000L)

        state.isSleeping = true
        // The side is chosen by the left edge against half the width, unlike snapAndStack, which
        // compares the bubble's centre.
        val isLeft = state.currentX < screenWidth / 2

        // --- 1. 计算目标参数 ---
        // 根据模式计算 X (缩进或贴边)
        val targetX = when (mode) {
            SleepMode.HalfHidden, SleepMode.HiddenAndTransparent ->
                if (isLeft) -state.sizeWPx / 2f else screenWidth - state.sizeWPx / 2f

            SleepMode.SemiTransparent -> if (isLeft) 0f else screenWidth - state.sizeWPx
        }
        // 根据模式计算透明度
        val targetAlpha = when (mode) {
            // Alpha is 1 for HalfHidden and 0.3 for both other modes.
            SleepMode.HalfHidden -> 1f
            SleepMode.HiddenAndTransparent, SleepMode.SemiTransparent -> 0.3f
        }

        // --- 2. 执行动画 ---
        // 用两个子协程同时执行，互不干扰
        launch { state.animOffset.slideBubble(state, targetX) }
        launch { state.animAlpha.fadeBubble(state, targetAlpha) }
    }
}

/**
 * Cancels the pending sleep along with any tuck animation inside it, and clears the flag at once
 * so drag code sees an awake bubble. It then fades back to full opacity over 200 ms. It does not
 * move the bubble, so callers that want it back at the edge follow with snapAndStack.
 */
internal fun wakeUp(state: FloatItemState, scope: CoroutineScope, sleepJob: MutableState<Job?>) {
    sleepJob.value?.cancel()
    state.isSleeping = false
    scope.launch {
        state.animAlpha.animateTo(1f, tween(200))
    }
}

/**
 * 吸附叠放动画
 */
internal fun snapAndStack(
    scope: CoroutineScope,
    state: FloatItemState,
    screenWidth: Float,
    allStates: List<FloatItemState>,
    screenHeight: Float,
    sleepJob: MutableState<Job?>,
    sleepMode: SleepMode
) {
    // The side is chosen by the bubble's centre. With a width of 180 on a 1080 screen, x 400 gives
    // a centre of 490, below 540, so the bubble goes left to final x 0; x 500 sends it right to
    // 900. The 400 ms slide must finish before the location is saved and the sleep timer restarts.
    // If a drag's snapTo interrupts it, both steps are skipped.
    scope.launch {
        val currentPos = state.animOffset.value
        val isLeft = currentPos.x + state.sizeWPx / 2 < screenWidth / 2

        // 计算垂直避让坐标
        val stackY = FloatUtils.calculateVerticalStacking(
            isLeftTarget = isLeft,
            targetY = currentPos.y,
            itemSize = state.sizeHPx,
            myId = state.id,
            allItems = allStates,
            screenHeight = screenHeight,
            screenWidth
        )
        val finalX = if (isLeft) 0f else screenWidth - state.sizeWPx
        state.animOffset.animateTo(Offset(finalX, stackY), tween(400))
        FloatUtils.saveLocation(state.id, finalX, stackY)
        startSleepLogic(
            scope,
            sleepJob,
            state,
            screenWidth,
            sleepMode
        ) // 重新开始计时
    }
}

/**
 * Builds a loop that handles one press at a time and follows only the first pointer. A press
 * cancels the pending sleep. While the bubble is asleep, moves do not drag it until a single event
 * shifts it more than 2 px; that wakes it, so later events in the same press drag it. On release
 * an awake bubble snaps to an edge, and one still asleep only restarts its sleep timer.
 */
private fun bubbleDragHandler(
    state: FloatItemState,
    scope: CoroutineScope,
    sleepJob: MutableState<Job?>,
    screenWidth: Float,
    allStates: List<FloatItemState>,
    screenHeight: Float,
    sleepMode: SleepMode
): PointerInputEventHandler {
    return PointerInputEventHandler {
        awaitPointerEventScope {
            while (true) {
                val down = awaitFirstDown()
                sleepJob.value?.cancel()// 取消之前的隐藏任务
                down.consume()
                // 拖拽监听
                do {
                    val move = awaitPointerEvent()
                    move.changes.forEach { change ->
                        if (change.id == down.id && change.pressed) {
                            val delta = change.positionChange()

                            if (state.isSleeping) {
                                if (delta.getDistance() > 2f) {
                                    wakeUp(state, scope, sleepJob)
                                }
                            } else {
                                // Each move is clamped so the whole bubble stays inside the box.
                                // This needs the bubble to be no larger than the box, or coerceIn
                                // throws.
                                change.consume()
                                // 拖拽中直接更新 animOffset，offset modifier 会自动响应
                                val newX = (state.animOffset.value.x + delta.x)
                                    .coerceIn(0f, screenWidth - state.sizeWPx)
                                val newY = (state.animOffset.value.y + delta.y)
                                    .coerceIn(0f, screenHeight - state.sizeHPx)
                                // snapTo suspends, so it is launched rather than awaited in the
                                // event loop; each later snap overrides the earlier one.
                                scope.launch {
                                    state.animOffset.snapTo(
                                        Offset(
                                            newX,
                                            newY
                                        )
                                    )
                                }
                            }
                        }
                    }
                } while (move.changes.any { it.id == down.id && it.pressed })
                // 放手吸附
                if (!state.isSleeping) {
                    snapAndStack(
                        scope,
                        state,
                        screenWidth,
                        allStates,
                        screenHeight,
                        sleepJob,
                        sleepMode
                    )
                } else {
                    startSleepLogic(
                        scope,
                        sleepJob,
                        state,
                        screenWidth,
                        sleepMode
                    )
                }
            }
        }
    }
}

/**
 * Animates only x with the default spring and keeps the current y. In the call shown, the receiver
 * is the same Animatable as state.animOffset.
 */
private suspend fun Animatable<Offset, AnimationVector2D>.slideBubble(state: FloatItemState, targetX: Float) {
    animateTo(
        Offset(targetX, state.animOffset.value.y)
    )
}

/**
 * Fades to the target alpha with the default spring. A wake's own fade interrupts this through the
 * shared Animatable.
 */
private suspend fun Animatable<Float, AnimationVector1D>.fadeBubble(state: FloatItemState, targetAlpha: Float) {
    animateTo(
        targetAlpha
    )
}
