/*
 * Subclassing TypeToken keeps the SavedRecordId type argument available for Gson deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientSave10 : TypeToken<SavedRecordId>()
