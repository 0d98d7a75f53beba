package com.sy277.v30.cloud.vh

import android.content.Context
import androidx.compose.ui.unit.dp
import com.sy277.v25.holder.VideoItemsHolder

/**
 * A row of game videos (a tp_type 6 plaque) on the cloud-game page: VideoItemsHolder's row with
 * larger covers.
 */
class CloudAdHolder(context: Context?) : VideoItemsHolder(context, 200.dp, 112.dp)
