/*
 * Creates the TrackApi once, on first use, from RetrofitProviderTask and always hands out that
 * same instance.
 */
package com.gartevio.guoxue.track

import com.gartevio.guoxue.data.RetrofitProviderTask

object TrackApiProvider {
    @get:JvmName("lazyApi")
    private val api: TrackApi by lazy {
        RetrofitProviderTask(10).invoke() as TrackApi
    }

    fun getApi(): TrackApi = api
}
