/*
 * The notes service (NoteApi), created on first use; the note wrappers and screens call through
 * its api.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiClient2

object NoteRepo {
    val api: NoteApi by lazy { ApiClient2.create2(NoteApi::class.java) }
}
