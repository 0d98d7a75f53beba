/*
 * Lists the locally stored messages. loadMessages reads them on a worker thread and marks all of
 * them read in the store. Then, on the UI thread, it replaces the list with them, or with one
 * empty-state item when there are none. MessageItemHolder binds each MessageVo and, when the
 * message has an action, lets its action text run that action through AppJumpAction.
 */
package com.sy277.app.core.view.message

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.databinding.ItemMessageItemInfoBinding
import com.sy277.app.db.table.message.MessageDbHelper
import com.sy277.app.db.table.message.MessageVo
import com.sy277.app.utils.TimeUtils
import kotlin.concurrent.thread

/**
 * 消息：本地保存的消息（客服消息等，由首页拉取入库），最新的在前。打开即视为全部已读，本次列表里
 * 未读的消息仍带红点。消息带跳转动作时，点击动作文字前往对应页面。
 */
class MessageMainFragment : BaseListFragment<AbsViewModel<*>>() {

    /**
     * Two row types: stored messages and the empty-state item.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .add(MessageVo::class.java, MessageItemHolder(_mActivity))
            .add(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xiaoxi))
        mRecyclerView?.setBackgroundColor(Color.parseColor("#f3f3f3"))
        // Pull-to-refresh reloads from the store. Loading more is off because the whole list comes
        // in one read.
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(false)
        loadMessages()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadMessages()
    }

    private fun loadMessages() {
        // The database is read off the UI thread.
        thread {
            // The list is read before setAllRead, so it still carries the unread flags that drive
            // the dots.
            val list = MessageDbHelper.getInstance().messageList
            MessageDbHelper.getInstance().setAllRead()
            activity?.runOnUiThread {
                // The page may have closed while the thread ran; then nothing is touched.
                if (!isAdded) return@runOnUiThread
                refreshAndLoadMoreComplete()
                clearData()
                if (list.isEmpty()) {
                    addData(EmptyDataVo(R.mipmap.img_empty_data_1))
                } else {
                    addAllData(list)
                }
                notifyData()
            }
        }
    }

    /**
     * One message: title, time, content, the unread dot and its action.
     */
    class MessageItemHolder(context: Context?) : BaseItemHolder(context) {

        override fun getLayoutResId(): Int {
            return R.layout.item_message_item_info
        }

        override fun createViewHolder(view: View?): AbsHolder {
            return ViewHolder(view ?: View(mContext))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, obj: Any?) {
            val b = (holder as ViewHolder).binding
            val vo = obj as MessageVo
            b.tvMessageTitle.text = vo.message_title ?: ""
            b.tvMessageContent.text = vo.message_content ?: ""
            // message_time is Unix seconds.
            b.tvTime.text = TimeUtils.formatTime(vo.message_time, "yyyy-MM-dd HH:mm", true)
            // Only is_read 0 shows the dot; any other value hides it.
            b.viewUnread.visibility = if (vo.is_read == 0) View.VISIBLE else View.GONE
            val action = vo.message_content_action
            // Rows are recycled, so the no-action branch also hides the text and clears the old
            // listener.
            if (TextUtils.isEmpty(action)) {
                b.tvMessageAction.visibility = View.GONE
                b.tvMessageAction.setOnClickListener(null)
            } else {
                b.tvMessageAction.visibility = View.VISIBLE
                // An empty action text falls back to the chakan string.
                b.tvMessageAction.text = if (TextUtils.isEmpty(vo.message_content_action_text))
                    getS(R.string.chakan) else vo.message_content_action_text
                b.tvMessageAction.setOnClickListener {
                    // Nothing happens if the holder has no fragment or the fragment has no
                    // activity.
                    val activity = _mFragment?.activity ?: return@setOnClickListener
                    AppJumpAction(activity).jumpAction(action)
                }
            }
        }

        class ViewHolder(v: View) : AbsHolder(v) {
            val binding: ItemMessageItemInfoBinding = ItemMessageItemInfoBinding.bind(v)
        }
    }
}
