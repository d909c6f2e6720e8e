/*
 * Shows one ranking entry: a rank number derived from the adapter position, plus the avatar,
 * nickname and value from a DTORanking item.
 */
package app.weather.clockin.adapter

import app.base.adapter.BaseViewHolder
import app.base.image.ImageLoader
import app.weather.databinding.ViewHolderClockInRankingBinding
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking

/**
 * 打卡排行榜
 */
class ClockInRankingViewHolder(
    viewBinding: ViewHolderClockInRankingBinding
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
        // The rank text is position + 4, so position 0 shows "4". It is set even for a null item,
        // while the other views keep their previous contents.
        val data = itemData as DTOClockInRanking.DTORanking?

        binding.tvRanking.text = (position + 4).toString()
        if (data != null) {
            ImageLoader.loadImage(
                binding.imgAvatar,
                data.avatar
            )
            // A null nickname or value becomes empty text, so a reused row does not keep an
            // earlier entry's text.
            binding.tvUserName.text = data.nickName ?: ""
            binding.tvDesc.text = data.value ?: ""
        }
    }
}
