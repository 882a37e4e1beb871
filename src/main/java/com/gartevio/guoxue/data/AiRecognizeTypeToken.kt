/*
 * Subclassing TypeToken with JsonObject lets Gson deserialize JSON into that generic type.
 */
package com.gartevio.guoxue.data

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class AiRecognizeTypeToken : TypeToken<JsonObject>()
