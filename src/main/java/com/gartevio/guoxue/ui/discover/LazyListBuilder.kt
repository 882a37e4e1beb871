/*
 * Puts several list-building or selection callbacks behind one (Any?) -> Unit type. The variant
 * picks the behaviour and decides how the three untyped fields are cast. Each list branch
 * registers one block of rows through LazyListScope.items, giving a count, a key function, a
 * content-type function and a row composable, all built from the same list. A field of the wrong
 * type is not caught when the object is built; it fails with ClassCastException only when the
 * callback runs.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.course.CourseMapperLambda
import com.gartevio.guoxue.ui.learn.ItemContentMapper
import com.gartevio.guoxue.ui.learn.ItemKeyMapper
import com.gartevio.guoxue.ui.learn.LessonListItem
import com.gartevio.guoxue.ui.learn.NullResultFunction2
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.paipan.AlwaysNullFunction
import com.gartevio.guoxue.ui.paipan.IndexedItemMapper5
import com.gartevio.guoxue.ui.paipan.PaipanThemeItemRow
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.CertLazyItem
import com.gartevio.guoxue.ui.ucenter.ContentTypeLambda
import com.gartevio.guoxue.ui.ucenter.ItemKeyLambda
import com.gartevio.guoxue.ui.ucenter.NoContentTypeLambda

private class LazyListBuilder(
    private val items: Any?,
    private val callback: Any?,
    private val value: Any?,
    private val variant: Int,
) : (Any?) -> Unit {

    /**
     * Shortcut for the selection variant. It takes its arguments in a different order from the
     * primary constructor and fixes the variant at 2.
     */
    constructor(callback: Any?, value: Any?, items: Any?) : this(items, callback, value, 2)

    // variant 2 receives the selected index, every other variant receives the LazyColumn scope
    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                // The list is read from the state when the callback runs, so the rows match
                // whatever the state holds when the LazyColumn content is built.
                val result = (items as MutableState<*>).value as List<*>
                val keyMapper = CourseMapperLambda(4)
                val contentTypeDefault = NullContentTypeLambda
                val size = result.size
                val keyFn = TeacherItemKeyLambda(keyMapper, result)
                val contentTypeFn = ItemContentTypeLambda(contentTypeDefault, result)
                val itemContent = TeacherItemContent(result, callback as DensityScale, value as NavActions)
                (arg as LazyListScope).items(size, keyFn, contentTypeFn, itemContent)
            }
            1 -> {
                val item = MappingFunction(13)
                val result = NullResultFunction2
                // Unlike variants 0 and 3, this branch takes the list directly instead of from a
                // state holder.
                val results = items as java.util.ArrayList<*>
                val size = results.size
                val keyFn = ItemKeyMapper(item, results)
                val contentTypeFn = ItemContentMapper(result, results)
                val itemContent = LessonListItem(results, callback as DensityScale, value as (Int) -> Unit)
                (arg as LazyListScope).items(size, keyFn, contentTypeFn, itemContent)
            }
            2 -> {
                // Turns a zero-based index into a month number: index 0 gives month 1 and index 11
                // gives month 12. The state is set to 1 before the callback receives the copied
                // value.
                val intValue = arg as Int
                (items as MutableState<Int>).value = 1
                val resultModel = (value as BaziBirthValue).copy(month = intValue + 1)
                (callback as (BaziBirthValue) -> Unit).invoke(resultModel)
            }
            3 -> {
                val result = (items as MutableState<*>).value as List<*>
                val contentTypeDefault = AlwaysNullFunction
                val size = result.size
                val contentTypeFn = IndexedItemMapper5(contentTypeDefault, result)
                val itemContent = PaipanThemeItemRow(result, callback as DensityScale, value as (Boolean) -> Unit)
                (arg as LazyListScope).items(size, null, contentTypeFn, itemContent)
            }
            else -> {
                val keyMapper = CourseMapperLambda(13)
                val contentTypeDefault = NoContentTypeLambda
                val result = items as List<*>
                val size = result.size
                val keyFn = ItemKeyLambda(keyMapper, result)
                val contentTypeFn = ContentTypeLambda(contentTypeDefault, result)
                val itemContent = CertLazyItem(result, callback as Int?, value as (Int) -> Unit)
                (arg as LazyListScope).items(size, keyFn, contentTypeFn, itemContent)
            }
        }
    }
}
