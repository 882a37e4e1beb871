/*
 * Result of switching a case in or out of a group: on is 1 when the case is now in the group.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class CategoryToggleResult(
    @SerializedName("cases_id") val casesId: Int? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    val on: Int? = null,
) {
    val added: Boolean get() = on == 1
}
