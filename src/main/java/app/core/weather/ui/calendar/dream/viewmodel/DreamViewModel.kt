package app.core.weather.ui.calendar.dream.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail

/**
 * 解梦详情数据
 */
class DreamViewModel : ViewModel() {

    /**
     * 加载到的解梦详情
     */
    val detailLiveData = MutableLiveData<DTODreamDetail?>()
}
