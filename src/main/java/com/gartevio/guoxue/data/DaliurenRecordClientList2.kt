/*
 * Subclassing TypeToken keeps the PagedRecordList type argument available for Gson
 * deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientList2 : TypeToken<PagedRecordList>()
