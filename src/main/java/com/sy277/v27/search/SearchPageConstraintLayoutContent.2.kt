package com.sy277.v27.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c2
import com.sy277.jp.c80
import com.sy277.jp.cc
import com.sy277.jp.cFF5342
import com.sy277.jp.ext.click

/**
 * 搜索页面ConstraintLayout内容组件
 */
class SearchPageConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val vm: SearchVM,
    private val deleteState: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        return scope.run {
            contentTracker.value = Unit
            // Capture the helpers hash before reset so the check at the end can tell whether this
            // pass changed it.
            val helpersHashCode = scope.helpersHashCode
            // Clear the constraints left by the previous pass, so refs from the branch not taken
            // this time keep no stale links.
            scope.reset()
            // All five refs are made on every pass, but only one branch constrains them:
            // searchDelete in normal mode, the other three in delete mode.
            val (searchTitle, searchDelete, searchCancel, searchDivider, searchConfirm) = scope.createRefs()
            val titleText = I18nHelper.getStr(R.string.code_68a823e2)
            T(
                text = titleText,
                fontSize = 15f,
                color = c2,
                modifier = Modifier.constrainAs(searchTitle) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                isBold = true
            )
            if (deleteState.value) {
                val cancelText = I18nHelper.getStr(R.string.code_68a823e3)
                T(
                    text = cancelText,
                    color = c80,
                    modifier = Modifier.constrainAs(searchCancel) {
                        // Cancel sits left of confirm, which is pinned to the parent end, so the
                        // row builds right to left.
                        end.linkTo(searchConfirm.start)
                        top.linkTo(searchTitle.top)
                        bottom.linkTo(searchTitle.bottom)
                    }.click {
                        // Cancel closes the search dialog through the view model instead of just
                        // leaving delete mode.
                        vm.doCloseSearchDialog()
                    }.padding(12.dp)
                )
                Box(
                    modifier = Modifier.constrainAs(searchDivider) {
                        start.linkTo(searchCancel.end)
                        end.linkTo(searchConfirm.start)
                        top.linkTo(searchTitle.top)
                        bottom.linkTo(searchTitle.bottom)
                    }.height(12.dp).width(0.5.dp)
                        .background(cc)
                )
                val determineText = I18nHelper.getStr(R.string.code_68a823e4)
                T(
                    text = determineText,
                    color = cFF5342,
                    modifier = Modifier.constrainAs(searchConfirm) {
                        end.linkTo(parent.end)
                        top.linkTo(searchTitle.top)
                        bottom.linkTo(searchTitle.bottom)
                    }.click {
                        // Confirm only leaves delete mode, bringing back the delete icon.
                        deleteState.value = false
                    }.padding(12.dp)
                )
            } else {
                // Padding comes after size, so the 32dp touch area draws a 20dp icon (32 - 2 * 6).
                Image(
                    painter = painterResource(id = R.mipmap.ic_game_search_delete),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.size(32.dp)
                        .click {
                            deleteState.value = true
                        }
                        .constrainAs(searchDelete) {
                            end.linkTo(parent.end)
                            top.linkTo(searchTitle.top)
                            bottom.linkTo(searchTitle.bottom)
                        }.padding(6.dp)
                )
            }
            if (scope.helpersHashCode != helpersHashCode) {
                // SideEffect defers the callback until this composition is applied, never during
                // it.
                SideEffect(onHelpersChanged)
            }
        }

    }
}
