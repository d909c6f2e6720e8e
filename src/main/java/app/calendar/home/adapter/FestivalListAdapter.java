/*
 * Renders the festival list from FestivalListBean.FestivalListItem entries, one row per festival.
 * A row shows the name, the date formatted as year, month and day, a countdown in days, a separate
 * month and day-of-month block, and holiday text when present. Tapping a row opens the item's URL
 * in WebpageActivity with an empty title. Both the formatted date and the block come from the same
 * getDate millisecond value, and the block is split out with a Calendar in the default time zone.
 */
package app.calendar.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.web.WebpageActivity;
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean;

import shared.util.text.builder.StringBuilderHelper;
import app.lib.ui.adapter.BaseRecyclerAdapter;
import app.lib.ui.adapter.BaseViewHolder;
import app.lib.weather.R;
import app.util.time.format.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public class FestivalListAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_festival_list_item, parent, false);
        return new FestivalListViewHolder(itemView);
    }

    /**
     * All six TextViews are bound once in the constructor, and bindData only writes into them.
     */
    public static class FestivalListViewHolder extends BaseViewHolder {

        public TextView nameView;
        public TextView dateView;
        public TextView distanceView;

        public TextView dayOfMonthView;
        public TextView monthView;
        public TextView holidayView;

        public FestivalListViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_festival_name);
            dateView = itemView.findViewById(R.id.tv_festival_date);
            distanceView = itemView.findViewById(R.id.tv_festival_distance);
            dayOfMonthView = itemView.findViewById(R.id.tv_festival_day_of_month);
            monthView = itemView.findViewById(R.id.tv_festival_month);
            holidayView = itemView.findViewById(R.id.tv_holiday_numbers);
        }

        @Override
        public void bindData(Object data, int position) {
            // The cast throws unless the data is a FestivalListItem. A null item leaves the row's
            // earlier content in place.
            FestivalListBean.FestivalListItem item = (FestivalListBean.FestivalListItem) data;
            if (item != null) {
                setText(nameView, item.getFestival(), "");
                // 日期
                String date = DateFormatUtil.format(
                        new Date(item.getDate()),
                        "yyyy年MM月dd日");
                setText(dateView, date, "");
                // 倒计时
                if (item.getDistance() == 0) {
                    setText(distanceView, "今天", "");
                } else {
                    setText(distanceView, (item.getDistance()) + "天后", "");
                }
                // 块数据
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(item.getDate()));
                int day = calendar.get(Calendar.DATE);
                // The month field is zero-based, so December reads 11 and is shown as 12月.
                int month = calendar.get(Calendar.MONTH) + 1;
                setText(monthView, month + "月", "");
                setText(dayOfMonthView, String.valueOf(day), "");
                // 假期
                if (!TextUtils.isEmpty(item.getHolidayNumbers())) {
                    holidayView.setVisibility(View.VISIBLE);
                    setText(holidayView, item.getHolidayNumbers(), "");
                } else {
                    holidayView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            FestivalListBean.FestivalListItem festivalData =
                    (FestivalListBean.FestivalListItem) data;
            // The tap does nothing when the item or the view's context is null.
            if (festivalData != null) {
                Context context = itemView.getContext();
                String url = festivalData.getUrl();
                if (context != null) {
                    // StringBuilderHelper.newIntent receives the target WebpageActivity, the
                    // arg_url key and the URL, and arg_title is then set to an empty string.
                    Intent intent = StringBuilderHelper.newIntent(context, WebpageActivity.class,
                            "arg_url", url);
                    intent.putExtra("arg_title", "");
                    // A context that is not an Activity has no task to join, so the new-task flag
                    // is required before startActivity.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }
}
