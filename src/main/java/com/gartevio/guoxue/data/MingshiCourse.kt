/*
 * Holds one course listing, and derives from it whether the course is free and how its price is
 * shown.
 */
package com.gartevio.guoxue.data

data class MingshiCourse(
  val id: Int = 0,
  val title: String = "",
  val subtitle: String = "",
  val cover: String = "",
  val student_num: Int = 0,
  val default_plan_id: Int = 0,
  val price: String = "",
  val origin_price: String = "",
  val is_free: Int = 0,
  val purchased: Boolean = false
) {
  val learnerCount: Int get() = student_num

  /**
   * A course is free when is_free is 1, or when price is zero, negative or unparseable, as with
   * "abc".
   */
  val isFree: Boolean
    get() = (this.is_free == 1 || (price.toDoubleOrNull() ?: 0.0) <= 0.0)

  val formatPrice: String?
    get() {
      if (this.isFree) {
        return null
      }
      val value = price.toDoubleOrNull() ?: return null
      val whole = value.toLong()
      // Group the integer part in threes, separated by commas
      val grouped = whole.toString().reversed().chunked(3).joinToString(",").reversed()
      // Amounts within 0.005 of a whole number print grouped, so 12345.004 becomes "¥ 12,345";
      // otherwise the locale format drops trailing zeros, so 12.50 becomes "¥ 12.5".
      return if (value - whole < 0.005) "¥ $grouped"
      else "¥ " + "%,.2f".format(value).trimEnd('0').trimEnd('.')
    }
}
