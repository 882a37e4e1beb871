/*
 * Subclassing TypeToken with x3.q_2 lets Gson deserialize JSON into that generic type.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class AiRecognizeTypeToken : TypeToken<x3.q_2>()
