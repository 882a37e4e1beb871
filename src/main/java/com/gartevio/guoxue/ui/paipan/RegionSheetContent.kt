/*
 * Binds the region sheet body to shared state, showing the current province and city and passing
 * remembered close and select callbacks.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun ColumnScope.RegionSheetContent(
    prov: MutableState<String>,
    city: MutableState<String>,
    showRegionSheet: MutableState<Boolean>
) {
    BaziRegionSheetBody(
        initialProvince = prov.value,
        initialCity = city.value,
        onClose = remember {
            { showRegionSheet.value = false }
        },
        onConfirm = remember(prov, city) {
            RegionSelectAction(
                prov = prov,
                city = city,
                showRegionSheet = showRegionSheet
            )
        }
    )
}
