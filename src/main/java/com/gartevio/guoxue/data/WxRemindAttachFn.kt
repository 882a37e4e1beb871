/*
 * Callable wrapper that forwards its stored code to WxRemindRepo.api.attachWechat.
 */
package com.gartevio.guoxue.data

class WxRemindAttachFn(private val code: String) {
    suspend operator fun invoke() = WxRemindRepo.api.attachWechat(code)
}
