/*
 * Deletes the edited address with retries, then toasts and pops the screen on success, or toasts
 * failure.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import com.gartevio.guoxue.ui.nav.NavActions

suspend fun deleteAddressJob(repo: MallRepository, edit: MallAddress, ctx: Context, nav: NavActions) {
    val r = repo.callWithRetry { repo.api.deleteAddress(edit.id) }
    if (r.isSuccess) { StatusViews.showToast(ctx, "已删除"); nav.pop() } else StatusViews.showToast(ctx, "删除失败")
}
