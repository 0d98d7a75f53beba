/*
 * Builds a Compose task-detail page driven by SwTaskInfoVM: a 48dp title bar with back and support
 * actions, a lazy list of task content, and a bottom button whose label comes from the view model.
 * The list content comes from swTaskItems, which reads the view model's MutableState holders while
 * the list is built and picks the rows to show: reward marquee, game card, task steps or role
 * block, tab row, then one row per task. TopItemTabs fetches the same view model again through
 * viewModel(), so tab changes made there reach the list through shared state. Clicks on a task's
 * status button go to vm.lingqu for claimable tasks, otherwise to onNormalTaskClick, which
 * switches on the task's challengeType and hands off to navigation, clipboard, dialogs, payment or
 * fragments. Loading starts once per entry into composition through LaunchedEffect calling
 * vm.getSwData().
 */
package com.sy277.app2.jp.pages.game.sw

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app.core.view.kefu.KefuUtils
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.pages.game.BaseJPGameVM
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1A
import com.sy277.jp.ext.click
import com.sy277.jp.rCS
import com.sy277.jp.rCS12
import com.sy277.jp.white
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.sy277.app.core.data.model.game.GameInfoVo
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T6
import com.sy277.jp.RCS14T
import com.sy277.jp.RCS16
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.cc3c2c2
import com.sy277.jp.ce82d2d
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import com.sy277.jp.cff4f5b
import com.sy277.jp.cfff7f6
import kotlin.text.isBlank
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ChainStyle
import com.sy277.jp.RCS10
import com.sy277.jp.c9
import com.sy277.jp.cf8f9fb
import androidx.compose.foundation.layout.width
import com.sy277.app2.jp.compounent.T5m
import com.sy277.jp.cedf6f1
import com.sy277.jp.RCS
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import com.sy277.app.core.tool.ToastT
import androidx.compose.runtime.mutableStateOf
import com.sy277.jp.ce7
import com.sy277.jp.rCS2

/**
 * Screen root. It only wires the view model's state into the layout; all data changes happen in
 * SwTaskInfoVM, and this function recomposes when the state objects it reads change.
 */
@Composable
fun GameSWScreen() {
    // Remembered so the list's scroll position survives recomposition of the screen.
    val state = rememberLazyListState()

    val activity = LocalActivity.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so TopItemTabs,
    // which calls viewModel() again under the same owner, gets this same object.
    val vm: SwTaskInfoVM = viewModel()
        // These remember the state holder objects themselves, not their values, so later writes by
        // the view model still recompose whoever reads .value; only dlTxt is read here through
        // delegation.
        val tab = remember { vm.tab }
        val taskList = remember { vm.taskList }
        val roleInfo = remember { vm.roleInfo }
        val task = remember { vm.task }
        // Captured once with no key, so the screen keeps whatever BaseJPGameVM.gg held on first
        // composition, including null, which makes the game card show empty texts.
        val vo = remember { BaseJPGameVM.gg }
        val total = remember { vm.total }
        val dlTxt by remember { vm.dlTxt }
        val lessDay = remember { vm.lessDay }

    Column(Modifier
        .background(Color(0xFFF8F8F8))
        .systemBarsPadding()
        .fillMaxSize(),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()){
            // Keyed on activity so the lambda keeps its identity across recompositions. The
            // trailing Unit makes the lambda's type () -> Unit, because activity?.finish() alone
            // evaluates to Unit? when activity is null.
            val onBack = remember(activity) {
                {
                    activity?.finish()
                    Unit
                }
            }
            // Modifier order matters here: size sets a 48dp touch target, click covers all of it,
            // and the 16dp padding after click shrinks only the drawn icon to 48 - 2*16 = 16dp.
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click(onBack)
                    .padding(16.dp),
            )
            T(
                I18nHelper.getStr(R.string.renwuxiangqing),
                17f,
                c1A,
                Modifier.align(Alignment.Center),
                true,
            )
            // Same pattern as onBack: the let block's result would be nullable, so Unit is
            // returned explicitly; nothing happens when there is no activity.
            val onKefu = remember(activity) {
                {
                    activity?.let { KefuUtils.toKefu(it, false) }
                    Unit
                }
            }
            // The end padding comes before background, so it is an outer margin; background,
            // click, then inner padding make the pill's tappable and tinted area include the 9dp
            // by 3dp inset around the label.
            Box(Modifier.Companion.align(Alignment.CenterEnd).padding(end = 11.5.dp).background(
                Color(
                    0xFFFFEDEF
                ),
                rCS12
            ).click(onKefu).padding(horizontal = 9.dp, vertical = 3.dp).wrapContentSize()){
                T(I18nHelper.getStr(R.string.lianxikefu), 14.5f, Color(0xFFFF4F5B))
            }
        }
        // weight(1f) gives the list whatever height is left between the 48dp title bar and the
        // bottom button, so the button stays pinned at the bottom however long the list grows.
        LazyColumn(Modifier
            .weight(1f)
            .fillMaxSize(), state = state){
            swTaskItems(taskList, task, vo, total, lessDay, roleInfo, vm, tab)
        }
        // Padding comes before background, so the 57dp side and 17dp vertical gaps lie outside the
        // tinted bar; the bar itself is the 36dp tall area that takes the click.
        Box(
            Modifier
                .padding(horizontal = 57.dp, vertical = 17.dp)
                .fillMaxWidth()
                .height(36.dp)
                .background(
                    Color(
                        0xFFFF4F5B
                    ), rCS
                ).click(remember(vm) { { vm.handleDownloadAction() }}), contentAlignment = Alignment.Center){
            T5(dlTxt, 15.5f, white)
        }
    }
    // Runs once when GameSWScreen enters composition and is cancelled if it leaves; the Unit key
    // means recompositions do not reload, but a new entry into composition does.
    LaunchedEffect(Unit){
        vm.getSwData()
    }
}

/**
 * The list of the trial-task page: the reward marquee, the game card, the task steps (or the
 * player's role once there is one), the tabs, and the tasks of the chosen tab (level-up rows on
 * tab 3).
 */
fun LazyListScope.swTaskItems(
    taskList: SnapshotStateList<SwDataItem>,
    task: MutableState<SwDataItem?>,
    vo: GameInfoVo?,
    total: MutableState<String>,
    lessDay: MutableState<String>,
    roleInfo: MutableState<SwRole?>,
    vm: SwTaskInfoVM,
    tab: MutableIntState,
) {
    // With no current task the function returns before adding anything, so the list is completely
    // empty, trailing spacer included.
    val current = task.value ?: return
    // The marquee row is added only when there is at least one reward log entry, so an empty log
    // shifts nothing else because the following items keep their fixed keys.
    if (current.rewardLog.isNotEmpty()) {
        item(key = 0, contentType = 0) {
            MarqueeRow(modifier = Modifier, notice = current.rewardLog)
        }
    }
    // Fixed integer keys 0 to 4 for the header items stay distinct from the string keys of the
    // task rows below, which LazyColumn requires since keys must be unique in one list.
    item(key = 1, contentType = 1) {
        SwGameInfoItem(item = current, vo = vo, total = total.value, lessDay = lessDay.value)
    }
    // Read once into a local val so the non-null branch can pass role without a second read of the
    // state.
    val role = roleInfo.value
    if (role == null) {
        item(key = 2, contentType = 2) { GameTaskSteps(vm) }
    } else {
        item(key = 3, contentType = 3) { GameRoleInfo(vm = vm, total = total.value, role = role) }
    }
    item(key = 4, contentType = 4) { TopItemTabs() }
    // Tab 3 switches every row to the level-up layout; any other tab value, including 1 and 2,
    // uses the normal task row.
    if (tab.intValue == 3) {
        // Keys are built from the position, such as "key3_0", "key3_1", so a row's remembered
        // state follows its index, not the task it shows.
        items(count = taskList.size, key = { "key3_$it" }, contentType = { "item3" }) {
            LimitTimeLevelUpItem(child = taskList[it])
        }
    } else {
        items(count = taskList.size, key = { "key2_$it" }, contentType = { "item2" }) {
            // i is one-based, so the first task (index 0) gets i = 1 and is labelled "01" by
            // NormalTaskItem.
            NormalTaskItem(vm = vm, i = it + 1, item = taskList[it])
        }
    }
    item { Spacer(modifier = Modifier.height(20.dp)) }
}

// Builds the lazy list content of the game screen from the current screen state.
private fun LazyListScope.buildGameSwContent(
    list: SnapshotStateList<SwDataItem>,
    currentItem: MutableState<SwDataItem?>,
    vo: GameInfoVo?,
    realName: MutableState<String>,
    selectNickName: MutableState<String>,
    currentRole: MutableState<SwRole?>,
    vm: SwTaskInfoVM,
    steps: MutableIntState,
) {
    // Unlike swTaskItems, a null current item still leaves the trailing spacer in the list,
    // because the spacer is added outside this check.
    if (currentItem.value != null) {
        if (currentItem.value?.rewardLog?.isNotEmpty() == true) {
            item(key = 0, contentType = 0) {
                MarqueeRow(
                    modifier = Modifier,
                    notice = currentItem.value?.rewardLog?.toMutableList() ?: mutableListOf()
                )
            }
        }

        item(key = 1, contentType = 1) {
            // The item lambda reads currentItem.value again when the row composes, not when the
            // list is built, and the !! relies on the outer null check still holding at that
            // point.
            SwGameInfoItem(
                item = currentItem.value!!,
                vo = vo,
                total = realName.value,
                lessDay = selectNickName.value
            )
        }

        // Same split as swTaskItems: the steps block while no role is known, the role block once
        // currentRole holds one.
        if (currentRole.value == null) {
            item(key = 2, contentType = 2) {
                GameTaskSteps(vm)
            }
        } else {
            item(key = 3, contentType = 3) {
                GameRoleInfo(
                    vm = vm,
                    total = realName.value,
                    role = currentRole.value!!,
                )
            }
        }

        // Key 4 holds a subtitle here, where swTaskItems places the tab row under the same key.
        item(key = 4, contentType = 4) {
            GameSubTitle(
                text = str_game_sw_item3_header,
                paddingValues = PaddingValues(AppTheme.horizontal, 10.dp)
            )
        }

        // steps plays the part that tab plays in swTaskItems: value 3 selects level-up rows, any
        // other value selects normal rows numbered from 1.
        if (steps.intValue == 3) {
            items(
                count = list.size,
                key = { index -> "key3_$index" },
                contentType = { index -> "item3" }
            ) { index ->
                LimitTimeLevelUpItem(child = list[index])
            }
        } else {
            items(
                count = list.size,
                key = { index -> "key2_$index" },
                contentType = { index -> "item2" }
            ) { index ->
                NormalTaskItem(
                    vm = vm,
                    i = index + 1,
                    item = list[index]
                )
            }
        }
    }
    item {
        Spacer(modifier = Modifier.height(20.dp))
    }
}

// One task row: banner, game icon, names, days left, coin icon and task time.
@Composable
fun SwGameInfoItem(
    item: SwDataItem,
    vo: GameInfoVo?,
    total: String,
    lessDay: String
) {
    // The outer total parameter is copied before the ConstraintLayout block, because the reference
    // named total declared inside shadows it; without this copy, text = total would refer to the
    // layout reference.
    val totalText = total
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(268.dp)
    ) {
        // createRefs is destructured into eleven references; each composable below attaches to one
        // through constrainAs and links its edges to others.
        val (
            banner,
            icon,
            bg,
            status,
            name,
            subName,
            rebate,
            total,
            rebateIcon,
            progress,
            time,
        ) = createRefs()


        // A null game record gives an empty banner URL.
        val bannerImage = vo?.banner_pic ?: ""
        NetImage(
            url = bannerImage,
            modifier = Modifier
                .background(c3)
                .constrainAs(banner) {
                    // The banner starts at the very top of the 268dp box and is 160dp tall.
                    top.linkTo(parent.top, 0.dp)
                    start.linkTo(parent.start, 14.5.dp)
                    end.linkTo(parent.end, 14.5.dp)
                }
                .fillMaxWidth()
                .height(160.dp),
            contentScale = ContentScale.FillWidth
        )
        // The white card starts 120dp from the top, so it overlaps the 160dp banner by 40dp and
        // runs to 120 + 111 = 231dp.
        Box(
            modifier = Modifier
                .constrainAs(bg) {
                    top.linkTo(parent.top, 120.dp)
                    start.linkTo(parent.start, 14.5.dp)
                    end.linkTo(parent.end, 14.5.dp)
                }
                .fillMaxWidth()
                .height(111.dp)
                .background(color = white, shape = RCS14T)
        )
        // The game icon starts at 100dp, 20dp above the card's top edge, and being 79dp tall it
        // ends at 179dp.
        val gameIconUrl = vo?.gameicon ?: ""
        NetImage(
            url = gameIconUrl,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top, 100.dp)
                    start.linkTo(parent.start, 30.dp)
                }
                .size(79.dp)
                .border(
                    width = 2.dp,
                    color = white,
                    shape = RCS16
                )
        )

        // The name's top is placed 14dp below the card's top, at 134dp, to the right of the icon.
        T6(
            txt = vo?.gamename_a ?: "",
            size = 15.5f,
            color = c3,
            modifier = Modifier
                .constrainAs(name) {
                    top.linkTo(bg.top, 14.dp)
                    start.linkTo(icon.end, 13.dp)
                }
        )
        val subNameStr = vo?.gamename_b ?: ""
        // With a non-blank subtitle, it sits 6dp under the name and is capped at 200dp wide.
        if (subNameStr.isNotBlank()) {
            T(
                text = subNameStr,
                size = 10f,
                color = c6,
                modifier = Modifier
                    .widthIn(max = 200.dp)
                    .constrainAs(subName) {
                        top.linkTo(name.bottom, 6.dp)
                        start.linkTo(icon.end, 13.dp)
                    }
            )
        } else {
            // Otherwise an empty text is still laid out under the icon, so the subName reference
            // is constrained in both branches.
            T(
                text = "",
                size = 11.5f,
                color = c6,
                modifier = Modifier
                    .constrainAs(subName) {
                        top.linkTo(icon.bottom, 5.dp)
                        start.linkTo(icon.start)
                    }
            )
        }

        // lessDay is formatted into the syxtjs resource and placed 6dp under the icon, at about
        // 179 + 6 = 185dp.
        Text(
            text = I18nHelper.getStr1(R.string.syxtjs, lessDay),
            modifier = Modifier
                .constrainAs(rebate) {
                    top.linkTo(icon.bottom, 6.dp)
                    start.linkTo(icon.start)
                },
            color = ce82d2d,
            fontSize = 11.5.sp
        )
        // The coin image sits 3dp above the total text and shares its start edge, so it moves with
        // wherever the total text lands.
        Image(
            painter = painterResource(R.mipmap.sw_coin),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(rebateIcon) {
                    bottom.linkTo(total.top, 3.dp)
                    start.linkTo(total.start, 0.dp)
                }
                .size(16.dp)
        )
        // The total text is right-aligned 14.5dp inside the card's end and shares its top with the
        // days-left text, so both share one line.
        Text(
            text = totalText,
            modifier = Modifier
                .constrainAs(total) {
                    top.linkTo(rebate.top)
                    end.linkTo(bg.end, 14.5.dp)
                },
            color = ce82d2d,
            fontSize = 11.5.sp
        )
        // A 0.5dp divider whose bottom edge is 40dp above the box bottom, at 268 - 40 = 228dp; the
        // horizontal padding insets the drawn line from both sides.
        Box(
            modifier = Modifier
                .constrainAs(progress) {
                    bottom.linkTo(parent.bottom, 40.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 11.5.dp, vertical = 0.dp)
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = cc3c2c2)
        )
        // Start and end time go into the rwsj resource; the text sits 20.5dp above the box bottom,
        // centered between the divider's start and end.
        T5(
            txt = I18nHelper.getStr1(
                R.string.rwsj,
                item.startTime,
                item.endTime
            ),
            size = 11f,
            color = c6,
            modifier = Modifier
                .constrainAs(time) {
                    bottom.linkTo(parent.bottom, 20.5.dp)
                    start.linkTo(progress.start, 0.dp)
                    end.linkTo(progress.end, 0.dp)
                }
        )

    }
}

// A single reward notice: user avatar (or a placeholder when the icon is blank) followed by the text.
@Composable
fun MarqueeItem(icon: String, text: String) {
    // The row fills the height it is given and is as wide as its content, which lets the marquee
    // row lay several notices side by side.
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp)
            .fillMaxHeight()
            .wrapContentWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isBlank is also true for whitespace-only strings, so those fall back to the bundled user
        // image instead of loading a URL.
        if (icon.isBlank()) {
            Image(
                painter = painterResource(id = R.mipmap.ic_user_login),
                contentDescription = null,
                modifier = Modifier
                    .size(17.dp)
                    .clip(CircleShape)
            )
        } else {
            NetImage(
                url = icon,
                modifier = Modifier.size(17.dp).clip(CircleShape)
            )
        }
        // A 1.5dp gap between the avatar and the notice text.
        Spacer(modifier = Modifier.size(1.5.dp))
        T(text, 12.5f, cff4f5b)
    }
}

// Horizontally scrolling row of reward notices.
@Composable
fun MarqueeRow(modifier: Modifier, notice: List<SwRewardLogItem>) {
    // basicMarquee animates only when the content is wider than the row. Int.MAX_VALUE iterations
    // keep it looping for the life of the row, Immediately starts without waiting for focus, and
    // velocity is 60dp per second.
    Row(
        modifier = modifier
            .background(cfff7f6)
            .fillMaxWidth()
            .height(33.5.dp)
            .basicMarquee(iterations = Int.MAX_VALUE, animationMode = MarqueeAnimationMode.Immediately, velocity = 60.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each notice takes the masked user name and the amount; toPlainString writes the amount
        // without exponent notation, so a value such as 1E+2 prints as 100.
        notice.forEach { item ->
            MarqueeItem(item.userIcon, I18nHelper.getStr1(R.string.wjylqflbjl, item.hideUserName, item.value.toPlainString()))
        }
    }
}

/**
 * Lays out the role information block of the game SW screen, with a column
 * holding a constraint layout of role fields and a note below it.
 */
@Composable
fun GameRoleInfo(
    vm: SwTaskInfoVM,
    total: String,
    role: SwRole,
) {
    val animatable = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(white)
            .padding(11.5.dp)
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed 114dp panel with a rounded background; the labels and values are placed inside
        // it by constraints only.
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth().height(114.dp).background(cf8f9fb, RCS10),
        ) {
            val (s1, s2, s3, s4, s5, s6, s7, s8, s9,) = createRefs()
            // The four labels form a packed vertical chain, which stacks them with no gaps and
            // centers the group vertically in the 114dp panel; each label adds 4.3dp of padding
            // above and below.
            createVerticalChain(s1, s3, s4, s5, chainStyle = ChainStyle.Packed)

            T(
                stringResource(R.string.zh),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s1) { }
            )
            T(
                stringResource(R.string.js),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s3) { }
            )
            T(
                stringResource(R.string.zl),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s4) { }
            )
            T(
                stringResource(R.string.dj),
                13.5f,
                color = c9,
                modifier = Modifier
                    .padding(vertical = 4.3.dp)
                    .constrainAs(s5) { }
            )

            // Each value is placed next to its label
            T(role.roleid, 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s1); start.linkTo(s1.end, 50.dp) })
            // Each value starts 50dp past its label's end and follows its label's row, so
            // reordering the chain moves the values with it.
            T(role.rolename, 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s3); start.linkTo(s3.end, 50.dp) })
            // The power text comes from role.getPower().
            T(role.getPower(), 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s4); start.linkTo(s4.end, 50.dp) })
            // The level is formatted into the j resource.
            T(stringResource(R.string.j, role.rolelevel), 13.5f, color = c6, modifier = Modifier.constrainAs(createRef()) { centerVerticallyTo(s5); start.linkTo(s5.end, 50.dp) })
        }

        // A note centered under the panel with a 10dp top gap.
        T5(
            stringResource(R.string.zgmdxhwfcyswhd),
            11.5f,
            color = cff4f5b,
            modifier = Modifier
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Tab row for the task list. It reads and changes the tab state directly on the shared view model
 * instead of taking it as parameters, so it must be composed under the same ViewModelStoreOwner as
 * GameSWScreen.
 */
@Composable
fun TopItemTabs() {
    val vm: SwTaskInfoVM = viewModel()
    // Delegated reads subscribe this composable to each state, so changing tabs or their
    // visibility recomposes the row.
    val tab by remember { vm.tab }
    val isTab1 by remember { vm.isTab1 }
    val isTab2 by remember { vm.isTab2 }
    val isTab3 by remember { vm.isTab3 }
    val tab1 by remember { vm.tab1 }
    // The sub-tab list is kept as the state list object, so adding or removing entries is observed
    // when it is iterated.
    val task1sList = remember { vm.task1s }
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.dp)
                .height(48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each visible tab takes weight 1, so visible tabs split the row width equally, for
            // example two tabs get half each, less the 0.5dp divider.
            if (isTab1) {
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.swjl), isSelect = tab == 1) { vm.changeTab(1) }
            }
            if (isTab2) {
                // Divider between visible tabs
                if (isTab1) {
                    Box(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(22.dp)
                            .background(cc3c2c2)
                    )
                }
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.czjl), isSelect = tab == 2) { vm.changeTab(2) }
            }
            if (isTab3) {
                // A divider goes before the third tab only when an earlier tab is visible, so n
                // visible tabs always get n - 1 dividers and none at either end.
                if (isTab1 || isTab2) {
                    Box(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(22.dp)
                            .background(cc3c2c2)
                    )
                }
                // Selection compares the view model's tab value with this tab's number; clicks go
                // to vm.changeTab.
                ItemTab(modifier = Modifier.weight(1f), txt = stringResource(R.string.cjjl), isSelect = tab == 3) { vm.changeTab(3) }
            }
        }
        // A full-width 0.5dp line under the tab row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(cc3c2c2)
        )
        // What shows under the tab row depends on the tab: sub-tab chips for 1, a fixed note for 2
        // or 3, and nothing for any other value.
        when (tab) {
            1 -> {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.5.dp, vertical = 10.dp)
                        .height(26.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // One 72.5dp chip per entry of task1s; the chip at position i counts as
                    // selected when vm.tab1 equals i, which swaps its background and text colours.
                    task1sList.forEachIndexed { i, _ ->
                        Box(
                            modifier = Modifier
                                .width(72.5.dp)
                                .fillMaxHeight()
                                .background(
                                    if (tab1 == i) cff4f5b else cedf6f1,
                                    RCS
                                )
                                .click(tab1 != i) { vm.changeTab1(i) },
                            contentAlignment = Alignment.Center
                        ) {
                            T5(
                                txt = task1sList[i].title,
                                size = 12.5f,
                                color = if (tab1 == i) white else cff4f5b
                            )
                        }
                        // The 10dp spacer follows every chip, the last one included.
                        Spacer(modifier = Modifier.size(10.dp))
                    }
                }
            }

            2 -> {
                T5m(
                    txt = stringResource(R.string.wxtsczyxrwyyxnsjczwzbhdjqflb),
                    color = ce82d2d,
                    size = 12.5f,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 11.dp)
                )
            }

            3 -> {
                T5m(
                    txt = stringResource(R.string.zhdqjkewhdcjjllqjlszdhd),
                    color = ce82d2d,
                    size = 12.5f,
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 11.dp)
                )
            }

            else -> {}
        }
    }
}

// Draws one task row: the two-digit index over the power icon, the bonus with its coin icon,
// the task content and the status button.
@Composable
fun NormalTaskItem(vm: SwTaskInfoVM, i: Int, item: SwDataItem) {
    // LocalActivity is null outside an activity, so the plain context is the fallback; this
    // context is what dialogs and payment flows below receive.
    val context = LocalActivity.current ?: LocalContext.current

    // Pads to two digits: i = 3 gives "03", i = 12 gives "12"; callers pass index + 1, so i is at
    // least 1.
    val index = if (i < 10) "0${i}" else "$i"

    // Padding before background makes the 11.5dp gaps fall outside the white card, and the
    // separate top padding adds the space between stacked rows.
    val modifier = Modifier
        .padding(horizontal = 11.5.dp, vertical = 0.dp)
        .padding(top = 11.5.dp)
        .fillMaxWidth()
        .height(69.dp)
        .background(white, RCS10)
    ConstraintLayout(
        modifier = modifier
    ) {
        val (power, bonus, content) = createRefs()
        // Linking all four edges to the parent centers the 35dp image in the row; the index, bonus
        // and content are placed relative to it.
        Image(painter = painterResource(id = R.mipmap.swinfo_power),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .constrainAs(power) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .size(35.dp)
        )
        // The index text is centered under the image, 4dp below its bottom edge.
        T5(
            txt = index,
            size = 15f,
            color = white,
            modifier = Modifier
                .constrainAs(createRef()) {
                    start.linkTo(power.start)
                    end.linkTo(power.end)
                    top.linkTo(power.bottom, 4.dp)
                }
        )
        // Built by plain concatenation: a bonus of 5 gives "+5" followed by the fulibi text.
        val bi = "+" + item.userBonusMoney.toString() + I18nHelper.getStr(R.string.fulibi)
        T6(
            txt = bi,
            size = 15.5f,
            color = ce82d2d,
            modifier = Modifier
                .constrainAs(bonus) {
                    top.linkTo(power.top)
                    start.linkTo(power.end, 5.dp)
                }
        )

        // The coin is vertically centered on the bonus text, 5dp past its end.
        Image(painter = painterResource(id = R.mipmap.sw_coin),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(createRef()) {
                    top.linkTo(bonus.top)
                    bottom.linkTo(bonus.bottom)
                    start.linkTo(bonus.end, 5.dp)
                }
                .size(16.dp),
        )
        // Content text shares the image's bottom edge and starts 5dp past it, so bonus and content
        // frame the image's height.
        T(
            text = item.content,
            size = 12.5f,
            color = c3,
            modifier = Modifier
                .constrainAs(content) {
                    start.linkTo(power.end, 5.dp)
                    bottom.linkTo(power.bottom)
                }
        )
        // The status button is 68 by 29dp, 9dp from the end and vertically centered; its colour
        // and label both come from the item, through statusColor() and status().
        Box(
            modifier = Modifier
                .constrainAs(createRef()) {
                    end.linkTo(parent.end, 9.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(68.dp)
                .height(29.dp)
                .background(item.statusColor(), RCS)
                .click(item.complete.toInt() != 2) {
                    // The click is set up with complete != 2 as its first argument, so a task
                    // whose complete value is 2 turns that flag off. A finished task (1) is claimed.
                    if (item.complete.toInt() == 1) {
                        // The success dialog is passed as a callback, so vm.lingqu decides whether
                        // and when it appears; the amount shown uses toPlainString, unlike the row
                        // label above, which uses toString.
                        vm.lingqu(item) { SwFinishTaskDialog(context).showDialog(item.userBonusMoney.toPlainString()) }
                    } else onNormalTaskClick(vm, item, context)
                }
            ,
            contentAlignment = Alignment.Center,
        ) {
            T5(
                txt = item.status(),
                size = 13.5f,
                color = white
            )
        }
    }
}

/**
 * Dispatches on challengeType given as a string from "1" to "9"; any other value, including null,
 * matches no branch and the click does nothing.
 */
private fun onNormalTaskClick(vm: SwTaskInfoVM, item: SwDataItem, context:Context) {
    when (item.challengeType) {
        //日常-链接
        "1" -> {
            // Links are opened only when openUrl is neither null nor empty.
            val url = item.openUrl
            if (!url.isNullOrEmpty()) {
                NavigationPageUtils.jumpTo(url)
            }
        }
        //日常-复制
        "2" -> {
            // Backticks are needed because val is a Kotlin keyword.
            val `val` = item.copyOf
            if (!`val`.isNullOrEmpty()) {
                // A failed copy shows an info toast, while a null or empty copy text does nothing
                // at all.
                if (!ClipBoardUtils.copyTxt(context, `val`, true)) {
                    ToastT.info("复制失败")
                }
            }
        }
        //日常-注册
        "3" -> {
                // The dialog uses the fragment manager of vm._mActivity; both callbacks go back to
                // the view model with the same context, one to open registration and one to submit
                // the entered name.
                SWDialogHelper.showRegiDialog(
                    context, supportFragmentManager = vm._mActivity.supportFragmentManager,
                    openReg = {
                        vm.openReg(context)
                    },
                    onConfirm = { name ->
                        vm.submitReg(context, name)
                    })
        }
        //日常-充值
        "4" -> {
            // The payment popup opens only when checkLogin returns true for this context.
            val balanceVM = vm.getViewModel<UserBalanceVM>(UserBalanceVM::class.java)
            if (balanceVM.checkLogin(context)) {
            PayHelperKt.payYEPop(
                context,
                object : PayHelperKt.SubmitMoneyListener {
                    override fun submitMoney(money: Double) {}
                    // A null order passes a null id on to topUpComplete.
                    override fun payYE(order: PayOrderInfo?) {
                        vm.topUpComplete(context, order?.orderId)
                    }
                }
            )
            }
        }
        //日常-分享
        "5" -> {
            // The task's id, as a string, and its content go into the new fragment.
            vm.startBrotherFragment(ShareTaskFragment.newInstance(item.id.toString(), item.content))
        }
        //日常-游戏试玩
        "6" -> {
            // Same handoff as the share task, with a different fragment.
            vm.startBrotherFragment(TryPlayTaskFragment.newInstance(item.id.toString(), item.content))
        }
        //七日-签到
        "7" -> {
            // Sign-in tasks need content0 set: the !! throws NullPointerException if it is null.
            vm.showSigninDialog(context, item.content0!!)
        }
        //七日-注册
        "8" -> {
            // Same registration flow as challenge type "3".
            SWDialogHelper.showRegiDialog(
                context, supportFragmentManager = vm._mActivity.supportFragmentManager,
                openReg = {
                        vm.openReg(context)
                }, onConfirm = { name ->
                    vm.submitReg(context, name)
                })
        }
        //七日-充值
        "9" -> {
            // Same login check and payment flow as challenge type "4".
            val userBalanceVM = vm.getViewModel<UserBalanceVM>(UserBalanceVM::class.java)
            if (userBalanceVM.checkLogin(context)) {
            PayHelperKt.payYEPop(
                context,
                object : PayHelperKt.SubmitMoneyListener {
                    override fun submitMoney(money: Double) {}
                    override fun payYE(order: PayOrderInfo?) {
                        vm.topUpComplete(context, order?.orderId)
                    }
                }
            )
            }
        }
    }
}

/**
 * Level-up row: a header line, a divider, and a toggle line whose label and arrow flip with each
 * tap.
 */
@Composable
fun LimitTimeLevelUpItem(child: SwDataItem) {
    // Held per row with remember; rows are keyed by position, so the flag belongs to the position
    // and is lost when the row leaves composition.
    val show = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .padding(horizontal = 11.5.dp, vertical = 0.dp)
            .padding(top = 11.5.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(white, RCS10),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabItem3ChildItem1(child)
        TabItem3Divider()
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .height(42.dp)
                .click {
                    // Each tap flips the flag, which recomposes the label and arrow below.
                    show.value = !show.value
                }
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            T(
                text = if (show.value) stringResource(R.string.zd) else stringResource(R.string.zkckgd),
                size = 13.5f,
                color = c6
            )
            Spacer(Modifier.size(4.dp))
            // The arrow image follows the same flag as the label, so the two always change
            // together.
            val res = if (show.value) R.mipmap.sw_rank_at else R.mipmap.sw_rank_ab
            Image(
                painter = painterResource(id = res),
                contentDescription = null,
                modifier = Modifier.size(10.dp)
            )
        }
    }
}

@Composable
fun TabItem3Divider() {
    // A 0.5dp line with 11.5dp inset on both sides, used between the header and the toggle.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 11.5.dp)
            .height(0.5.dp)
            .background(cc3c2c2)
    )
}

@Composable
fun TabItem3ChildItem1(child: SwDataItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 11.5.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(9.dp)
                .background(cff4f5b, CircleShape)
        )
        Spacer(Modifier.size(5.dp))
        // child.standard is formatted into the djddjdqm resource.
        val txt = stringResource(R.string.djddjdqm, child.standard)
        T5(
            txt = txt,
            size = 12.5f,
            color = c3
        )
        // The weighted spacer takes the leftover width, keeping the dot and text at the start.
        Spacer(Modifier.weight(1f))
    }
}

@Composable
fun TabItem3ChildItem2(index: Int, item: SwGameTaskItemRank) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 11.5.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first three ranks show a medal image, the rest a "TOP n" badge
        if (index < 3) {
            Image(
                painter = painterResource(
                    id = when (index) {
                        // Only 0 and 1 have their own branches; any other index below 3, which
                        // includes negatives as well as 2, falls to the third image.
                        0 -> {
                            R.mipmap.sw_rank_r1
                        }
                        1 -> {
                            R.mipmap.sw_rank_r2
                        }
                        else -> {
                            R.mipmap.sw_rank_r3
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(31.dp)
                    .height(16.dp)

            )
        } else {
            Box(
                modifier = Modifier
                    .width(31.dp)
                    .height(16.dp)
                    .background(color = ce7, shape = rCS2),
                contentAlignment = Alignment.Center
            ) {
                // The badge shows the one-based rank, so index 3 displays "TOP4".
                T(text = "TOP${index + 1}", size = 10f, color = c6)
            }
        }
        Spacer(modifier = Modifier.size(11.dp))
        T5(
            txt = item.hideUserName,
            size = 13.5f,
            color = c3
        )
        // The weighted spacer pushes the reward label and amount to the end of the row.
        Spacer(modifier = Modifier.weight(1f))
        T(
            text = stringResource(id=R.string.jiangli),
            size = 13.5f,
            color = c3
        )
        // The template uses the amount's toString, prefixed with a plus sign.
        T(
            text = "+${item.userBonusMoney}",
            color = ce82d2d,
            size = 13.5f
        )
    }
}

/**
 * Data class holding a title, a list of description lines, a time string and a colour stored as a
 * Long; equals, hashCode and copy come from these four properties.
 */
data class SwIActionData(
    val title: String,
    val desc: List<String>,
    val time: String,
    val color: Long
)
