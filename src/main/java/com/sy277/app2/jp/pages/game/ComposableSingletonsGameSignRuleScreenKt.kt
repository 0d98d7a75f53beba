/*
 * Holds fixed lazy-list item lambdas for the game sign rule screen, each drawing a
 * GameSignRuleTitle or one or more GameSignRuleItem rows with Space gaps between them. Because
 * each lambda is stored once in an object, callers pass the same instance on every recomposition
 * rather than building a new one.
 */
package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sy277.app.R
import com.sy277.app2.jp.compounent.Space

internal object ComposableSingletonsGameSignRuleScreenKt {
    /**
     * The first title has no leading Space, so it sits at the very top of the list.
     */
    val eventTimeTitle: @Composable LazyItemScope.() -> Unit = {
        GameSignRuleTitle(R.string.huodongshijian)
    }
    val eventTimeItem: @Composable LazyItemScope.() -> Unit = {
        GameSignRuleItem(R.string.hdqd_11)
    }
    /**
     * Every later title starts with Space(20) to set sections apart, while rows inside a section
     * are only Space(8) apart.
     */
    val requirementTitle: @Composable LazyItemScope.() -> Unit = {
        Space(20)
        GameSignRuleTitle(R.string.huodongyaoqiu)
    }
    val requirementItems: @Composable LazyItemScope.() -> Unit = {
        GameSignRuleItem(R.string.hdqd_21)
        Space(8)
        GameSignRuleItem(R.string.hdqd_22)
    }
    val giftNoteTitle: @Composable LazyItemScope.() -> Unit = {
        Space(20)
        GameSignRuleTitle(R.string.libaoshuoming)
    }
    /**
     * Three rows need two Space(8) gaps, one between each pair.
     */
    val giftItems: @Composable LazyItemScope.() -> Unit = {
        GameSignRuleItem(R.string.hdqd_31)
        Space(8)
        GameSignRuleItem(R.string.hdqd_32)
        Space(8)
        GameSignRuleItem(R.string.hdqd_33)
    }
    val cautionTitle: @Composable LazyItemScope.() -> Unit = {
        Space(20)
        GameSignRuleTitle(R.string.zhuyishuoming)
    }
    val cautionItems: @Composable LazyItemScope.() -> Unit = {
        GameSignRuleItem(R.string.hdqd_41)
        Space(8)
        GameSignRuleItem(R.string.hdqd_42)
    }
}
