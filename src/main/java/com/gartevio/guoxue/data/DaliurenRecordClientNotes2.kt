/*
 * Subclassing TypeToken keeps the DlrRecordNotes type argument available for Gson deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientNotes2 : TypeToken<DlrRecordNotes>()
