/*
 * Subclassing TypeToken captures BaziNoteResp so Gson can deserialize JSON into it.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class NoteTypeToken : TypeToken<BaziNoteResp>()
