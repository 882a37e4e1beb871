/*
 * Filters each value by kind before passing it to the delegate; kinds other than 0 cast to String,
 * so they expect string input.
 */
package com.gartevio.guoxue.shop

class InputSanitizer(val delegate: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    
    override fun invoke(v: Any?) {
        when(kind) {
            0 -> {
                val it = v
                delegate(it)
            }
            1 -> {
                // Digits only, at most 6 of them
                val s = v as String
                val filtered = StringBuilder().apply {
                    s.forEach { if (it.isDigit()) { this.append(it) } }
                }.toString()
                // Input "12a34567" filters to "1234567", and take(6) forwards "123456".
                delegate(filtered.take(6))
            }
            else -> {
                // At most 500 characters
                delegate((v as String).take(500))
            }
        }
    }
}
