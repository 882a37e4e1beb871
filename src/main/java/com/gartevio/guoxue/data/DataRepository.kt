/*
 * Keeps the shensha list the last successful bazi chart reported (name and group of each star),
 * so the settings screens can list them before any chart is drawn in this run. Stored as JSON in
 * SharedPreferences `gx_bazi_data`; init loads it once at startup.
 */
package com.gartevio.guoxue.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DataRepository {
    private const val PREFS = "gx_bazi_data"
    private const val KEY_SHENSHA_META = "shensha_meta"
    private val gson = Gson()
    private var prefs: SharedPreferences? = null

    /** 最近一次排盘返回的神煞列表；未排过盘时为空。 */
    @Volatile
    var shenshaMetas: List<BaziShenshaMeta> = emptyList()
        private set

    fun init(context: Context) {
        val p = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs = p
        shenshaMetas = p.getString(KEY_SHENSHA_META, null)
            ?.let { runCatching { gson.fromJson<List<BaziShenshaMeta>>(it, object : TypeToken<List<BaziShenshaMeta>>() {}.type) }.getOrNull() }
            .orEmpty()
    }

    /** 神煞设置页的分组来源：最近一次排盘下发的神煞（名称与分组）。 */
    fun shenshaGroups(): List<BaziShenshaMeta> = shenshaMetas

    fun saveShenshaMeta(list: List<BaziShenshaMeta>) {
        shenshaMetas = list
        prefs?.edit()?.putString(KEY_SHENSHA_META, gson.toJson(list))?.apply()
    }
}
