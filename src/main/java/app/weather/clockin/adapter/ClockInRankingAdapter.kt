/*
 * Creates the rows of the clock-in ranking list. It inflates the ranking row layout, then finds
 * the avatar, description, rank and user name views in that order. All four go into a binding that
 * is passed to ClockInRankingViewHolder. The first lookup that returns null stops the chain and
 * leads to an exception naming that ID.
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
import app.weather.databinding.ViewHolderClockInRankingBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking

/**
 * 打卡排行榜
 */
class ClockInRankingAdapter : BaseRecyclerAdapter<DTOClockInRanking.DTORanking, ClockInRankingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent.context
        ).inflate(R.layout.view_holder_clock_in_ranking, parent, false)
        // missingId is reassigned before each lookup, so when the chain breaks it names the view
        // that was not found.
        var missingId = R.id.img_avatar
        val imgAvatar = view.findViewById<ImageView>(missingId)
        if (imgAvatar != null) {
            missingId = R.id.tv_desc
            val tvDesc = view.findViewById<TextView>(missingId)
            if (tvDesc != null) {
                missingId = R.id.tv_ranking
                val tvRanking = view.findViewById<TextView>(missingId)
                if (tvRanking != null) {
                    missingId = R.id.tv_user_name
                    val tvUserName = view.findViewById<TextView>(missingId)
                    if (tvUserName != null) {
                        // Reached only when all four views exist. The root must be a
                        // RelativeLayout, or the cast throws.
                        return ClockInRankingViewHolder(
                            ViewHolderClockInRankingBinding(
                                view as RelativeLayout,
                                imgAvatar,
                                tvDesc,
                                tvRanking,
                                tvUserName
                            )
                        )
                    }
                }
            }
        }
        // For example, if tv_ranking is absent, missingId still holds R.id.tv_ranking, and its
        // full resource name ends up in the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
