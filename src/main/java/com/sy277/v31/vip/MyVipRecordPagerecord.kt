/*
 * Shows a table of VIP purchase records taken from a VipRecordVM. The table has a sticky
 * three-column header, then one divider and row for each record, or an empty-state widget when the
 * list is empty. The page reads vm.list once inside remember and calls initData from a launched
 * effect after the first composition. Loaded records can reach the screen only by changing that
 * same list instance in a way Compose observes.
 */
package com.sy277.v31.vip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sy277.app.R
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c2
import com.sy277.jp.c6
import com.sy277.jp.df
import com.sy277.jp.white

@Composable
internal fun VipRecordPage(vm: VipRecordVM = viewModel()) {
    val list = remember { vm.list }
    LazyColumn(modifier = Modifier.statusBarsPadding().fillMaxSize().background(white)) {
        // The header stays pinned while rows scroll, and its white background covers the rows that
        // pass beneath it.
        stickyHeader {
            Row(modifier = Modifier.fillMaxWidth().height(48.dp).background(white)) {
                // Each of the three header boxes has weight 1f, so they split the width equally.
                // VipRecordItem uses the same weights, so the header labels line up with the cells
                // below.
                Box(
                    modifier = Modifier.weight(1f).height(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    T(I18nHelper.getStr(R.string.vip_payment_time), 14f, c2)
                }
                Box(
                    modifier = Modifier.weight(1f).height(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    T(I18nHelper.getStr(R.string.vip_type), 14f, c2)
                }
                Box(
                    modifier = Modifier.weight(1f).height(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    T(I18nHelper.getStr(R.string.vip_expiration_time), 14f, c2)
                }
            }
        }
        if (list.isNotEmpty()) {
            // Each item draws its 0.5dp divider above its row, so the first record is also
            // separated from the header. Three records give three dividers.
            items(list.size) { i ->
                Box(
                    modifier = Modifier.fillMaxWidth().height(0.5.dp).background(df)
                )
                VipRecordItem(list[i])
            }
        } else {
            // With no records, the list holds this single item after the header instead of any
            // rows.
            item {
                FullEmptyWidget(250, tips = I18nHelper.getStr(R.string.vip_no_records))
            }
        }
    }

    // The Unit key makes initData run once each time this page enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        vm.initData()
    }
}

/**
 * Renders one 54dp row in header order: the payment date above the time, then the type, then the
 * expiry.
 */
@Composable
internal fun VipRecordItem(vo: VipRecordVo) {
    Row(
        modifier = Modifier.fillMaxWidth().height(54.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.weight(1f).fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            T(vo.date, 12f, c6)
            // Adds a 3dp gap between the date line and the time line.
            Box(modifier = Modifier.size(3.dp))
            T(vo.time, 12f, c6)
        }

        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
            // A null remarks value falls back to a string resource, so the type cell is not left
            // without text.
            T(vo.remarks ?: I18nHelper.getStr(R.string.code_68a82459), 12f, c6)
        }

        Box(modifier = Modifier.weight(1f).fillMaxHeight(), contentAlignment = Alignment.Center) {
            T(vo.expire, 12f, c6)
        }
    }
}
