/*
 * News row; it binds no data and has an empty listener type.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;

/**
 * 新闻
 */
public class NewsListViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    /**
     * Public and settable by the host.
     */
    public NewsListListener listener;

    public NewsListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
    }

    /**
     * 新闻列表的宿主回调
     */
    public interface NewsListListener {
    }
}
