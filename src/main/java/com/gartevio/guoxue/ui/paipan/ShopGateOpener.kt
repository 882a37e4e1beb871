/*
 * The gate of a paid chart feature when only a Context is at hand (no navigator to push the
 * products page): it tells that the feature is a member right and opens nothing.
 */
package com.gartevio.guoxue.ui.paipan

import android.content.Context
import android.widget.Toast

object ShopGateOpener {
    fun genericFeature(ctx: Context, pkg: String) {
        Toast.makeText(ctx, "该功能为 SVIP 会员权益", Toast.LENGTH_SHORT).show()
    }
}
