/*
 * Subclassing TypeToken keeps the SavedRecordId type argument readable by Gson at runtime.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientGroupSave2 : TypeToken<SavedRecordId>()
