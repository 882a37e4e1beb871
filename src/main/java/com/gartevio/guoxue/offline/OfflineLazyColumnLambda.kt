/*
 * Builds lazy-list content for three screens, with the branch set by the chosen constructor:
 * grouped offline cache items, the teacher discovery list, and the certificate save permission
 * result. Each public constructor puts its own arguments into the shared generic fields, so a
 * field such as source or mapState means different things per branch. The casts in invoke must
 * match that mapping.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MappingFunction
import com.gartevio.guoxue.ui.discover.DiscoverEntryItem
import com.gartevio.guoxue.ui.discover.DiscoverLiveItem
import com.gartevio.guoxue.ui.discover.DiscoverNavItem
import com.gartevio.guoxue.ui.discover.DiscoverSingletons
import com.gartevio.guoxue.ui.discover.ErrorItem
import com.gartevio.guoxue.ui.discover.TeacherEntryList
import com.gartevio.guoxue.ui.discover.TeacherListItem
import com.gartevio.guoxue.ui.discover.ThemedBoxItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.ucenter.saveCertificateImage
import kotlinx.coroutines.CoroutineScope

// Lambdas behind the offline cache list, the teacher list and the certificate save permission result.
class OfflineLazyColumnLambda private constructor(
    val branch: Int,
    val nav: Any?,
    val flagState: MutableState<*>,
    val source: Any?,
    val mapState: Any?,
    val title: Any?,
    val context: Any?,
) : Function1<Any?, Unit> {

    /**
     * Branch 0: source holds the groups, mapState the download jobs, and nav, title, context and
     * flagState hold the matching arguments.
     */
    constructor(
        groups: LinkedHashMap<Pair<String, String>, List<CacheTarget>>,
        jobs: Map<String, DownloadJob>,
        title: String,
        context: Context,
        nav: NavActions,
        flagState: MutableState<String>,
    ) : this(0, nav, flagState, groups, jobs, title, context)

    /**
     * Branch 1: flagState holds the teacher list, source the entries, mapState the loading flag,
     * title the density and context the error message state.
     */
    constructor(
        entryList: TeacherEntryList,
        nav: NavActions,
        listState: MutableState<List<TeacherDto>>,
        loadingState: MutableState<Boolean>,
        themeDensity: DensityScale,
        errorMessageState: MutableState<String?>,
    ) : this(1, nav, listState, entryList, loadingState, themeDensity, errorMessageState)

    /**
     * Branch 2: nav holds the name state, flagState the saving flag, source the scope, mapState
     * the bitmap and title the title state.
     */
    constructor(
        context: Context,
        savingState: MutableState<Boolean>,
        scope: CoroutineScope,
        bitmapState: MutableState<Bitmap?>,
        titleState: MutableState<String?>,
        nameState: MutableState<String?>,
    ) : this(2, nameState, savingState, scope, bitmapState, titleState, context)

    override fun invoke(listScope: Any?) {
        when (branch) {
            0 -> {
                // One header per group, followed by that group's cache targets
                val lazyListScope = listScope as LazyListScope
                val sortedGroups = source as LinkedHashMap<Pair<String, String>, List<CacheTarget>>
                // Groups are emitted in the map's insertion order. Each header key is "g_" plus
                // the group key's first value, so those values must be unique across groups,
                // because LazyColumn rejects duplicate keys.
                for ((groupKey, groupItems) in sortedGroups) {
                    val targets = groupItems as List<CacheTarget>
                    lazyListScope.item(key = "g_" + groupKey.first) {
                        CacheGroupHeaderContent(groupKey)
                    }
                    lazyListScope.items(
                        targets.size,
                        key = ItemKeyFunction(MappingFunction(3), targets),
                        contentType = ContentTypeFunction(NullKeyFunction, targets),
                        itemContent = { index ->
                            CacheItemContent(targets, mapState as Map<String, DownloadJob>, title as String, context as Context, nav as NavActions, flagState as MutableState<String>, index)
                        },
                    )
                }
            }
            1 -> {
                // Teacher list: top bar and strip, then loading, error or the entry rows
                val lazyListScope = listScope as LazyListScope
                val nav = nav as NavActions
                lazyListScope.item(key = "mingshi-topbar") {
                    DiscoverNavItem(nav)
                }
                val listState = flagState as MutableState<List<TeacherDto>>
                lazyListScope.item(key = "mingshi-teacherstrip") {
                    TeacherListItem(listState, nav)
                }
                val loadingState = mapState as MutableState<Boolean>
                // Loading wins over an error. The error item shows only once loading is false, and
                // entry rows show only when there is neither.
                if (loadingState.value) {
                    val themeDensity = title as DensityScale
                    lazyListScope.item(key = "mingshi-loading") {
                        ThemedBoxItem(themeDensity)
                    }
                } else {
                    val errorMessageState = context as MutableState<String?>
                    if (errorMessageState.value != null) {
                        lazyListScope.item(key = "mingshi-error") {
                            ErrorItem(errorMessageState)
                        }
                    } else {
                        val entryList = source as TeacherEntryList
                        for (entry in entryList.entries) {
                            if (entry.hasRow) {
                                // A teacher with id 7 gets key "row-7". A live break with id 3
                                // under that teacher gets "livebreak-7-3", so one teacher can have
                                // both a row and a break item.
                                lazyListScope.item(key = "row-" + entry.teacher.id) {
                                    DiscoverEntryItem(entry, nav)
                                }
                            }
                            val liveBreak = entry.liveBreak
                            if (liveBreak != null) {
                                lazyListScope.item(key = "livebreak-" + entry.teacher.id + "-" + liveBreak.id) {
                                    DiscoverLiveItem(entry, liveBreak, nav)
                                }
                            }
                        }
                        // The end marker appears only when the teacher list is non-empty at the
                        // time the list is built.
                        if (listState.value.isNotEmpty()) {
                            lazyListScope.item(key = "mingshi-end", content = DiscoverSingletons.lambda_1)
                        }
                    }
                }
            }
            else -> {
                // Storage permission result for saving the certificate image
                val granted = listScope as Boolean
                val savingState = flagState as MutableState<Boolean>
                // The saving flag acts as a one-shot guard. The flag is cleared before acting, so
                // a permission result that arrives with no save pending, or a second result for
                // the same save, does nothing.
                if (savingState.value) {
                    savingState.value = false
                    val context = context as Context
                    if (granted) {
                        saveCertificateImage(
                            mapState as MutableState<Bitmap?>,
                            title as MutableState<String?>,
                            nav as MutableState<String?>,
                            context,
                            source as CoroutineScope,
                        )
                    } else {
                        Toast.makeText(context, "需要存储权限才能保存到相册", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
