package com.lanberia.library_weather.wnl.core.db.mdoel

/**
 * 数据库表模型的基类
 */
abstract class DBBaseModel
