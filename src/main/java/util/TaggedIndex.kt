/*
 * Reads the index out of a tagged id such as "t12" (tag letter, then a decimal index); an id with
 * another tag, or one whose rest is not a number, gives null.
 */
package util

fun parseTaggedIndex(id: String?, tag: Char): Int? =
    if (id != null && id.length > 1 && id[0] == tag) id.substring(1).toIntOrNull() else null
