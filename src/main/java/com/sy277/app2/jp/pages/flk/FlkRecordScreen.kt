/*
 * Shows a paged list of welfare-card records. The screen reads the records and the load marker
 * held by FlkVM, draws one row per record, and starts the next page's request from inside the list
 * once the marked row is composed. The first page is requested when the screen enters composition.
 */
package com.sy277.app2.jp.pages.flk

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sy277.app.R
import com.sy277.app2.jp.compounent.Space
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.c1A
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.cff4f5b
import com.sy277.jp.df
import com.sy277.jp.ext.EmptyItem
import com.sy277.jp.ext.click
import com.sy277.jp.ext.toDate
import com.sy277.jp.ext.toTime
import com.sy277.jp.white

/**
 * Welfare-card records (route 2): one row per record (title, amount, date and time), 8 a page;
 * the next page is asked for when the row at FlkVM.more comes into view.
 */
@Composable
fun FlkRecordScreen() {
    // viewModel() returns the same FlkVM instance for this owner across recompositions, so the
    // records and the marker outlive each redraw.
    val vm: FlkVM = viewModel()
    val act = LocalActivity.current
    // The reference is captured once, so the view model has to change this same list in place for
    // new rows to appear.
    val records = remember { vm.records }
    val more = remember { vm.more }

    Column(
        Modifier
            .background(white)
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
        ) {
            // The click is applied before the padding, so the whole 48dp square responds to taps
            // while the icon is drawn 16dp inside it.
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click { act?.finish() }
                    .padding(16.dp)
            )
            T(I18nHelper.getStr(R.string.goumaijilu), 17f, c1A, Modifier.align(Alignment.Center), true)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // EmptyItem also shows while the first page is still loading, because records is empty
            // until the reply arrives.
            if (records.isEmpty()) {
                item { EmptyItem() }
            }
            items(records.size) { i ->
                val record = records[i]
                // The divider sits above every row, the first one included.
                Box(Modifier.fillMaxWidth().height(0.5.dp).background(df))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        T5(record.title ?: "", 14f, c3)
                        Space(4)
                        T5("${record.addtime.toDate()} ${record.addtime.toTime()}", 12f, c9)
                    }
                    T5(record.amount ?: "", 14f, cff4f5b)
                }
                // Reaching the marked row loads the next page once; more is reset by that load.
                if (i == more.intValue) {
                    // The effect starts when row i is composed, that is when it scrolls into the
                    // list's window. For example, if more is 7, composing row 7 triggers it.
                    LaunchedEffect(i) {
                        // The marker is cleared before the request is made, so no row matches it
                        // while the load is running.
                        more.intValue = -1
                        vm.getFlkRecordMore()
                    }
                }
            }
        }
    }
    LaunchedEffect(Unit) {
        // page is set before the request, so that call reads page 1 even when the view model kept
        // a higher page from an earlier visit.
        vm.page = 1
        vm.getFlkRecord()
    }
}
