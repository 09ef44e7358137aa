package com.lorratix.myxdu.model.main

import java.io.Serializable

/**
 * 体育锻炼打卡记录
 *
 * @property week 记录周次
 * @property place 打卡地点
 * @property time 打卡时间
 */
data class SportsPunch(var week: Int, var place: String?, var time: String?) : Serializable
