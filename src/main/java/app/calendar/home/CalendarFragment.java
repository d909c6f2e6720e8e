/*
 * Shows a calendar with an expanded and a collapsed bar, a date picker and a list of fixed row
 * types, all for the date held by CalendarCache. onViewCreated binds the views, attaches the
 * adapter and the scroll listener, and sets the picker to the cached date. It subscribes to
 * CalendarRefreshEvent before the first reload. Each reload rebuilds the rows, then requests that
 * day's tab data. onDestroyView ends the subscription.
 */
package app.calendar.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.core.WnlCalendar;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.lib.base.bus.RxBus;
import app.lib.weather.R;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;
import app.lib.weather.wnl.event.CalendarRefreshEvent;
import app.lib.weather.wnl.widget.CalendarContainer;
import app.lib.weather.wnl.widget.picker.CalendarPicker;
import app.weather.api.WeatherApiManager;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 日历标签页：可展开收起的日历和按日期刷新的列表
 */
public class CalendarFragment extends Fragment {

    /**
     * 列表的行类型，与 CalendarMultiTypeAdapter 的顺序一致
     */
    private static final int[] ROW_TYPES = {
            1000, 1001, 2000, 2001, 1002, 1005, 1006, 1007, 1008, 1009, 1010, 1011, 2002, 1012};

    /**
     * Set in onViewCreated and null before it; reload reads expandedBar, collapsedBar and adapter,
     * so it must not run earlier.
     */
    public CalendarContainer calendarContainer;
    public TextView expandedBar;
    public TextView collapsedBar;
    public CalendarPicker calendarPicker;
    public RecyclerView recyclerView;
    public CalendarMultiTypeAdapter adapter;

    private Disposable refreshDisposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarContainer = view.findViewById(R.id.calendar_container);
        expandedBar = view.findViewById(R.id.tv_expanded_bar);
        collapsedBar = view.findViewById(R.id.tv_collapsed_bar);
        calendarPicker = view.findViewById(R.id.calendar_picker);
        recyclerView = view.findViewById(R.id.recycler_calendar);

        adapter = new CalendarMultiTypeAdapter();
        adapter.listener = new CalendarHostHolder(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        CalendarScrollListener scrollListener = new CalendarScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);

        // 点击横条展开或收起日历
        View.OnClickListener toggle = v -> {
            calendarContainer.setExpanded(!calendarContainer.isExpanded());
            // Passes the current scroll state to the listener right after the toggle, so it reacts
            // to the new expanded state without waiting for the list to scroll.
            scrollListener.onScrollStateChanged(recyclerView, recyclerView.getScrollState());
        };
        expandedBar.setOnClickListener(toggle);
        collapsedBar.setOnClickListener(toggle);

        WnlCalendar day = CalendarCache.getInstance().getCalendar();
        Calendar shown = Calendar.getInstance();
        // Converts through milliseconds to read year, month and day; Calendar.MONTH is zero-based,
        // so the third month reaches the picker as 2.
        shown.setTimeInMillis(day.getTimeInMillis());
        calendarPicker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH),
                shown.get(Calendar.DAY_OF_MONTH));
        calendarPicker.setCalendarPickListener(new CalendarPickHandler(this));

        // Each CalendarRefreshEvent triggers a reload; with no observeOn, reload runs on whichever
        // thread emits the event.
        refreshDisposable = RxBus.getInstance().subject
                .ofType(CalendarRefreshEvent.class)
                .subscribe(event -> reload());
        reload();
    }

    /**
     * 按缓存的日期刷新横条和列表，再加载当天的祈福和节日数据；加载失败时这两行只有标题
     */
    public void reload() {
        WnlCalendar day = CalendarCache.getInstance().getCalendar();
        expandedBar.setText(day.format("yyyy年MM月dd日 EEEE") + "  收起");
        collapsedBar.setText(day.format("MM月dd日") + " 农历" + day.getLunarDate() + "  展开");
        List<CalendarListItem> items = new ArrayList<>();
        // One row per entry of ROW_TYPES, in that order, all sharing the same day object; the 14
        // types give 14 rows.
        for (int type : ROW_TYPES) {
            items.add(new CalendarListItem(type, day));
        }
        adapter.setData(items);
        // The date is sent as yyyy-MM-dd; the callback captures items from this call, so a late
        // response writes only into the rows built here.
        WeatherApiManager.getInstance().getCalendarTab(day.format("yyyy-MM-dd"))
                .enqueue(new Callback<ApiResponse<CalendarTabBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CalendarTabBean>> call,
                            Response<ApiResponse<CalendarTabBean>> response) {
                        ApiResponse<CalendarTabBean> body = response.body();
                        // A missing body or data leaves the rows without tab data; otherwise every
                        // row gets the same CalendarTabBean object and the whole list is rebound.
                        if (body != null && body.getData() != null) {
                            for (CalendarListItem item : items) {
                                item.tab = body.getData();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CalendarTabBean>> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription so later refresh events no longer call reload on the views
        // of the destroyed layout.
        refreshDisposable.dispose();
    }
}
