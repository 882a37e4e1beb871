/*
 * Subclassing TypeToken captures BaziShenshaOptions so Gson can deserialize JSON into it.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class ShenshaOptionsTypeToken : TypeToken<BaziShenshaOptions>()
