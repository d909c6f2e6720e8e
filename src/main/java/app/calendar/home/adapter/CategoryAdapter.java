/*
 * Shows category rows built from CalendarTabBean.DTOCategory items, each with an icon, a title and
 * a subtitle, and routes taps through ARouter. A tap on a "god" item chooses the invite, wish or
 * detail page from its god status and passes the god code. A "light" item opens the light detail
 * page for its existing wish, or the light wish page with the light code when it has no wish.
 * Items of any other type do nothing when tapped.
 */
package app.calendar.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import app.base.image.ImageLoader;
import app.lib.ui.adapter.BaseRecyclerAdapter;
import app.lib.ui.adapter.BaseViewHolder;
import app.lib.weather.R;

public class CategoryAdapter extends BaseRecyclerAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_calendar_category_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    /**
     * The three views are looked up once per inflated row and reused each time the row is
     * recycled.
     */
    public static class CategoryViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_sub_title);
        }

        @Override
        public void bindData(Object data, int position) {
            // Items must be DTOCategory, or the cast throws. A null item skips binding, so a
            // recycled row keeps its previous icon and text.
            CalendarTabBean.DTOCategory item = (CalendarTabBean.DTOCategory) data;
            if (item != null) {
                ImageLoader.loadImage(iconView, item.getImageUrl());
                setText(titleView, item.getLabel(), "");
                setText(subtitleView, item.getDescription(), "");
            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            CalendarTabBean.DTOCategory categoryData =
                    (CalendarTabBean.DTOCategory) data;
            if (categoryData != null) {
                // A null or unknown type matches neither literal, so the tap is ignored.
                if (TextUtils.equals("god", categoryData.getGodLightType())) {
                    // Status 2 opens the invite page, 1 opens the wish page, and any other value,
                    // such as 0 or 3, opens the detail page.
                    if (categoryData.getGodStatus() == 2) {
                        // 邀请
                        ARouter.getInstance().build("/pray/godInVite")
                                .withString("god_code", categoryData.getGodLightCode())
                                .navigation();
                    } else if (categoryData.getGodStatus() == 1) {
                        // 许愿
                        ARouter.getInstance().build("/pray/godWish")
                                .withString("god_code", categoryData.getGodLightCode())
                                .navigation();
                    } else {
                        // 详情
                        ARouter.getInstance().build("/pray/godDetail")
                                .withString("god_code", categoryData.getGodLightCode())
                                .navigation();
                    }
                } else if (TextUtils.equals("light", categoryData.getGodLightType())) {
                    // Only whether wish info is present decides the page. When it is present, its
                    // wish id is sent as an int extra instead of the light code.
                    if (categoryData.getWishInfo() != null) {
                        CalendarTabBean.DTOWishInfo wishInfo = categoryData.getWishInfo();
                        ARouter.getInstance().build("/pray/lightDetail")
                                .withInt("wish_id", wishInfo.getWishId())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/pray/lightWish")
                                .withString("light_code", categoryData.getGodLightCode())
                                .navigation();
                    }
                }
            }
        }
    }
}
