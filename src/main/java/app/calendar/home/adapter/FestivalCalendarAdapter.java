/*
 * Lists upcoming festivals from CalendarTabBean.CalendarFestivalBean items. Each row shows the
 * name, the full date, a countdown, a month-and-day block and optional holiday text. Tapping a row
 * opens the festival's URL in WebpageActivity. The date is read as epoch milliseconds twice: once
 * for the formatted string and once through a Calendar in the default time zone for the block.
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
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import shared.util.text.builder.StringBuilderHelper;
import app.lib.ui.adapter.BaseRecyclerAdapter;
import app.lib.ui.adapter.BaseViewHolder;
import app.lib.weather.R;
import app.util.time.format.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;

public class FestivalCalendarAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_calendar_festival_item, parent, false);
        return new CalendarFestivalViewHolder(itemView);
    }

    /**
     * The six views are found once per inflated row and reused when the row is rebound.
     */
    public static class CalendarFestivalViewHolder extends BaseViewHolder {

        public TextView nameView;
        public TextView dateView;
        public TextView distanceView;

        public TextView dayOfMonthView;
        public TextView monthView;
        public TextView holidayView;

        public CalendarFestivalViewHolder(@NonNull View itemView) {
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
            CalendarTabBean.CalendarFestivalBean festivalData =
                    (CalendarTabBean.CalendarFestivalBean) data;
            // A null item skips every step, so a recycled row keeps the previous festival's text.
            if (festivalData != null) {
                setText(nameView, festivalData.getFestival(), "");
                // 日期
                String date = DateFormatUtil.format(
                        new Date(festivalData.getDate()),
                        "yyyy年MM月dd日");
                setText(dateView, date, "");
                // 倒计时
                if (festivalData.getDistance() == 0) {
                    setText(distanceView, "今天", "");
                } else {
                    setText(distanceView, festivalData.getDistance() + "天后", "");
                }
                // 块数据
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(festivalData.getDate()));
                int day = calendar.get(Calendar.DATE);
                // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12, and January shows as
                // 1月.
                int month = calendar.get(Calendar.MONTH) + 1;
                setText(monthView, month + "月", "");
                setText(dayOfMonthView, String.valueOf(day), "");
                // 假期
                if (!TextUtils.isEmpty(festivalData.getHolidayNums())) {
                    holidayView.setVisibility(View.VISIBLE);
                    setText(holidayView, festivalData.getHolidayNums(), "");
                } else {
                    holidayView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            CalendarTabBean.CalendarFestivalBean festivalData =
                    (CalendarTabBean.CalendarFestivalBean) data;
            // Nothing happens on a null item or a null context.
            if (festivalData != null) {
                Context context = itemView.getContext();
                String url = festivalData.getUrl();
                if (context != null) {
                    // The context, WebpageActivity, the arg_url key and the URL are handed to
                    // StringBuilderHelper.newIntent, and an empty arg_title is added afterwards.
                    Intent intent = StringBuilderHelper.newIntent(context, WebpageActivity.class,
                            "arg_url", url);
                    intent.putExtra("arg_title", "");
                    // Starting an activity from a context that is not an Activity needs
                    // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }
}
