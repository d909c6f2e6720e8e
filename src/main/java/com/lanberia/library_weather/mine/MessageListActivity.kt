/*
 * Shows a paged message list with pull-to-refresh and load-more. onCreate wires the layouts and
 * starts a refresh. loadData picks the page, fetches PAGE_SIZE items and hands the result to
 * onPageLoaded, where null means failure. onPageLoaded replaces or appends rows in messages and
 * records the page. It also closes the layout's refresh or load-more indicator. messages is the
 * same list the adapter reads, so changing it and notifying is how rows update.
 */
package com.lanberia.library_weather.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.ui.BaseActivity
import app.mine.ui.MessageListBackListener
import app.mine.ui.MessageListRefreshListener
import app.weather.R
import app.weather.api.WeatherApiManager
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.mine.dto.DTOMessage
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 消息列表
 */
class MessageListActivity : BaseActivity() {

    /**
     * Nullable because it is only found in onCreate; every use goes through a safe call.
     */
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * 已加载的消息
     */
    val messages = ArrayList<DTOMessage>()

    /**
     * Wraps the messages instance itself, so rows change only when that list is mutated and
     * notifyDataSetChanged is called.
     */
    private val adapter = MessageAdapter(messages)

    /**
     * 已加载到的页(从 1 起)
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list)
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setTitle("消息")
        titleBar.setLeftButtonClickListener(MessageListBackListener(this))
        refreshLayout = findViewById(R.id.refresh_layout)
        refreshLayout?.setOnRefreshLoadMoreListener(MessageListRefreshListener(this))
        val recycler = findViewById<RecyclerView>(R.id.recycler_message)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // The first load is a refresh, so it asks for page 1.
        loadData(this, true)
    }

    /**
     * 一页加载完: list 为 null 表示失败
     */
    private fun onPageLoaded(page: Int, refresh: Boolean, list: List<DTOMessage>?) {
        // A failed load leaves rows and page untouched, so the next load-more retries the same
        // page.
        if (list != null) {
            if (refresh) {
                // Clearing only after success keeps the old rows visible when a refresh fails.
                messages.clear()
            }
            messages.addAll(list)
            // Loading page 2 sets page to 2, so the next load-more asks for page 3.
            this.page = page
            adapter.notifyDataSetChanged()
        }
        if (refresh) {
            // Passing the success flag lets the layout end the indicator in a failed state rather
            // than a finished one.
            refreshLayout?.finishRefresh(list != null)
        } else {
            refreshLayout?.finishLoadMore(list != null)
        }
        if (list != null) {
            // A short page marks the end: 7 of 10 rows, or an empty page, stops further load-more.
            refreshLayout?.setNoMoreData(list.size < PAGE_SIZE)
        }
    }

    /**
     * 消息条目: 标题、内容、时间
     */
    private class MessageAdapter(private val messages: List<DTOMessage>) : RecyclerView.Adapter<MessageAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tv_message_title)
            val content: TextView = view.findViewById(R.id.tv_message_content)
            val time: TextView = view.findViewById(R.id.tv_message_time)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            holder.title.text = message.title
            holder.content.text = message.content
            holder.time.text = message.time
        }

        override fun getItemCount() = messages.size
    }

    companion object {
        private const val PAGE_SIZE = 10

        /**
         * 加载消息: refresh 时重新加载第一页, 否则加载下一页
         */
        @JvmStatic
        fun loadData(activity: MessageListActivity, refresh: Boolean) {
            // A refresh always restarts at 1; otherwise the request is for the page after the last
            // successful one.
            val page = if (refresh) 1 else activity.page + 1
            WeatherApiManager.getInstance().getMessageList(page, PAGE_SIZE)
                .enqueue(object : Callback<ApiResponse<List<DTOMessage>>> {
                    override fun onResponse(call: Call<ApiResponse<List<DTOMessage>>>, response: Response<ApiResponse<List<DTOMessage>>>) {
                        val body = response.body()
                        // Code 200 with null data becomes an empty list, so it counts as success
                        // and then as no more data. Any other code, or a missing body, becomes
                        // null, the failure signal.
                        activity.onPageLoaded(page, refresh, if (body?.code == 200) body.data ?: emptyList() else null)
                    }

                    override fun onFailure(call: Call<ApiResponse<List<DTOMessage>>>, t: Throwable) {
                        // A transport failure goes through the same path as a bad code.
                        activity.onPageLoaded(page, refresh, null)
                    }
                })
        }
    }
}
