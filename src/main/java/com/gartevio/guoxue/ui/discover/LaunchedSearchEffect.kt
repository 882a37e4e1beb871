/*
 * Suspending callable that clears the saved search history when invoked.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.data.SearchHistory

internal class LaunchedSearchEffect { suspend operator fun invoke() { SearchHistory.clearHistory() } }
