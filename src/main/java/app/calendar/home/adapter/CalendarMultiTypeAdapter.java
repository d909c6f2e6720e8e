/*
 * Builds the calendar home list from CalendarListItem rows of mixed kinds. getItemViewType reads
 * each row's type code, and onCreateViewHolder maps that code to a layout and a holder class.
 * Binding is passed to the base adapter after the holder is cast to CalendarBaseViewHolder. The
 * news row gets the listener field when its holder is created. The history row is built from its
 * view binding and fails at once if a child view is absent. Any code not listed gets an empty
 * placeholder row.
 */
package app.calendar.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.lib.ui.adapter.BaseRecyclerAdapter;
import app.lib.ui.adapter.BaseViewHolder;
import app.lib.weather.R;
import app.lib.weather.databinding.ViewHolderCalendarHistoryBinding;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;
import app.lib.weather.wnl.calendar.home.adapter.holder.LunarViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.NotepadViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.PrayViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.ToolsAdViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.ToolsViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.CalendarViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.NewsListViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.NativeAdViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.ConstellationViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.FestivalCardViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.HistoryViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.AdBannerViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.HourYiJiViewHolder;
import app.lib.weather.wnl.calendar.home.adapter.holder.AdViewHolder;

public class CalendarMultiTypeAdapter extends BaseRecyclerAdapter {

    /**
     * This is copied into each NewsListViewHolder only when that holder is created. Set it before
     * the list lays out its news rows, because holders made earlier keep the value they were
     * given.
     */
    public NewsListViewHolder.NewsListListener listener;

    @Override
    public int getItemViewType(int position) {
        // Every item must be a CalendarListItem, or the cast throws. A null item falls back to the
        // base adapter's view type.
        CalendarListItem item = (CalendarListItem) getItem(position);
        if (item != null) {
            return item.type;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every holder that reaches binding must be a CalendarBaseViewHolder, or this cast throws
        // ClassCastException.
        super.onBindViewHolder((CalendarBaseViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This overload applies the same cast as the one above, so both binding paths call the
        // base class with the typed holder.
        super.onBindViewHolder((CalendarBaseViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Codes in the 1000 range are content rows and codes in the 2000 range are ad rows. Any
        // other value, including a null item's fallback type, ends in the final else branch.
        if (1000 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar, parent, false);
            holder = new CalendarViewHolder(itemView);
        }
        // 头部 - 农历
        else if (1001 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_lunar, parent, false);
            holder = new LunarViewHolder(itemView);
        }
        // 广告
        else if (2000 == viewType) {
            // Types 2000, 2001 and 2002 share the view_holder_ad layout but each gets its own
            // holder class.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_ad, parent, false);
            holder = new AdViewHolder(itemView);
        }
        // 广告
        else if (2001 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_ad, parent, false);
            holder = new NativeAdViewHolder(itemView);
        }
        // 星座
        else if (1002 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_constellation, parent, false);
            holder = new ConstellationViewHolder(itemView);
        }
        // 新闻
        else if (1005 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_news_list, parent, false);
            holder = new NewsListViewHolder(itemView);
            ((NewsListViewHolder) holder).listener = listener;
        }
        // 节假日
        else if (1006 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_festival, parent, false);
            holder = new FestivalCardViewHolder(itemView);
        }
        // 工具广告
        else if (1007 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_tools_ad, parent, false);
            holder = new ToolsAdViewHolder(itemView);
        }
        // 祈福点灯
        else if (1008 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_pray, parent, false);
            holder = new PrayViewHolder(itemView);
        }
        // 时辰宜忌
        else if (1009 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_hour_yi_ji, parent, false);
            holder = new HourYiJiViewHolder(itemView);
        }
        // 记事本
        else if (1010 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_notepad, parent, false);
            holder = new NotepadViewHolder(itemView);
        }
        // 工具
        else if (1011 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_tools, parent, false);
            holder = new ToolsViewHolder(itemView);
        }
        // 广告
        else if (2002 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_ad, parent, false);
            holder = new AdBannerViewHolder(itemView);
        }
        // 历史上的今天
        else if (1012 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_history, parent, false);
            // 记录当前查找的 id，缺失时用于报错
            int missingId = R.id.recycler_history;
            RecyclerView recyclerHistory = itemView.findViewById(missingId);
            if (recyclerHistory != null) {
                missingId = R.id.tv_history;
                TextView historyView = itemView.findViewById(missingId);
                if (historyView != null) {
                    // This cast requires the root of view_holder_calendar_history to be a
                    // LinearLayout, or it throws ClassCastException.
                    LinearLayout rootLayout = (LinearLayout) itemView;
                    ViewHolderCalendarHistoryBinding binding =
                            new ViewHolderCalendarHistoryBinding(rootLayout, recyclerHistory, historyView);
                    // This branch returns directly and never reaches the shared return below.
                    return new HistoryViewHolder(binding);
                }
            }
            String message = "Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId));
            // The exception is reached only when one of the two lookups returns null.
            throw new NullPointerException(message);
        }
        else {
            // 空数据
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_calendar_empty, parent, false);
            // The fallback row has a holder that binds nothing, so unknown types still inflate
            // without throwing.
            holder = new EmptyViewHolder(itemView);
        }
        return holder;
    }

    /**
     * This is the shared base typed on CalendarListItem that both onBindViewHolder overloads cast
     * to.
     */
    public static abstract class CalendarBaseViewHolder extends BaseViewHolder<CalendarListItem> {

        public CalendarBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * bindData is empty, so the row shows its layout exactly as inflated.
     */
    public static class EmptyViewHolder extends CalendarBaseViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data, int position) {
        }
    }

}
