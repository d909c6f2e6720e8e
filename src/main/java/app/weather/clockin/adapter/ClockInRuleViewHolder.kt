/*
 * Shows one rule string with a 1-based index taken from the adapter position, so position 0 shows
 * "1".
 */
package app.weather.clockin.adapter

import app.base.adapter.BaseViewHolder
import app.weather.databinding.ViewHolderClockInRuleBinding

/**
 * 打卡规则
 */
class ClockInRuleViewHolder(viewBinding: ViewHolderClockInRuleBinding) : BaseViewHolder(viewBinding.root) {
    var binding = viewBinding

    /**
     * 绑定数据
     *
     * @param itemData
     * @param position
     */
    override fun bindData(itemData: Any?, position: Int) {
        // A null item sets null content text, which TextView shows as empty. The index is still
        // set.
        val data = itemData as String?
        binding.tvIndex.text = (position + 1).toString()
        binding.tvContent.text = data
    }
}
