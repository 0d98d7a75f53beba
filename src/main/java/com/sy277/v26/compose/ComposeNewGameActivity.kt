/*
 * A Compose screen that shows NewGamePage and keeps a static reference to its live instance, so
 * companion helpers can open a game detail fragment from it or open a URL in an external viewer.
 * The reference is set in onCreate and onResume, and cleared in onDestroy.
 */
package com.sy277.v26.compose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.blankj.utilcode.util.ActivityUtils
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.view.GameDetailFragment
import com.sy277.v27.BaseJPActivity

class ComposeNewGameActivity: BaseJPActivity() {

    @Composable
    override fun Content() {
        NewGamePage()
    }

    companion object{
        // Instance currently alive; cleared in onDestroy
        var mA: ComposeNewGameActivity? = null

        fun goGameDetail(gameID: Int, gameType: Int){
            // If no instance is registered, the call does nothing.
            mA?.let {
                FragmentHolderActivity.startFragmentInActivity(it, GameDetailFragment.newInstance(gameID, gameType))
            }
        }

        // 添加字符串参数的重载函数
        fun goGameDetail( gameID: String?, gameType: String?) {
            val currentActivity = mA ?: return
            if (gameID == null || gameID.isEmpty()) {
                return
            }
            if (gameType == null || gameType.isEmpty()) {
                return
            }

            // Null, empty or non-numeric values such as "12a" end the call silently. Inputs "12"
            // and "3" open detail for game 12, type 3.
            val gameIDInt = gameID.toIntOrNull() ?: return
            val gameTypeInt = gameType.toIntOrNull() ?: return

            FragmentHolderActivity.startFragmentInActivity(currentActivity, GameDetailFragment.newInstance(gameIDInt, gameTypeInt))
        }

        fun goBrowser(url: String?) {
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                // This does not use mA, so it works even when no instance is alive.
                ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mA = this
    }

    override fun onResume() {
        super.onResume()
        // Registering again here makes the most recently resumed instance the target when several
        // exist.
        mA = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check means that destroying an older instance later leaves a newer
        // instance's registration in place.
        if (mA === this) mA = null
    }


}
