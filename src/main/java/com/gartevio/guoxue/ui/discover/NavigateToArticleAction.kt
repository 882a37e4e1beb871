/*
 * Click handler that pushes the article screen for the given item, passing its id as a string.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination

internal class NavigateToArticleAction(private val nav: com.gartevio.guoxue.ui.nav.NavActions, private val a: com.gartevio.guoxue.data.ArticleItem) : Function0<Unit> { override fun invoke() = nav.push(NavDestination.Article(a.id.toString())) }
