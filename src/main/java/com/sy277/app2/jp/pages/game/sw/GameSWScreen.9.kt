package com.sy277.app2.jp.pages.game.sw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.jp.c3
import com.sy277.jp.c6
import com.sy277.jp.ce7
import com.sy277.jp.ce82d2d
import com.sy277.jp.rCS2

@Composable
fun TabItem3ChildItem2(index: Int, item: SwGameTaskItemRank) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(horizontal = 11.5.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The first three ranks show a medal image, the rest a "TOP n" badge
        if (index < 3) {
            Image(
                painter = painterResource(
                    id = when (index) {
                        0 -> {
                            R.mipmap.sw_rank_r1
                        }
                        1 -> {
                            R.mipmap.sw_rank_r2
                        }
                        else -> {
                            // With index below 3, this branch covers index 2; any negative index
                            // would also land here.
                            R.mipmap.sw_rank_r3
                        }
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(31.dp)
                    .height(16.dp)

            )
        } else {
            // The badge matches the medal's 31×16 size so user names start at the same x position
            // on every row.
            Box(
                modifier = Modifier
                    .width(31.dp)
                    .height(16.dp)
                    .background(color = ce7, shape = rCS2),
                contentAlignment = Alignment.Center
            ) {
                // Adds one to the zero-based index, so index 3 reads "TOP4".
                T(text = "TOP${index + 1}", fontSize = 10f, color = c6)
            }
        }
        Spacer(modifier = Modifier.size(11.dp))
        T5(
            text = item.hideUserName,
            fontSize = 13.5f,
            color = c3
        )
        // The weighted spacer takes all leftover width, pushing the reward label and amount to the
        // row's right edge.
        Spacer(modifier = Modifier.weight(1f))
        T(
            text = stringResource(id=R.string.jiangli),
            fontSize = 13.5f,
            color = c3
        )
        // The amount is a string shown as given; an empty value renders just "+".
        T(
            text = "+${item.userBonusMoney}",
            color = ce82d2d,
            fontSize = 13.5f
        )
    }
}

data class SwIActionData(
    val title: String,
    val desc: List<String>,
    val time: String,
    val color: Long
)

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class SwGameTaskItemRank(
    val id: Int = 0,
    val rnk: Int = 0,
    val userBonusMoney: String = "",
    val hideUserName: String = "",
    val embyUserName: String = "",
)

data class SwRewardLogItem(
    val id: Int,
    val userId: Int,
    val hideUserName: String,
    val headImgUrl: String,
    val gameBonusMoney: String
)
