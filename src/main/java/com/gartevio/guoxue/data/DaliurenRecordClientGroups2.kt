/*
 * Subclassing TypeToken keeps the DlrRecordGroups type argument available for Gson
 * deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientGroups2 : TypeToken<DlrRecordGroups>()
