/*
 * Composes one row of a lazy reward list as a constraint layout. For an index it reads a Pair from
 * the list and draws a padded, rounded, 66 dp tall background. Remembered pieces (a measurer, a
 * layout scope, a remeasure flag, an inline constraint set and a content tracker) are shared by
 * the measure policy, reset callback, semantics block and content lambda. The content lambda
 * builds the children from the pair, view model and index, and the measure policy positions them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_CLASS", "EXPOSED_TYPE_PARAMETER_BOUND")

package com.sy277.app2.jp.pages.recharge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.sy277.jp.RCS15

class RewardItemContent(
    private val items: List<Any?>,
    private val vmInlined: RechargeRewardVM,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        item: LazyItemScope,
        idx: Int,
        composer: Composer,
        itemFlags: Int,
    ) {
        // Track whether the item scope or the index changed so the row can be skipped otherwise.
        var flags = itemFlags
        // Bits 6 carry the item scope's change state; if the caller left them 0, ask the composer
        // and record 4 for changed or 2 for unchanged.
        if ((itemFlags and 6) == 0) {
            flags =
                flags or if (composer.changed(item)) {
                    4
                } else {
                    2
                }
        }
        // Bits 48 do the same for the index: 32 when changed, 16 when unchanged.
        if ((itemFlags and 48) == 0) {
            flags =
                flags or if (composer.changed(idx)) {
                    32
                } else {
                    16
                }
        }

        // The row is skipped only when flags and 147 equals exactly 146, meaning bits 2, 16 and
        // 128 are set and bit 1 is clear. A changed scope (4) or index (32) leaves bit 2 or 16 off
        // and forces the body to run.
        if (composer.shouldExecute((flags and 147) != 146, flags and 1)) {
            // Every entry must be a Pair; any other type throws ClassCastException here.
            val pair = this.items[idx] as Pair<*, *>
            val _modifier = Modifier
                .padding(horizontal = 11.5.dp, vertical = 5.dp)
                .background(
                    color = Color(4294965477L),
                    shape = RCS15,
                )
                .fillMaxWidth()
                .height(66.dp)
            val density = LocalDensity.current
            // Remembered values live as long as this row's slot, so the measurer, scope and DSL
            // keep their state across recompositions.
            val measurer = remember {
                Measurer2(density)
            }

            val scope = remember {
                ConstraintLayoutScope()
            }

            val remeasureRequested = remember {
                mutableStateOf(false)
            }

            val dsl = remember {
                ConstraintSetForInlineDsl(scope)
            }

            // neverEqualPolicy treats every write as a change, so even assigning Unit again
            // invalidates whatever reads this state.
            val contentTracker = remember {
                mutableStateOf(value = Unit, policy = neverEqualPolicy())
            }

            // Keyed on the measurer and the level 257, so the policy is rebuilt only when one of
            // them changes.
            val measurePolicy = remember(measurer, 257) {
                RewardConstraintMeasurePolicy(
                    contentTracker = contentTracker,
                    measurer = measurer,
                    scope = dsl,
                    optimizationLevel = 257,
                    remeasureRequested = remeasureRequested,
                )
            }

            val reset = remember {
                RewardConstraintReset(remeasureRequested, dsl)
            }

            val remeasureModifier = remember(measurer) {
                RewardConstraintSemantics(measurer)
            }

            // Children go through a remembered composable lambda with a fixed key, so
            // recomposition reuses the same group.
            MultiMeasureLayout(
                modifier = _modifier
                    .semantics(mergeDescendants = false, properties = remeasureModifier),
                measurePolicy = measurePolicy,
                content = rememberComposableLambda(
                    key = 1200550679,
                    tracked = true,
                    block = RewardConstraintContent(
                        contentTracker = contentTracker,
                        scope = scope,
                        reset = reset,
                        pair = pair,
                        vmInlined = vmInlined,
                        idx = idx,
                    ),
                    composer = composer,
                    changed = 54,
                ),
                composer = composer,
                changed = 48,
                flags = 0,
            )
        } else {
            // Neither input changed, so the previous output for this row is kept.
            composer.skipToGroupEnd()
        }
    }
}
