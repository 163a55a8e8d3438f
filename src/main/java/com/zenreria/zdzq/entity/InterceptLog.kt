package com.zenreria.zdzq.entity

/**
 * 拦截日志
 * @property phoneNum 电话号码
 * @property date 时间
 * @property type 类型
 */
data class InterceptLog(
    var phoneNum: String,
    var date: String,
    var type: String?,
)
