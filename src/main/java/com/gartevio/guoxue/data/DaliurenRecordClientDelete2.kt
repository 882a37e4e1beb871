/*
 * A TypeToken subclass that keeps RecordAffected at runtime for Gson parsing.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientDelete2 : TypeToken<RecordAffected>()
