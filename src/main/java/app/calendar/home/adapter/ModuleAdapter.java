/*
 * Shows prayer module tiles from CalendarTabBean.DTOModule items, each with an icon and a title on
 * one of four backgrounds that repeat by position. Taps are routed through ARouter in the same way
 * as the category rows. For a "god" module, its god status chooses the invite, wish or detail
 * route, and its god code is passed along. For a "light" module, an attached wish opens the light
 * detail by wish id, and no wish opens the light wish route with the light code.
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

public class ModuleAdapter extends BaseRecyclerAdapter {

    public static String tag;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_calendar_module_item, parent, false);
        return new ModuleViewHolder(itemView);
    }

    public static class ModuleViewHolder extends BaseViewHolder {

        public ImageView iconView;
        public TextView titleView;

        /**
         * The icon and title views are looked up once here and reused whenever the tile is
         * rebound.
         */
        public ModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        @Override
        public void bindData(Object data, int position) {
            // The data must be a DTOModule, or the cast throws. A null module skips binding,
            // including the background.
            CalendarTabBean.DTOModule module = (CalendarTabBean.DTOModule) data;
            if (module != null) {
                ImageLoader.loadImage(iconView, module.getImageUrl());
                setText(titleView, module.getTitle(), "");
                // The position cycles through the four shapes. For example, position 5 gives 5 % 4
                // = 1, which selects module_2. A negative position such as -1 matches no case and
                // keeps the old background.
                switch (position % 4) {
                    case 0:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_1);
                        break;
                    case 1:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_2);
                        break;
                    case 2:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_3);
                        break;
                    case 3:
                        itemView.setBackgroundResource(R.drawable.shape_calendar_pray_module_4);
                        break;
                }
            }
        }

        @Override
        public void onItemClick(Object data, int position) {
            CalendarTabBean.DTOModule item = (CalendarTabBean.DTOModule) data;
            if (item != null) {
                // A module whose type is neither "god" nor "light", or is null, ignores taps.
                if (TextUtils.equals("god", item.getGodLightType())) {
                    // Status 2 opens the invite page, 1 opens the wish page, and every other
                    // status opens the detail page.
                    if (item.getGodStatus() == 2) {
                        // 邀请
                        ARouter.getInstance().build("/pray/godInVite")
                                .withString("god_code", item.getGodLightCode())
                                .navigation();
                    } else if (item.getGodStatus() == 1) {
                        // 许愿
                        ARouter.getInstance().build("/pray/godWish")
                                .withString("god_code", item.getGodLightCode())
                                .navigation();
                    } else {
                        // 详情
                        ARouter.getInstance().build("/pray/godDetail")
                                .withString("god_code", item.getGodLightCode())
                                .navigation();
                    }
                } else if (TextUtils.equals("light", item.getGodLightType())) {
                    // Only the presence of wish info chooses between the two light pages. Its wish
                    // id goes as an int extra, and the other page gets the light code as a string.
                    if (item.getWishInfo() != null) {
                        CalendarTabBean.DTOWishInfo wishInfo = item.getWishInfo();
                        ARouter.getInstance().build("/pray/lightDetail")
                                .withInt("wish_id", wishInfo.getWishId())
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/pray/lightWish")
                                .withString("light_code", item.getGodLightCode())
                                .navigation();
                    }
                }
            }
        }
    }
}
