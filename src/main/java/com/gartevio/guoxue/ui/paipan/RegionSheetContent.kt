/*
 * Binds the region sheet body to shared state, showing the current province and city and passing
 * remembered close and select callbacks.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.dianji.ResetStateAction

@Composable
internal fun ColumnScope.RegionSheetContent(
    prov: MutableState<String>,
    city: MutableState<String>,
    showRegionSheet: MutableState<Boolean>
) {
    BaziRegionSheetBody(
        selProv = prov.value,
        selCity = city.value,
        onClose = remember {
            ResetStateAction(19, showRegionSheet)
        },
        onSelect = remember(prov, city) {
            RegionSelectAction(
                prov = prov,
                city = city,
                showRegionSheet = showRegionSheet
            )
        }
    )
}
