package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

// 八字人元司令
data class BaziRenyuanSiling(
  @SerializedName("month_zhi")
  val monthZhi: String? = null,
  val jieqi: String? = null,
  @SerializedName("jieqi_time")
  val jieqiTime: String? = null,
  @SerializedName("elapsed_days")
  val elapsedDays: Int? = null,
  @SerializedName("elapsed_hours")
  val elapsedHours: Int? = null,
  val gan: String? = null,
  val wuxing: String? = null,
  val text: String? = null,
  val caliber: String? = null,
)
