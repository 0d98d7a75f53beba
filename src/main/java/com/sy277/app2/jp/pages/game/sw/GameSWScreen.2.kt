package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sy277.app.core.data.model.game.GameInfoVo

// Builds the lazy list content of the game screen from the current screen state.
private fun LazyListScope.buildGameSwContent(
    list: SnapshotStateList<SwDataItem>,
    currentItem: MutableState<SwDataItem?>,
    vo: GameInfoVo,
    realName: MutableState<String>,
    selectNickName: MutableState<String>,
    currentRole: MutableState<SwRole?>,
    vm: SwTaskInfoVM,
    steps: MutableIntState,
) {
    // When no item is selected, only the trailing spacer is shown.
    if (currentItem.value != null) {
        if (currentItem.value?.rewardLog?.isNotEmpty() == true) {
            // The marquee is added only when the reward log has entries.
            item(key = 0, contentType = 0) {
                MarqueeRow(
                    modifier = Modifier,
                    list = currentItem.value?.rewardLog?.toMutableList() ?: mutableListOf()
                )
            }
        }

        item(key = 1, contentType = 1) {
            // This relies on the outer null check on currentItem.
            SwGameInfoItem(
                item = currentItem.value!!,
                vo = vo,
                realName = realName.value,
                selectNickname = selectNickName.value
            )
        }

        // Keys 2 and 3 differ, so setting or clearing a role swaps the item rather than
        // recomposing the other one in place.
        if (currentRole.value == null) {
            item(key = 2, contentType = 2) {
                GameTaskSteps(vm)
            }
        } else {
            item(key = 3, contentType = 3) {
                GameRoleInfo(
                    vm = vm,
                    realName = realName.value,
                    currentRole = currentRole.value!!,
                )
            }
        }

        item(key = 4, contentType = 4) {
            GameSubTitle(
                text = str_game_sw_item3_header,
                paddingValues = PaddingValues(AppTheme.horizontal, 10.dp)
            )
        }

        // Step 3 renders time-limited level-up rows and every other step renders numbered tasks.
        // The "key3_" and "key2_" prefixes keep the two row kinds from sharing keys at the same
        // index, so switching steps replaces rows instead of reusing their state.
        if (steps.intValue == 3) {
            items(
                count = list.size,
                key = { index -> "key3_$index" },
                contentType = { index -> "item3" }
            ) { index ->
                LimitTimeLevelUpItem(item = list[index])
            }
        } else {
            items(
                count = list.size,
                key = { index -> "key2_$index" },
                contentType = { index -> "item2" }
            ) { index ->
                NormalTaskItem(
                    vm = vm,
                    sort = index + 1,
                    taskItem = list[index]
                )
            }
        }
    }
    item {
        Spacer(modifier = Modifier.height(20.dp))
    }
}
