/*
 * Starts a cloud game for the game shown in a GameDetailFragment. It opens the landscape or
 * portrait cloud game activity, chosen by a flag fixed when the action is built.
 */
package com.sy277.app1.view

import com.sy277.v28.ui.CloudGameLandscapeActivity
import com.sy277.v28.ui.CloudGamePortraitActivity
import kotlinx.coroutines.CoroutineScope

interface CloudStartAction {
    suspend operator fun invoke(scope: CoroutineScope)
}

class CloudStartActionImpl(
    private val isLandscape: Boolean,
    private val fragment: GameDetailFragment
) : CloudStartAction {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isLandscape)
            // When mGameVo is null, game id 0 is passed. requireActivity throws if the fragment is
            // not attached to an activity.
            CloudGameLandscapeActivity.startGame(
                fragment.requireActivity(),
                fragment.mGameVo?.gameid ?: 0
            )
        else
            CloudGamePortraitActivity.startGame(
                fragment.requireActivity(),
                fragment.mGameVo?.gameid ?: 0
            )
    }

}
