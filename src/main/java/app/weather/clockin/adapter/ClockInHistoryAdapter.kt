/*
 * Builds the rows of a clock-in history list. It inflates the history row layout, finds the icon,
 * date and time views by ID one after another, and wraps them in a generated binding for
 * ClockInHistoryViewHolder, which fills them for each item. If any lookup fails, it throws an
 * exception that names the first ID not found.
 */
package app.weather.clockin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.adapter.BaseRecyclerAdapter
import app.weather.R
import app.weather.databinding.ViewHolderClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory

/**
 * 打卡历史
 */
class ClockInHistoryAdapter :
    BaseRecyclerAdapter<DTOClockInHistory.DTOClockInHistoryList, ClockInHistoryViewHolder>() {

    /**
     * 创建ViewHolder
     *
     * @param parent ViewGroup
     * @param viewType Int
     * @return RecyclerView.ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.view_holder_clock_in_history, parent, false)
        // missingId is reassigned before each lookup. When a lookup returns null, it still holds
        // the ID that failed, so the exception at the end can name it.
        var missingId = R.id.img_icon
        val imgIcon = view.findViewById<ImageView>(missingId)
        if (imgIcon != null) {
            missingId = R.id.tv_date
            val tvDate = view.findViewById<TextView>(missingId)
            if (tvDate != null) {
                missingId = R.id.tv_time
                val tvTime = view.findViewById<TextView>(missingId)
                if (tvTime != null) {
                    // Reached only when all three views were found. The root cast to
                    // RelativeLayout throws ClassCastException if the layout root is another type.
                    return ClockInHistoryViewHolder(
                        ViewHolderClockInHistoryBinding(view as RelativeLayout, imgIcon, tvDate, tvTime)
                    )
                }
            }
        }
        // For example, a missing tv_time leaves missingId at R.id.tv_time, and getResourceName
        // puts its full name in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
