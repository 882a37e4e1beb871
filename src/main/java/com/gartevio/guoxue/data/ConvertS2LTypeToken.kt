/*
 * Subclassing TypeToken captures BaziConvertData so Gson can deserialize JSON into it.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class ConvertS2LTypeToken : TypeToken<BaziConvertData>()
