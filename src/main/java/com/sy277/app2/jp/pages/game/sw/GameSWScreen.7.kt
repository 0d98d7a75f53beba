package com.sy277.app2.jp.pages.game.sw

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.LocalActivity
import androidx.constraintlayout.compose.ConstraintLayout
import com.sy277.app.R
import com.sy277.app.core.tool.ToastT
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.c3
import com.sy277.jp.ce82d2d
import com.sy277.jp.white
import com.sy277.jp.ext.click

// Draws one task row: the two-digit index over the power icon, the bonus with its coin icon,
// the task content and the status button.
@Composable
fun NormalTaskItem(vm: SwTaskInfoVM, i: Int, item: SwDataItem) {
    // Uses the hosting Activity when there is one and falls back to the composition context; the
    // click handlers below pass this context to dialogs, the clipboard and the pay popup.
    val context = (LocalActivity.current ?: LocalContext.current) as Context

    // Pads single digits to two characters: 7 becomes "07", while 10 and 123 stay as they are.
    val index = if (i < 10) "0${i}" else "$i"

    val modifier = Modifier
        .padding(horizontal = 11.5.dp, vertical = 0.dp)
        .padding(top = 11.5.dp)
        .fillMaxWidth()
        .height(69.dp)
        .background(white, RCS10)
    ConstraintLayout(
        modifier = modifier
    ) {
        // Named refs are only needed for elements that others link to. The rest use createRef
        // inline.
        val (power, bonus, content) = createRefs()
        Image(painter = painterResource(id = R.mipmap.swinfo_power),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .constrainAs(power) {
                    // Linking all four edges to the parent centers the icon in the row.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .size(35.dp)
        )
        T5(
            text = index,
            textSize = 15f,
            textColor = white,
            modifier = Modifier
                .constrainAs(createRef()) {
                    start.linkTo(power.start)
                    end.linkTo(power.end)
                    top.linkTo(power.bottom, 4.dp)
                }
        )
        // For example, a userBonusMoney of 20 gives "+20" followed by the localized fulibi text.
        val bi = "+" + item.userBonusMoney.toString() + I18nHelper.getStr(R.string.fulibi)
        T6(
            text = bi,
            textSize = 15.5f,
            textColor = ce82d2d,
            modifier = Modifier
                .constrainAs(bonus) {
                    top.linkTo(power.top)
                    start.linkTo(power.end, 5.dp)
                }
        )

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
        T(
            text = item.content,
            textSize = 12.5f,
            textColor = c3,
            modifier = Modifier
                .constrainAs(content) {
                    start.linkTo(power.end, 5.dp)
                    // The bonus is aligned to the icon's top and the content to its bottom, so
                    // together the two lines span the icon's height.
                    bottom.linkTo(power.bottom)
                }
        )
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
                    // whose complete value is 2 turns that flag off.
                    onNormalTaskClick(vm, item, context)
                }
            ,
            contentAlignment = Alignment.Center,
        ) {
            T5(
                text = item.status(),
                textSize = 13.5f,
                textColor = white
            )
        }
    }
}

private fun onNormalTaskClick(vm: SwTaskInfoVM, item: SwDataItem, context:Context) {
    // challengeType is a string code. 1 to 6 are daily tasks and 7 to 9 are seven-day tasks. Any
    // other value makes the click do nothing.
    when (item.challengeType) {
        //日常-链接
        "1" -> {
            val url = item.openUrl
            // If openUrl is null or empty, the click is ignored.
            if (!url.isNullOrEmpty()) {
                NavigationPageUtils.jumpTo(url)
            }
        }
        //日常-复制
        "2" -> {
            val `val` = item.copyOf
            if (!`val`.isNullOrEmpty()) {
                // If copyOf is null or empty, nothing happens. A toast appears only when the copy
                // reports failure.
                if (!ClipBoardUtils.copyTxt(context, `val`, true)) {
                    ToastT.info("复制失败")
                }
            }
        }
        //日常-注册
        "3" -> {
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
            val balanceVM = vm.getViewModel<UserBalanceVM>(UserBalanceVM::class.java)
            // The pay popup opens only after the login check passes.
            if (balanceVM.checkLogin(context)) {
            PayHelperKt.payYEPop(
                context,
                object : PayHelperKt.SubmitMoneyListener {
                    override fun submitMoney(money: Double) {}
                    // Only the balance-payment result is used. A null order passes a null orderId
                    // to topUpComplete.
                    override fun payYE(order: PayOrderInfo?) {
                        vm.topUpComplete(context, order?.orderId)
                    }
                }
            )
            }
        }
        //日常-分享
        "5" -> {
            vm.startBrotherFragment(ShareTaskFragment.newInstance(item.id.toString(), item.content))
        }
        //日常-游戏试玩
        "6" -> {
            vm.startBrotherFragment(TryPlayTaskFragment.newInstance(item.id.toString(), item.content))
        }
        //七日-签到
        "7" -> {
            // Sign-in tasks need content0; the !! throws if it is null.
            vm.showSigninDialog(context, item.content0!!)
        }
        //七日-注册
        "8" -> {
            // This has the same flow as the daily register task (type 3).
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
