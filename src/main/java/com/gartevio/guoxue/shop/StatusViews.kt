/*
 * Small status pieces the shop screens share: toasts, the sales-count text, the user-menu row and
 * the loading and empty rows of a lazy list.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds no state; the toast helpers are static for Java callers, and the composables are plain row
 * pieces for lists and menus.
 */
object StatusViews {
    @JvmStatic
    fun showToast(context: Context, msg: String) {
        // Always the short duration; the message is shown as given.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Alias that forwards to showToast.
     */
    @JvmStatic fun toast(context: Context, msg: String) = showToast(context, msg)

    /**
     * Another alias that forwards to showToast.
     */
    @JvmStatic fun show(context: Context, msg: String) = showToast(context, msg)

    /** 12345 → "1.2万"; below ten thousand the plain number. */
    @JvmStatic
    fun formatCount(n: Int): String =
        if (n >= 10000) "${formatPrice(Math.round(n / 1000.0) / 10.0)}万" else n.toString()

    /**
     * The icon sits in a fixed 28dp column, so labels line up across rows whatever glyph each icon
     * is; the whole padded row is the touch target.
     */
    @Composable
    fun MenuItemRow(icon: String, label: String, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(icon, fontSize = 16.sp, modifier = Modifier.width(28.dp))
            Text(label, color = AppColors.ink, fontSize = 14.sp)
        }
    }

    /**
     * Fills the width only, so it works as the footer row of a lazy list while the next page
     * loads.
     */
    @Composable
    fun LoadingItem() {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            Text("加载中…", color = AppColors.ink3, fontSize = 12.sp)
        }
    }

    /**
     * Same look as EmptyState but with 40dp of vertical padding instead of 32dp.
     */
    @Composable
    fun EmptyHint(text: String) {
        Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), contentAlignment = Alignment.Center) {
            Text(text, color = AppColors.ink3, fontSize = 13.sp)
        }
    }
}
