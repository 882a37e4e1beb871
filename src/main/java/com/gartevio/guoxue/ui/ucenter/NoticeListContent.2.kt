/*
 * Connects the list to the screen's selection state. Taps write the item id into selectedId, and
 * the highlight comes from selectedItem's id.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.data.WrongbookItem
import com.gartevio.guoxue.ui.nav.NavActions

/**
 * Shows the item list with the selected item's id; selecting an item stores its id.
 */
@Composable
fun NoticeListContent(shown: List<WrongbookItem>, selectedItem: WrongbookItem?, courses: List<MyCourseItem>, nav: NavActions, selectedId: MutableState<Int?>) {
            // The callback only stores the id. Whatever reads selectedId has to resolve the item
            // from it.
            val onSelect: (Int) -> Unit = { selectedId.value = it }
            // Only selectedItem's id is passed on. A null selectedItem highlights no row, even if
            // selectedId holds a value.
            WrongbookItemList(shown, selectedItem?.id, courses, nav, onSelect)
        }
