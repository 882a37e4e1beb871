/*
 * Subclassing TypeToken captures BaziSavedId so Gson can deserialize JSON into it.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class HistoryAddTypeToken : TypeToken<BaziSavedId>()
