/*
 * Holds textbook claim data parsed by Gson. Every field has a default, so absent keys yield 0,
 * empty text, null or empty lists.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class TextbookInfo(
    val enabled: Int = 0,

    val classroom: TextbookClassroom? = null,

    val identity: String = "",

    @SerializedName("can_claim")
    val canClaim: Int = 0,

    val reason: String = "",
    val books: List<TextbookBook> = emptyList(),
    val claims: List<TextbookClaim> = emptyList()
)
