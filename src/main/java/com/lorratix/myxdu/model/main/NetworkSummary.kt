package com.lorratix.myxdu.model.main

import java.io.Serializable

/**
 * 网络流量汇总数据
 *
 * @property used 已用流量
 * @property total 总流量，默认为10GB
 * @property remain 剩余流量
 * @property amount 消费金额
 * @property balance 账户余额
 * @property packageName 套餐名称
 * @property checkoutDate 计费日期
 */
data class NetworkSummary @JvmOverloads constructor(
    val used: Double,
    val total: Double = 10 * 1024 * 1024 * 1024.0,
    val remain: String,
    private val amount: Double,
    private val balance: Double,
    val packageName: String,
    val checkoutDate: String
) : Serializable
