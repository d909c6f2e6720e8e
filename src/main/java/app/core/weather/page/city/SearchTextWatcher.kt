/*
 * Reacts to edits in the search box. After each change it trims the text, shows or hides the
 * result container and the clear button, and passes the text to the activity's
 * SelectCityViewModel.
 */
package app.core.weather.page.city

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.core.weather.R
import app.core.weather.page.city.viewmodel.SelectCityViewModel

/**
 * 搜索框输入: 有文字时显示搜索结果和清除按钮并搜索, 没有文字时收起
 */
class SearchTextWatcher(private val activity: AppCompatActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string, and text of only spaces counts as empty.
        val text = s?.toString()?.trim().orEmpty()
        val visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        // The safe call skips the change quietly if the view is not in the activity's layout.
        activity.findViewById<View>(R.id.rel_search_container)?.visibility = visibility
        activity.findViewById<View>(R.id.img_del)?.visibility = visibility
        // ViewModelProvider(activity) returns the instance scoped to this activity, so results go
        // to the same LiveData that any other holder of that instance sees. Empty text makes
        // search clear the results.
        ViewModelProvider(activity).get(SelectCityViewModel::class.java).search(text)
    }
}
