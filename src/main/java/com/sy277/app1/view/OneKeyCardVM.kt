/*
 * Claims each card in a list one at a time on an IO coroutine, bumping `current` for every attempt
 * and setting `ok` once any claim succeeds. `start` stops early and calls `hide(false)` on the
 * main thread when `getCard` reports the blocking failure. Otherwise it calls `hide(true)` after
 * the whole list, including when the list is empty. `cancel` stops the work through the view
 * model's scope.
 */
package com.sy277.app1.view

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.vm.BaseJPVM

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneKeyCardVM: BaseJPVM() {

    val current = mutableIntStateOf(0)       // 当前已完成多少
    val ok = mutableStateOf(false)           // 是否获取了至少一张

    /**
     * Claims run strictly in list order, and each request waits for the previous one. For a list
     * of 3 where the second fails with the blocking message, `current` ends at 2 and the third
     * card is never requested.
     */
    fun start(list: List<GameInfoVo.CardlistBean>, hide: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            for (it in list) {
                if (!getCard(it.cardid.toString())) {
                    withContext(Dispatchers.Main) {
                        ToastT.warning("请先在游戏内创建角色。")
                        hide(false)
                    }
                    return@launch
                }
            }
            withContext(Dispatchers.Main) { hide(true) }
        }
    }

    /**
     * Any other failed reply still counts as done and returns true, so the loop goes on to the
     * next card.
     */
    private suspend fun getCard(cardid: String): Boolean {
        val p = newMap()
        p["api"] = "getcard"
        p["cardid"] = cardid

        val br = JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(p) }
        if (br.isOk()) {
            ok.value = true
            current.intValue += 1
        } else {
            current.intValue += 1
            if (br.msg.contains("登陆游戏体验")) return false
        }
        return true
    }

    /**
     * A cancelled `viewModelScope` stays cancelled, so a later `start` on this instance launches
     * nothing.
     */
    fun cancel() {
        viewModelScope.cancel()
    }
}
