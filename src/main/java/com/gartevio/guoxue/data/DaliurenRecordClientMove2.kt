/*
 * Subclassing TypeToken keeps the RecordAffected type argument available for Gson deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientMove2 : TypeToken<RecordAffected>()
