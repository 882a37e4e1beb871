/*
 * What the membership page offers (Member/plans): the levels with their benefits, the meals that
 * can be bought, and a notice shown under them.
 */
package com.gartevio.guoxue.data

data class MembershipConfig(
    val plans: List<MemberPlan> = emptyList(),
    val meals: List<MemberMeal> = emptyList(),
    val notice: String = "",
)
