/*
 * Drives short-lived float-ball notices through Compose state objects. Each trigger launches a
 * coroutine on the IO dispatcher that clears the competing notices, raises its own, waits 3000 ms
 * and lowers it again. Each coroutine lowers only its own notice, so a notice raised later stays
 * visible until its own timer ends.
 */
package com.sy277.app2.float_

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.sy277.app.model.UserInfoModel
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 悬浮球提示状态管理器
 *
 * 管理充值成功、消息、奖励及福利币领取等提示状态，
 * 每种提示显示 3 秒后自动复位。
 */
object FloatLayoutManager {

    private val scope = CoroutineScope(Dispatchers.IO)

    val flbFloat = mutableStateOf(Pair(0F, ""))
    val flbGet = mutableStateOf("")

    val gameFloat = mutableStateOf(false)
    val wake = mutableIntStateOf(0)

    val recharge = mutableStateOf(false)
    val message = mutableStateOf(false)
    /**
     * The first value is whether the reward notice shows. The second is the type passed to
     * rewardGet, and 1 is used when another notice clears it.
     */
    val reward = mutableStateOf(Pair(false, 1))

    fun rechargeSuccess() {
        scope.launch(Dispatchers.IO) {
            message.value = false
            reward.value = Pair(false, 1)
            recharge.value = true
            delay(3000)
            recharge.value = false
        }
    }

    fun messageGet() {
        scope.launch(Dispatchers.IO) {
            reward.value = Pair(false, 1)
            recharge.value = false
            message.value = true
            delay(3000)
            message.value = false
        }
    }

    fun rewardGet(type: Int) {
        scope.launch(Dispatchers.IO) {
            message.value = false
            recharge.value = false
            reward.value = Pair(true, type)
            delay(3000)
            // The type is kept while hiding, so observers can still read which reward type was
            // last shown.
            reward.value = Pair(false, type)
        }
    }

    fun getTodoGetReward(v: BigDecimal) {
        scope.launch(Dispatchers.IO) {
            message.value = false
            recharge.value = false
            reward.value = Pair(false, 1)

            try {
                val userInfo = UserInfoModel.getInstance().getUserInfo()
                // Adds the claimed amount to the user's current benefits coin, or to zero when
                // there is no user info. For example, 12.50 plus 3 gives 15.5 after
                // stripTrailingZeros.
                val value = (userInfo?.benefits_coin ?: BigDecimal.ZERO).add(v).stripTrailingZeros()
                flbFloat.value = Pair(value.toFloat(), v.stripTrailingZeros().toPlainString())
                flbGet.value = v.stripTrailingZeros().toPlainString()
                // This counter increases on each successful claim, so its value changes even when
                // the amounts repeat.
                wake.intValue += 1
                delay(3000)
                flbGet.value = ""
            } catch (e: Exception) {
                // On failure only flbFloat is reset, and flbGet and wake keep whatever was last
                // written.
                flbFloat.value = Pair(0F, "")
            }
        }
    }
}
