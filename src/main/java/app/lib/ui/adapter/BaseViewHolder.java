/*
 * Base row holder: subclasses fill the row in bindData, can react to taps in onItemClick, and use
 * setText to show a fallback for empty text.
 */
package app.lib.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目基类
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * 绑定数据
     */
    public abstract void bindData(Object data, int position);

    /**
     * 点击条目
     */
    public void onItemClick(Object data, int position) {
    }

    /**
     * 设置文字，为空时用默认文字
     */
    public void setText(TextView view, String text, String defaultText) {
        // A null view is skipped; null or empty text shows defaultText instead.
        if (view != null) {
            view.setText(TextUtils.isEmpty(text) ? defaultText : text);
        }
    }
}
