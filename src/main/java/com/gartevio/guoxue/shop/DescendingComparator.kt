/*
 * Orders addresses by isDefault in reverse, so larger values such as true come first.
 */
package com.gartevio.guoxue.shop

internal class DescendingComparator : Comparator<MallAddress> {
    override fun compare(
        o: MallAddress,
        o2: MallAddress
    ): Int = compareValues(o2.isDefault, o.isDefault)
}
