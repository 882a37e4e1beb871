/*
 * Birth-region text of the chart's information card: province and city joined by a space, a
 * city that repeats its province (直辖市 such as 北京 北京) shown once, "—" when both are blank.
 */
package region

fun formatRegion(province: String?, city: String?): String =
    listOfNotNull(province?.trim(), city?.trim())
        .filter { it.isNotEmpty() }
        .distinct()
        .joinToString(" ")
        .ifEmpty { "—" }
