/*
 * Keeps the state of a per-game daily sign-in gift screen as Compose observable values, so any UI
 * reading them recomposes when they change. init copies gg into game and requests the current
 * sign-in status for the logged-in user, which fills in the signed-today flag, the day count, the
 * date range and the card list. sign sends today's sign-in, then either patches one card in place
 * or calls init again to reload everything. Both calls do nothing when gg or the stored user info
 * is null, and both swallow parse and other exceptions silently.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.GsonHelper
import com.google.gson.safe
import com.google.gson.safeObject
import com.google.gson.safeString
import com.lorvinix.http.HttpHelper
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.tool.ToastT
import com.sy277.app.model.UserInfoModel
import com.sy277.app.utils.TimeUtils
import com.sy277.app2.jp.pages.game.sign.GdCardListItem
import com.sy277.app2.jp.pages.game.sign.GdSignBR

class GameQDVM : BaseJPGameVM() {

    val game = mutableStateOf<GameInfoVo?>(null)

    /**
     * 已签到天数
     */
    val days = mutableIntStateOf(0)

    /**
     * Dates are formatted as yyyy-MM-dd from the first card's times, and they stay empty until a
     * response with cards arrives.
     */
    val startTime = mutableStateOf("")
    val endTime = mutableStateOf("")
    val signedTody = mutableStateOf(false)

    /**
     * Cards are kept in server order, and sign treats the index equal to the current day count as
     * today's card.
     */
    val cards = mutableStateListOf<GdCardListItem>()

    fun init() {
        game.value = gg
        launch {
            gg?.let { gg ->
                val gameid = gg.gameid
                UserInfoModel.getInstance().userInfo?.let { user ->
                    val uid = user.uid
                    val token = user.token
                    HttpHelper.instance.doGet(
                        "https://mob.277sy.com/index.php/Activitysigngift/init?json=1&game_id=$gameid&uid=$uid&token=$token"
                    ) {
                        try {
                            val br =
                                GdSignBR.fromJson(GsonHelper.parse(it))
                            if (br.state == "ok") {
                                // Only the value 1 counts as signed today.
                                signedTody.value = br.data.signedToday.toInt() == 1
                                days.intValue = br.data.receivedCount.toInt()
                                br.data.cardList.let { cl ->
                                    if (cl.isNotEmpty()) {
                                        // The times are Unix seconds, so they are multiplied by
                                        // 1000 to get milliseconds; for example, 1700000000
                                        // becomes 1700000000000. A null begintime throws at !! and
                                        // is caught by the catch below.
                                        startTime.value =
                                            TimeUtils.formatTimeStamp(
                                                cl.first()?.begintime!!.toLong() * 1000L,
                                                "yyyy-MM-dd"
                                            )
                                        // An end time of 0 or less leaves endTime as it was, which
                                        // is empty unless an earlier load set it.
                                        cl.first()?.endtime!!.toLong().let { et ->
                                            if (et > 0) {
                                                endTime.value =
                                                    TimeUtils.formatTimeStamp(
                                                        et * 1000L,
                                                        "yyyy-MM-dd"
                                                    )
                                            }
                                        }
                                        // Clearing first means a reload replaces the list instead
                                        // of appending duplicates. An empty card list leaves the
                                        // old cards untouched.
                                        cards.clear()
                                        cards.addAll(cl)
                                    }
                                }
                            } else {
                                // A non-ok state shows the server message, or "err" when that
                                // message is null.
                                ToastT.warning(br.msg ?: "err")
                            }
                        } catch (e: Exception) {

                        }
                    }
                }
            }

        }
        days.intValue = 0
    }

    fun sign() {
        launch {
            gg?.let { gg ->
                val gameid = gg.gameid
                UserInfoModel.getInstance().userInfo?.let { user ->
                    val uid = user.uid
                    val token = user.token
                    HttpHelper.instance.doGet(
                        "https://mob.277sy.com/index.php/Activitysigngift/onSign?json=1&game_id=$gameid&uid=$uid&token=$token"
                    ) {
                        try {
                            // The safe helpers make a missing field yield null, so the state falls
                            // back to an empty string, which counts as failure.
                            val json = GsonHelper.parse(it).safeObject()
                            val state =
                                json?.safe("state")?.safeString() ?: ""
                            if (state == "ok") {
                                signedTody.value = true
                                // The count before incrementing is also today's card index. With 2
                                // days already signed, index 2 (the third card) gets the code and
                                // days becomes 3.
                                val tempDays = days.intValue
                                days.intValue = tempDays + 1
                                json?.let { j ->
                                    val data = j.safe("data")?.safeObject()
                                    val c = data?.safe("card")?.safeString("") ?: ""
                                    // When the response has no card code, init reloads the full
                                    // state from the server instead of patching one card.
                                    if (c.isBlank()) {
                                        init()
                                    } else {
                                        // The item at that position is replaced by a copy carrying
                                        // the code. If the list has no element at tempDays,
                                        // removeAt throws and the catch ignores it.
                                        cards.removeAt(tempDays).let { item ->
                                            cards.add(
                                                tempDays,
                                                item.copy(cardData = c)
                                            )
                                        }
                                    }
                                }
                            } else {
                                // On failure the toast shows the msg field, or "err" when it is
                                // absent.
                                ToastT.warning(json?.safe("msg")?.safeString() ?: "err")
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }

        }
    }
}
