package com.sy277.app2.model

import com.google.gson.safeArray
import com.google.gson.safeObject
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.jp.api.GsonBR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getCards(result: String, cb: (List<GameInfoVo.CardlistBean>) -> Unit) {
    val resp = GsonBR.parse(result)
    // Any state other than "ok" returns without calling cb.
    if (resp.state != "ok") {
        return
    }
    val cardsData = resp.data ?: return
    // Non-array data gives an empty list; a non-object element is parsed as an empty JsonObject, so
    // the card count matches the array.
    val cards = cardsData.safeArray()
        .map { it.safeObject() }
        .map { CommonHelper.parseCard(it) }

    withContext(Dispatchers.Main) {
        cb(cards)
    }
}
