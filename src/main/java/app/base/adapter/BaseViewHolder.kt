package app.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项基类
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * 绑定数据
     */
    abstract fun bindData(itemData: Any?, position: Int)
}
