package com.lanberia.library_base.http.data

/**
 * 接口返回的统一结构 {code, msg, data}
 */
class ApiResponse<T> {

    /**
     * 业务状态码
     */
    var code: Int = 0

    /**
     * 提示信息
     */
    var msg: String? = null

    /**
     * 数据
     */
    var data: T? = null
}
