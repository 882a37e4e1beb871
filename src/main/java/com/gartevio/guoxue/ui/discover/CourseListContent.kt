/*
 * Builds the search results lazy list: a tab row comes first, then the rows chosen by selectedTab.
 * Tabs 1, 2 and 3 show the articles, goods and teachers lists from query, each replaced by a
 * single placeholder item when empty. Any other value shows the paginated courses followed by a
 * footer driven by hasMore and loading. Because the state values are read inside invoke, each
 * rebuild reflects their current contents.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.LambdaDispatcher
import com.gartevio.guoxue.data.SearchAllData
import com.gartevio.guoxue.dianji.MappingFunction
import com.gartevio.guoxue.ui.nav.NavActions
import app.compose.ui.ConverterLambda
import app.compose.ui.SelectorLambda
import androidx.compose.foundation.lazy.LazyListScope

/** 课程列表主体内容：顶部标签栏，并按所选标签添加对应的列表项。 */
class CourseListContent(
    private val state: MutableState<List<*>?>,
    private val query: MutableState<SearchAllData?>,
    private val selectedTab: MutableState<Int>,
    private val navController: NavActions,
    private val rememberPaginatedCourses: MutableState<List<CourseListData>>,
    private val hasMore: MutableState<Boolean?>,
    private val loading: MutableState<Boolean?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The tab row gets state, query and selectedTab, and it is always the first item whichever
        // tab is chosen.
        lazyColumn.item(content = SearchTabsItem(this.state, this.query, this.selectedTab))
        when (this.selectedTab.value) {
            1 -> {
                // A null query or a null articles section falls back to an empty list, which shows
                // the placeholder instead.
                val list = this.query.value?.articles?.list ?: emptyList()
                if (list.isEmpty()) {
                    lazyColumn.item(content = DiscoverLambdas.lambda_1)
                } else {
                    // For example, three articles give three items after the tab row, each keyed
                    // and typed by its index through the mappers.
                    lazyColumn.items(
                        list.size,
                        ArticleKeyMapper(LambdaDispatcher(5), list),
                        ItemContentTypeMapper(NullKeyFunction, list),
                        SearchItemContent(this.navController, list)
                    )
                }
            }
            2 -> {
                val list2 = this.query.value?.goods?.list ?: emptyList()
                if (list2.isEmpty()) {
                    lazyColumn.item(content = DiscoverLambdas.lambda_2)
                } else {
                    lazyColumn.items(
                        list2.size,
                        GoodsKeyMapper(MappingFunction(6), list2),
                        GoodsContentTypeMapper(NoContentTypeKey, list2),
                        GoodsItemContent(this.navController, list2)
                    )
                }
            }
            3 -> {
                val list3 = this.query.value?.teachers?.list ?: emptyList()
                if (list3.isEmpty()) {
                    lazyColumn.item(content = DiscoverLambdas.lambda_3)
                } else {
                    lazyColumn.items(
                        list3.size,
                        TeacherKeyMapper(SelectorLambda(9), list3),
                        TeacherContentTypeMapper(NullItemKey, list3),
                        SearchResultItemContent(this.navController, list3)
                    )
                }
            }
            else -> {
                // Any tab value outside 1 to 3, including 0, lands here; an empty course list adds
                // a placeholder but still goes on to the rows and footer.
                if (this.rememberPaginatedCourses.value.isEmpty()) {
                    lazyColumn.item(content = DiscoverLambdas.lambda_4)
                }
                val courses = this.rememberPaginatedCourses.value
                // With no courses this adds zero rows, so only the placeholder and the footer
                // follow the tab row.
                lazyColumn.items(
                    courses.size,
                    IndexedKeyFunctionAlt(ConverterLambda(10), courses),
                    NullContentTypeFunction(NullIndexedFunction, courses),
                    ListItemsContent(this.navController, courses)
                )
                // The footer is added after the courses even when the list is empty.
                lazyColumn.item(content = SearchFooterItem(this.hasMore, this.loading))
            }
        }
    }
}
