package com.sy277.app2.jp.pages.welfare

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.safe
import com.google.gson.safeArray
import com.google.gson.safeObject
import com.google.gson.safeString
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app2.jp.compounent.NetImage
import com.sy277.app2.jp.compounent.T
import com.sy277.app2.jp.compounent.T5
import com.sy277.app2.utils.I18nHelper
import com.sy277.jp.RCS
import com.sy277.jp.RCS10
import com.sy277.jp.c1A
import com.sy277.jp.c3
import com.sy277.jp.c9
import com.sy277.jp.cff4f5b
import com.sy277.jp.df
import com.sy277.jp.ext.EmptyItem
import com.sy277.jp.ext.click
import com.sy277.jp.white
import com.sy277.jp.api.GsonBR
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.vm.BaseJPVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A page of the welfare area drawn in Compose (layout fragment_compose_page): the fragment shows
 * [Content] and nothing else.
 */
abstract class ComposePageFragment : BaseFragment<BaseViewModel<BaseRepository>>() {

    @Composable
    abstract fun Content()

    override fun getLayoutResId(): Int = R.layout.fragment_compose_page

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ComposeView>(R.id.composeView).setContent { Content() }
        showSuccess()
    }

    /** Closes the page (the fragment host's back). */
    fun back() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}

/**
 * Posts an api request (`api` and its parameters) of the app's protocol and returns the reply;
 * login and real-name replies are handled as everywhere else (JPApiHelper).
 */
suspend fun welfarePost(vararg params: Pair<String, String>): GsonBR {
    val map = java.util.TreeMap<String, String>()
    params.forEach { map[it.first] = it.second }
    return JPApiHelper.apiCallWithJson { JPApiHelper.do277Post(map) }
}

/** The objects of a reply's data when it is a list, or of its `list` member; else none. */
fun GsonBR.dataObjects(): List<JsonObject> {
    val d: JsonElement = data ?: return emptyList()
    val array: JsonArray = when {
        d.isJsonArray -> d.asJsonArray
        d.isJsonObject -> d.asJsonObject.safe("list")?.safeArray() ?: return emptyList()
        else -> return emptyList()
    }
    return (0 until array.size()).mapNotNull { array[it]?.safeObject() }
}

/** A member of a reply object as text ("" when absent). */
fun JsonObject.text(key: String): String = safe(key)?.safeString("") ?: ""

/**
 * A list that is loaded page by page (pages of [pageSize]): [load] fetches one page; a short page
 * ends the list.
 */
open class PagedListVM<T> : BaseJPVM() {
    val list = mutableStateListOf<T>()
    val noMore = mutableStateOf(false)
    val loading = mutableStateOf(false)
    var page = 1
    open val pageSize = 12

    /** Fetches page [page]; null when the request failed. */
    open suspend fun load(page: Int): List<T>? = null

    fun refresh() {
        page = 1
        noMore.value = false
        next(clear = true)
    }

    fun more() {
        if (noMore.value || loading.value) return
        page++
        next(clear = false)
    }

    private fun next(clear: Boolean) {
        loading.value = true
        launch({
            val data = load(page)
            withContext(Dispatchers.Main) {
                if (clear) list.clear()
                if (data == null || data.size < pageSize) noMore.value = true
                if (data != null) list.addAll(data)
                loading.value = false
            }
        }, {
            withContext(Dispatchers.Main) {
                noMore.value = true
                loading.value = false
            }
        })
    }
}

/** Title bar (back arrow and title) over a list; [onEnd] is told when the list's end shows. */
@Composable
fun WelfarePage(
    title: String,
    onBack: () -> Unit,
    empty: Boolean = false,
    onEnd: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    Column(
        Modifier
            .background(Color(0xFFF8F8F8))
            .systemBarsPadding()
            .fillMaxSize()
    ) {
        Box(
            Modifier
                .height(48.dp)
                .fillMaxWidth()
                .background(white)
        ) {
            Image(
                painterResource(R.mipmap.back_black), null,
                Modifier
                    .size(48.dp)
                    .click(onBack)
                    .padding(16.dp)
            )
            T(title, 17f, c1A, Modifier.align(Alignment.Center), true)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            content()
            if (empty) item { EmptyItem() }
            if (onEnd != null) item {
                LaunchedEffect(Unit) { onEnd() }
            }
        }
    }
}

/**
 * One row of a welfare list: an optional image, a title, a line under it, text at the end and an
 * optional button; [onClick] makes the row a link.
 */
@Composable
fun WelfareRow(
    title: String,
    sub: String = "",
    icon: String? = null,
    end: String = "",
    button: String? = null,
    buttonOn: Boolean = true,
    onButton: () -> Unit = {},
    onClick: (() -> Unit)? = null,
) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .background(white)
                .click(onClick != null) { onClick?.invoke() }
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (icon != null) {
                NetImage(
                    icon,
                    Modifier
                        .padding(end = 10.dp)
                        .size(48.dp)
                        .clip(RCS10)
                )
            }
            Column(Modifier.weight(1f)) {
                T5(title, 14.5f, c3)
                if (sub.isNotEmpty()) T(sub, 12f, c9, Modifier.padding(top = 4.dp))
            }
            if (end.isNotEmpty()) T5(end, 14f, cff4f5b, Modifier.padding(start = 8.dp))
            if (button != null) {
                Box(
                    Modifier
                        .padding(start = 8.dp)
                        .background(if (buttonOn) cff4f5b else c9, RCS)
                        .click(buttonOn, onButton)
                        .padding(horizontal = 12.dp, vertical = 5.dp)
                ) {
                    T5(button, 13f, white)
                }
            }
        }
        Box(Modifier.fillMaxWidth().height(0.5.dp).background(df))
    }
}

/** A row of the welfare pages standing above a list: a label and a large figure. */
@Composable
fun WelfareBalance(label: String, value: String) {
    Column(
        Modifier
            .padding(12.dp)
            .fillMaxWidth()
            .background(white, RCS10)
            .padding(16.dp)
    ) {
        T(label, 13f, c9)
        T5(value, 24f, cff4f5b, Modifier.padding(top = 6.dp))
    }
}

/** "yyyy-MM-dd HH:mm" of a reply's Unix-seconds text; the text itself when it is no number. */
fun welfareTime(seconds: String): String {
    val s = seconds.toLongOrNull() ?: return seconds
    return com.sy277.app.utils.TimeUtils.formatTimeStamp(s * 1000L, "yyyy-MM-dd HH:mm")
}

/** The text of a string resource in the chosen language. */
fun str(id: Int): String = I18nHelper.getStr(id)
