/*
 * Keys classroom items the same way; prefix 3, classroom 9 at index 2 gives th-class-3-9-2, the
 * index separating repeated ids.
 */
package com.gartevio.guoxue.share

import com.gartevio.guoxue.data.MingshiClassroom

internal class PageKeyLambda(
    private val prefixId: Int,
    private val kind: Int,
) : Function2<Int, MingshiClassroom, String> {
    override fun invoke(index: Int, classroom: MingshiClassroom): String {
        return "th-class-$prefixId-${classroom.id}-$index"
    }
}
