/*
 * Hosts one ComposeView that draws header navigation tabs from a snapshot list and a selected
 * index held by this view. On first composition a LaunchedEffect fills the list from AppModel's
 * extend menu through freshMenu, keeping entries whose client_type is 1 or 3 and remembering the
 * entry whose id_value equals 16217 together with its slot. Tab clicks and page changes from the
 * Compose component reach cb only after it has been assigned. The host calls onSupportVisible when
 * the view is shown, so that entry is inserted or removed by login state and is_new_user, with the
 * selection reset to the first tab.
 */
package com.sy277.v26.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ComposeView

import com.sy277.app.R
import com.sy277.app.core.data.model.InitDataVo
import com.sy277.app.model.UserInfoModel
import com.sy277.app.network.utils.AppChannelUtils
import com.sy277.app1.AppModel
import com.sy277.app2.utils.I18nHelper
import com.tencent.mmkv.MMKV

class HeaderNavigationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Snapshot list read by the composable, so adds and removals here redraw the tabs without
     * further calls.
     */
    private val tabs = mutableStateListOf<InitDataVo.MenuItem>()
    /**
     * Must be assigned before events are delivered; onTab and onPageChange drop events silently
     * while it is unset.
     */
    lateinit var cb: OnTabListener
    /**
     * Selected tab position; onSupportVisible sets it to 0 directly, while onPageChange changes it
     * only when a listener exists.
     */
    private val index: MutableIntState = mutableIntStateOf(0)

    // 特殊标签
    private var specialTab: Pair<Int, InitDataVo.MenuItem>? = null
    // 上次记录的用户名
    private var username: String? = null
    // 是否初始化过新用户标签值
    private var hasInit = false

    init {
        init(context)
    }


    interface OnTabListener {
        fun onPageChange(index: Int, type: InitDataVo.MenuItem)
        fun onTabClick(type: String)
    }


    private fun init(context: Context) {
        addView(ComposeView(context).apply {
            setContent {
                val tabIndex = remember { index }
                val tabs = remember { tabs }
                // The LaunchedEffect below is keyed on this remembered list, so freshMenu runs
                // once for this composition rather than on every recomposition.
                val menus = remember { AppModel.getExtendMenu() }
                MainHeaderNavigationComponent(tabIndex.intValue, tabs, ::onTab, ::onPageChange)
                LaunchedEffect(menus) {
                    freshMenu(menus)
                }

            }
        }
        )
    }

    private fun onTab(tab: String){
        if (this::cb.isInitialized){
            cb.onTabClick(tab)
        }
    }

    /**
     * A null menu is ignored; the index is stored before the listener is told, so the header
     * already shows the new tab.
     */
    private fun onPageChange(index: Int, menu: InitDataVo.MenuItem?){
        if (this::cb.isInitialized && menu != null) {
            this.index.intValue = index
            cb.onPageChange(index, menu)
        }
    }


    fun onSupportVisible(){
        // 运行期 特殊标签的显示和隐藏
        specialTab?.let {
            val usernameNew = UserInfoModel.instance.userInfo?.username
            // 检测用户是否登录
            if (usernameNew.isNullOrBlank()) {
                // Comparing with != true treats a missing slot and a different entry alike. With
                // slot 2 and two tabs, getOrNull gives null, so the entry is inserted at 2.
                if (tabs.getOrNull(it.first)?.id_value?.equals(16217) != true) {
                    index.intValue = 0
                    onPageChange(0,tabs[0])
                    tabs.add(it.first, it.second)
                }
                // 检测是否需要弹出新用户活动
                val channel = AppChannelUtils.getChannel()!!
                // Only channels that start with "a" and have exactly 7 or 9 characters take part
                // in the new-user switch.
                if (channel.startsWith("a") && setOf(7, 9).contains(channel.length)) {
                    val newUserPop = MMKV.defaultMMKV().decodeBool("CHANNEL_NEW_USER", true)
                    // hasInit limits this to once per view instance, and CHANNEL_NEW_USER is
                    // cleared only after the switch, so later launches skip it.
                    if (!hasInit && newUserPop) {
                        // 弹出新用户活动
                        if (MMKV.defaultMMKV().getBoolean("IS_NEW_USER", true)){
                            onPageChange(it.first, it.second)
                            MMKV.defaultMMKV().putBoolean("CHANNEL_NEW_USER", false)
                        }
                        hasInit = true
                    }
                }
            } else {
                // 已登录：按是否新用户添加或删除特殊标签，并重置tab到第一个
                if (tabs.getOrNull(it.first)?.id_value?.equals(16217) != true) {
                    if (UserInfoModel.instance.userInfo?.is_new_user == 1) {
                        index.intValue = 0
                        onPageChange(0,tabs[0])
                        tabs.add(it.first, it.second)
                    }
                } else {
                    // 把特殊标签删除掉
                    if (UserInfoModel.instance.userInfo?.is_new_user != 1){
                        index.intValue = 0
                        onPageChange(0,tabs[0])
                        tabs.removeAt(it.first)
                    }
                }
                if (username != usernameNew) {
                    username = usernameNew
                }
            }
        }
    }

    fun freshMenu(menus: List<InitDataVo.MenuItem>) {
        menus.forEachIndexed { index, item ->
            if (item.client_type == 3 || item.client_type == 1) {
                // The slot is recorded even when the entry is not added, so onSupportVisible can
                // insert it there later. With two earlier kept entries the slot is 2.
                if (item.id_value.equals(16217)) {
                    // The stored index is the entry's position in tabs.
                    specialTab = Pair(tabs.size, item)
                    username = UserInfoModel.instance.userInfo?.username
                    if (username.isNullOrBlank()) {
                        tabs.add(item)
                    } else {
                        // 走新用户条件的时候，判断是否是新用户
                        if (UserInfoModel.instance.userInfo?.is_new_user == 1){
                            tabs.add(item)
                        }
                    }
                } else {
                    tabs.add(item)
                }
            }

        }
    }

    companion object {
        /**
         * Kept in the companion object, so every instance shares this Compose state.
         */
        var messageCount: MutableState<Int> = mutableIntStateOf(0)
        /**
         * Starts with a single localized string from the app resources.
         */
        val searchText: SnapshotStateList<String> = mutableStateListOf(I18nHelper.getStr(R.string.code_68a82374))
    }
}
