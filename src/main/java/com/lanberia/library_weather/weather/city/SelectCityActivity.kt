/*
 * Lets the user choose a city. The layout is inflated by hand into a binding, and the city list is
 * requested through ApiManager with a CityCallback that is given the view model. The view model's
 * cityData and searchResults LiveData drive onCityLoaded and onSearchResultChanged. When the
 * screen is opened with ARG_FROM_SPLASH set to true, it hides cancel, asks for location
 * permission, and goes to the weather screen once location succeeds and CityCache holds at least
 * one city. Otherwise cancel navigates to the weather screen and finishes.
 */
package com.lanberia.library_weather.weather.city

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_ui.PermissionTipsView
import com.lanberia.library_weather.location.LocationViewModel
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import app.core.base.ui.BaseActivity
import app.ad.stat.AnalyticsReporter
import app.ad.stat.AnalyticsEvent
import app.core.widget.pager.CityPagerAdapter
import app.core.weather.R
import app.core.weather.RouterHolder
import app.core.weather.databinding.ActivitySelectCityBinding
import app.core.weather.permission.PermissionRequester
import app.core.weather.api.ApiManager
import app.core.weather.router.DefaultNavigator
import app.core.weather.page.city.CityClickListener
import app.core.weather.page.city.LocationPermissions
import app.core.weather.page.city.SearchTextWatcher
import app.core.weather.page.city.adapter.CitySearchAdapter
import app.core.weather.page.city.cache.CityCache
import app.core.weather.page.city.viewmodel.CityCallback
import app.core.weather.page.city.viewmodel.SelectCityViewModel
import permissions.dispatcher.PermissionUtils
import retrofit2.Call
import java.io.Serializable

class SelectCityActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key that is read as a boolean, defaulting to false when it is absent.
         */
        const val ARG_FROM_SPLASH = "arg_from_splash"
        /**
         * This same code is passed to PermissionTipsView.show and requestPermissions, and is
         * matched in onRequestPermissionsResult, so all three must stay in agreement.
         */
        private const val LOC_PERMISSION_REQUEST_CODE = 2
    }

    /**
     * These fields stay null until onCreate sets them, which is why every access goes through safe
     * calls.
     */
    private var binding: ActivitySelectCityBinding? = null
    private var viewModel: SelectCityViewModel? = null
    private var pagerAdapter: CityPagerAdapter? = null
    private var searchAdapter: CitySearchAdapter? = null
    /**
     * Decides cancel visibility, whether permission is requested, the analytics value and
     * automatic navigation after location.
     */
    private var fromSplash: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before anything else because loadCityData does nothing while
        // it is null.
        viewModel = ViewModelProvider(this).get(SelectCityViewModel::class.java)

        // 绑定视图，缺少必需的视图时抛出异常
        val rootView = layoutInflater.inflate(R.layout.activity_select_city, null, false)
        // Fails at startup with the missing resource name instead of passing a null view into the
        // binding; T is inferred from each constructor parameter type.
        fun <T : View> requireView(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        // The argument order must match the binding constructor's parameter order exactly, since
        // each requireView call takes its type from its position.
        binding = ActivitySelectCityBinding(
            rootView as LinearLayout,
            requireView(R.id.bt_refresh),
            requireView(R.id.et_search_city),
            requireView(R.id.img_city_error),
            requireView(R.id.img_del),
            requireView(R.id.img_search),
            requireView(R.id.linear_error),
            requireView(R.id.linear_select_city),
            requireView(R.id.recycler_city_search_result),
            requireView(R.id.rel_city_container),
            requireView(R.id.rel_search),
            requireView(R.id.rel_search_container),
            requireView(R.id.tab_layout_select_city),
            requireView(R.id.tv_cancel),
            requireView(R.id.tv_no_result),
            requireView(R.id.view_pager_select_city),
            requireView(R.id.weather_status_bar_view)
        )
        setContentView(binding?.root)


        intent?.also {
            // When there is no intent, fromSplash keeps its default of false.
            fromSplash = it.getBooleanExtra(ARG_FROM_SPLASH, false)
        }

        // 是否需要跳过
        if (fromSplash) {
            binding?.tvCancel?.visibility = View.GONE
        } else {
            binding?.tvCancel?.visibility = View.VISIBLE
        }

        // The observers are tied to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel?.also { vm ->
            vm.cityData.observe(this) { data -> onCityLoaded(data) }
            vm.searchResults.observe(this) { results -> onSearchResultChanged(results) }
        }

        // Location results are observed on the class itself rather than on an instance, so any
        // caller of startLocation can trigger onLocationChanged here.
        LocationViewModel.locationChanged.observe(this) { result ->
            onLocationChanged(result)
        }

        binding?.tvCancel?.setOnClickListener { onCancelClick(it) }
        binding?.btRefresh?.setOnClickListener { onRetryClick(it) }

        binding?.imgDel?.setOnClickListener { onClearClick(it) }
        // Clearing the field through imgDel also passes through this watcher.
        binding?.etSearchCity?.addTextChangedListener(SearchTextWatcher(this))

        searchAdapter = CitySearchAdapter().also {
            it.setOnCityClickListener(CityClickListener(this))
        }
        binding?.recyclerCitySearchResult?.apply {
            layoutManager = LinearLayoutManager(this@SelectCityActivity)
            adapter = searchAdapter
        }

        // Runs after the observers and search adapter are set up, so the first result has
        // somewhere to go.
        loadCityData()

        // 定位
        if (fromSplash) {
            // Both content and onNegative lead to requestLocationPermission, so declining the tip
            // still moves on to the permission step; cancelling it does nothing.
            PermissionRequester.requestWithTips(
                this,
                false,
                content = { requestLocationPermission() },
                onNegative = { requestLocationPermission() },
                onCancel = {},
                onShow = {},
                onDismiss = {}
            )
        }

        // Colours the status bar placeholder view white with dark icons.
        ImmersionBar.with(this)
            .statusBarView(binding?.weatherStatusBarView)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()


        // 统计
        AnalyticsReporter.report(AnalyticsEvent().apply {
            eventName = "page_weather_select_city"
            put("from_splash", "$fromSplash")
        })
    }

    // 请求定位权限
    private fun requestLocationPermission() {
        // The tips view is shown first; it is dismissed at once if permission is already held,
        // otherwise it stays until onRequestPermissionsResult.
        PermissionTipsView.show(this, LOC_PERMISSION_REQUEST_CODE)

        if (PermissionUtils.hasSelfPermissions(this, *LocationPermissions.permissions)) {
            LocationViewModel.startLocation(this)
            PermissionTipsView.dismiss(this)
        } else {
            ActivityCompat.requestPermissions(this, LocationPermissions.permissions, LOC_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Both outcomes dismiss the tips view; location starts only when verifyPermissions reports
     * every result as granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOC_PERMISSION_REQUEST_CODE -> {
                when (PermissionUtils.verifyPermissions(*grantResults)) {
                    true -> {
                        LocationViewModel.startLocation(this)
                        PermissionTipsView.dismiss(this)
                    }
                    else -> PermissionTipsView.dismiss(this)
                }
            }
        }
    }

    /**
     * Uses the registered navigator if there is one, otherwise a DefaultNavigator, then closes
     * this screen.
     */
    private fun onCancelClick(view: View?) {
        (RouterHolder.navigator ?: DefaultNavigator()).navigateToWeather(this)
        finish()
    }

    /**
     * Retries the same request; the outcome arrives again through the cityData observer.
     */
    private fun onRetryClick(view: View?) {
        loadCityData()
    }


    /**
     * Null data shows the error layout with its refresh button; non-null data shows the selector
     * and builds both tabs.
     */
    private fun onCityLoaded(data: DTOSelectCity?) {
        data?.let {
            binding?.linearSelectCity?.visibility = View.VISIBLE
            binding?.linearError?.visibility = View.GONE

            // 热门
            val hotCityList = it.hotAreaInfo
            // 全部
            val areaInfoList = it.areaInfo

            val fragments = listOf(
                HotCityFragment().apply {
                    arguments = Bundle().apply {
                        // Both fragments read their list under the same key "arg_city".
                        putSerializable("arg_city", hotCityList as Serializable)
                    }
                },

                LevelCityFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("arg_city", areaInfoList as Serializable)
                    }
                }
            )

            // Titles pair with fragments by index: tab 0 is hot cities, tab 1 is step-by-step
            // selection.
            val titles = listOf(
                "热门城市",
                "逐级选择"
            )

            // A new adapter is built each time data arrives, for example after a retry.
            pagerAdapter = CityPagerAdapter(supportFragmentManager, fragments, titles)

            binding?.viewPagerSelectCity?.adapter = pagerAdapter
            binding?.tabLayoutSelectCity?.isLongClickable = false

            // Called after the adapter is set, so the tabs are created from the pager's titles.
            binding?.tabLayoutSelectCity?.setupWithViewPager(binding?.viewPagerSelectCity)
        } ?: run {
            binding?.linearSelectCity?.visibility = View.GONE
            binding?.linearError?.visibility = View.VISIBLE
        }
    }

    private fun onSearchResultChanged(searchResult: List<DTOAreaInfo>?) {
        // A null list and an empty list both show the no-result text.
        when (searchResult.isNullOrEmpty()) {
            true -> {
                binding?.tvNoResult?.visibility = View.VISIBLE
                binding?.recyclerCitySearchResult?.visibility = View.GONE
            }
            else -> {
                binding?.tvNoResult?.visibility = View.GONE
                binding?.recyclerCitySearchResult?.visibility = View.VISIBLE
            }
        }

        // The adapter receives the list as is, including null.
        searchAdapter?.also { it.setData(searchResult) }
    }

    /**
     * 加载城市数据
     */
    fun loadCityData() {
        viewModel?.also {
            val call: Call<ApiResponse<DTOSelectCity>>? = ApiManager.apiService.selectCity()
            call?.enqueue(CityCallback(it))
        }
    }

    private fun onClearClick(view: View?) {
        // Setting empty text fires SearchTextWatcher like any other edit.
        binding?.etSearchCity?.setText("")
    }

    /**
     * A null value is ignored. Navigation needs all three conditions: opened from splash, a cache
     * count above 0, and success true. For example, a successful location with an empty CityCache
     * keeps the user here.
     */
    private fun onLocationChanged(success: Boolean?) {
        success?.also {
            if (fromSplash && CityCache.count() > 0 && it) {
                (RouterHolder.navigator ?: DefaultNavigator()).navigateToWeather(this)
                finish()
            }
        }
    }
}
