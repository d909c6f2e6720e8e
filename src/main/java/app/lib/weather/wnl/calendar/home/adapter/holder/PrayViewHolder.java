/*
 * Row with two inner lists filled from the item's tab: categories in a vertical list and modules
 * in a four-column grid.
 */
package app.lib.weather.wnl.calendar.home.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.calendar.home.adapter.CalendarMultiTypeAdapter;
import app.calendar.home.adapter.CategoryAdapter;
import app.calendar.home.adapter.ModuleAdapter;
import app.lib.weather.R;
import app.lib.weather.wnl.calendar.home.adapter.model.CalendarListItem;

/**
 * 祈福点灯：分类列表和模块宫格
 */
public class PrayViewHolder extends CalendarMultiTypeAdapter.CalendarBaseViewHolder {

    /**
     * Both adapters are created once per row and reused on each bind.
     */
    public final CategoryAdapter categoryAdapter = new CategoryAdapter();
    public final ModuleAdapter moduleAdapter = new ModuleAdapter();

    public PrayViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView categoryView = itemView.findViewById(R.id.recycler_category);
        categoryView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        categoryView.setAdapter(categoryAdapter);
        RecyclerView moduleView = itemView.findViewById(R.id.recycler_module);
        // Four cells per grid row; for example, nine modules fill three grid rows, the last
        // holding one cell.
        moduleView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        moduleView.setAdapter(moduleAdapter);
    }

    @Override
    public void bindData(Object data, int position) {
        // A row whose item has no tab passes null to both adapters.
        CalendarTabBean tab = ((CalendarListItem) data).tab;
        categoryAdapter.setData(tab == null ? null : tab.getCategories());
        // Categories and modules are set one after the other from the same tab.
        moduleAdapter.setData(tab == null ? null : tab.getModules());
    }
}
