/*
 * Fills one history row from a DTOClockInHistoryList item: the date and time text, plus an icon
 * chosen by the event code.
 */
package app.weather.clockin.adapter

import android.view.View
import app.base.adapter.BaseViewHolder
import app.weather.R
import app.weather.databinding.ViewHolderClockInHistoryBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory

/**
 * 打卡历史
 */
class ClockInHistoryViewHolder(
    viewBinding: ViewHolderClockInHistoryBinding
) : BaseViewHolder(
    viewBinding.root
) {
    var binding = viewBinding

    /**
     * 绑定数据
     *
     * @param itemData
     * @param position
     */
    override fun bindData(itemData: Any?, position: Int) {
        // A null item returns early and leaves whatever the recycled row showed before. A non-null
        // item of another type throws ClassCastException.
        val data = itemData as DTOClockInHistory.DTOClockInHistoryList? ?: return

        binding.tvDate.text = data.date
        binding.tvTime.text = data.time
        // Event 1 shows the morning icon and 2 the night icon; any other value sets GONE, so the
        // icon takes no space. Every branch sets visibility, so a row that was hidden before is
        // shown again when it is reused.
        when (data.event) {
            1 -> {
                binding.imgIcon.visibility = View.VISIBLE
                binding.imgIcon.setImageResource(R.drawable.ic_clock_in_morning)
            }
            2 -> {
                binding.imgIcon.visibility = View.VISIBLE
                binding.imgIcon.setImageResource(R.drawable.ic_clock_in_night)
            }
            else -> {
                binding.imgIcon.visibility = View.GONE
            }
        }
    }

}
