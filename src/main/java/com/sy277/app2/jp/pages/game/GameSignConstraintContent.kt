/*
 * Lays out one game row inside a ConstraintLayout scope: an icon, two name lines, a genre line and
 * a red button whose click runs an action built from the view model. Each composition writes
 * contentTracker first, then records the scope's helpers hash and resets the scope before creating
 * five fresh references. The children are composed with remembered constraint objects, and the
 * hash is compared again at the end. If the helpers changed, onHelpersChanged is scheduled to run
 * once the composition is committed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.jp.compounent.T6
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.C1
import com.sy277.jp.C9
import com.sy277.jp.RCS16
import com.sy277.jp.white
import com.sy277.jp.ext.click

internal class GameSignConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val g: GameInfoVo,
    private val vm: GameQDVM,
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The value is always Unit, so readers of this state, such as the measure pass in
        // GameSignConstraintMeasure, are invalidated only if the state was created with a policy
        // that treats equal writes as changes.
        contentTracker.value = Unit

        scope.apply {
            // The hash is taken before reset so that any helper change made while composing the
            // children below shows up in the comparison at the end.
            val contentHashCode = scope.helpersHashCode
            // Clearing the scope first means createRefs hands out references for this pass, not
            // ones left over from the previous composition.
            reset()
            // The destructuring takes exactly five references, and each child below binds one
            // through constrainAs.
            val (gameIcon, gameName, gameNameA, gameGenre, actionButton) = createRefs()

            NetImage(
                url = (g.gameicon ?: ""),
                modifier = Modifier.constrainAs(
                    gameIcon,
                    remember { GameSignIconConstraint }
                ).size(50.dp)
            )

            T6(
                txt = g.gamename_a ?: "",
                color = C1,
                size = 17f,
                modifier = Modifier.constrainAs(
                    gameName,
                    remember(
                        gameIcon
                    ) {
                        // Keyed on gameIcon, so this constraint is rebuilt only when the icon
                        // reference differs from the one seen in the previous composition.
                        GameSignNameConstraint(gameIcon)
                    }
                ))

            T5(
                txt = g.gamename_b ?: "",
                color = C9,
                size = 12f,
                modifier = Modifier.constrainAs(
                    gameNameA,
                    remember(
                        gameIcon
                    ) {
                        GameSignSubtitleConstraint(gameIcon)
                    }
                )
            )

            T5(
                txt = g.genre_str ?: "",
                color = C9,
                size = 12f,
                modifier = Modifier.constrainAs(
                    gameGenre,
                    remember(
                        gameNameA
                    ) {
                        // The genre line is constrained against the subtitle reference rather than
                        // the icon, so it follows wherever the subtitle is placed.
                        GameSignGenreConstraint(gameNameA)
                    }
                )
            )

            // Size and background are applied before constrainAs and click, giving a fixed 67 by
            // 28 dp button filled with the given color in shape RCS16.
            Box(
                modifier = Modifier
                    .width(67.dp)
                    .height(28.dp)
                    .background(color = Color(0xFFFF4F5B), shape = RCS16)
                    .constrainAs(
                        actionButton,
                        remember { GameSignBackgroundConstraint }
                    )
                    .click(
                        remember(
                            vm
                        ) {
                            // The click action is remembered per view model instance, so a new
                            // handler is created only when vm changes.
                            GameSignClickAction(vm)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label is looked up through I18nHelper on every composition and drawn at size
                // 13.5 in white.
                T(I18nHelper.getStr(R.string.xiazai), 13.5f, white)
            }

            // Helpers changed during this composition: notify after it is applied
            if (scope.helpersHashCode != contentHashCode) {
                // When the hash is unchanged, no SideEffect is registered at all, so a composition
                // that leaves the helpers untouched triggers no callback.
                SideEffect {
                    onHelpersChanged()
                }
            }
        }
    }
}
