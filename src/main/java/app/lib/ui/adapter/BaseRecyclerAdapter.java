/*
 * Base adapter that keeps its own copy of the items, binds each one through
 * BaseViewHolder.bindData, and sends taps on a row to that holder's onItemClick. Subclasses create
 * the holders.
 */
package app.lib.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据，绑定时交给 BaseViewHolder，点击条目回调 onItemClick
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A private copy: later changes to the caller's list show up only after setData is called
     * again.
     */
    private final List<Object> data = new ArrayList<>();

    /**
     * 设置数据并刷新
     */
    public void setData(List<?> list) {
        // null clears the list.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bindData(item, position);
        // Set again on each bind, so the tap reports the item and position from the latest bind.
        holder.itemView.setOnClickListener((View v) -> holder.onItemClick(item, position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made by a subclass must extend BaseViewHolder, or this cast throws
        // ClassCastException.
        onBindViewHolder((BaseViewHolder) holder, position);
    }
}
