/*
 * Gson shape for one page of a category listing, with page_size and total_page mapped from
 * snake_case; defaults describe an empty first page.
 */
package com.gartevio.guoxue.shop

import com.google.gson.annotations.SerializedName

data class ShopCategoryData(
    val list: List<ShopProductCard> = emptyList(),
    val subs: List<ShopSubCategory> = emptyList(),
    private val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") 
    private val pageSize: Int = 20,
    @SerializedName("total_page") 
    val totalPage: Int = 1
)

/** A sub-category chip of a category page. */
data class ShopSubCategory(
    val id: Int = 0,
    val name: String = "",
)
