/*
 * Holds one final reference per view of the activity_select_city layout, plus the root returned by
 * getRoot. The constructor only stores what it is given, with no lookup and no null check, so each
 * field is exactly the view the caller passed. Since every field is final, one binding serves one
 * inflated layout.
 */
package app.core.weather.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * activity_select_city 的视图绑定
 */
public final class ActivitySelectCityBinding {

    /**
     * Private, unlike the other views, so getRoot is the only way to reach it.
     */
    private final LinearLayout rootView;
    public final Button btRefresh;
    public final EditText etSearchCity;
    public final ImageView imgCityError;
    public final ImageView imgDel;
    public final ImageView imgSearch;
    public final LinearLayout linearError;
    public final LinearLayout linearSelectCity;
    public final RecyclerView recyclerCitySearchResult;
    public final RelativeLayout relCityContainer;
    public final RelativeLayout relSearch;
    public final RelativeLayout relSearchContainer;
    public final TabLayout tabLayoutSelectCity;
    public final TextView tvCancel;
    public final TextView tvNoResult;
    public final ViewPager viewPagerSelectCity;
    public final View weatherStatusBarView;

    /**
     * Arguments are assigned one to one in field order. Swapping two of the same type, such as the
     * three ImageViews or the three RelativeLayouts, compiles but binds the wrong views.
     */
    public ActivitySelectCityBinding(LinearLayout rootView, Button btRefresh, EditText etSearchCity,
            ImageView imgCityError, ImageView imgDel, ImageView imgSearch, LinearLayout linearError,
            LinearLayout linearSelectCity, RecyclerView recyclerCitySearchResult, RelativeLayout relCityContainer,
            RelativeLayout relSearch, RelativeLayout relSearchContainer, TabLayout tabLayoutSelectCity,
            TextView tvCancel, TextView tvNoResult, ViewPager viewPagerSelectCity, View weatherStatusBarView) {
        this.rootView = rootView;
        this.btRefresh = btRefresh;
        this.etSearchCity = etSearchCity;
        this.imgCityError = imgCityError;
        this.imgDel = imgDel;
        this.imgSearch = imgSearch;
        this.linearError = linearError;
        this.linearSelectCity = linearSelectCity;
        this.recyclerCitySearchResult = recyclerCitySearchResult;
        this.relCityContainer = relCityContainer;
        this.relSearch = relSearch;
        this.relSearchContainer = relSearchContainer;
        this.tabLayoutSelectCity = tabLayoutSelectCity;
        this.tvCancel = tvCancel;
        this.tvNoResult = tvNoResult;
        this.viewPagerSelectCity = viewPagerSelectCity;
        this.weatherStatusBarView = weatherStatusBarView;
    }

    /**
     * Returns the LinearLayout passed first to the constructor.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
