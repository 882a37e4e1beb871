/*
 * Wraps the home page section list, which is empty when none is given.
 */
package com.gartevio.guoxue.data

data class HomeSectionsData(
    val sections: List<HomeSection> = emptyList(),
)
