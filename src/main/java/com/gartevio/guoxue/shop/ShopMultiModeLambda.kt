/*
 * Serves as one callback type for four layouts, chosen by kind and fed through three untyped state
 * fields. Kind 0 fills a LazyList with invoice-pick items from stateA's list. Kind 1 handles a
 * WeChatLoginResult. Kind 2 fills a LazyGrid with replay rows. Any other kind lists every
 * RegionCatalog province. Each branch casts the fields it needs, so a field of the wrong type
 * throws ClassCastException on invoke.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.RegionCatalog
import com.gartevio.guoxue.data.ValueMapLambda
import com.gartevio.guoxue.dianji.KeyMappingFunction
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.live.IndexedContentTypeMapper
import com.gartevio.guoxue.ui.live.IndexedKeyMapper
import com.gartevio.guoxue.ui.live.LiveRoomViewModel
import com.gartevio.guoxue.ui.live.NullKeyFunction
import com.gartevio.guoxue.ui.live.ReplayItemRowContent
import com.gartevio.guoxue.ui.paipan.ItemContentLambda
import com.gartevio.guoxue.ui.paipan.NullContentTypeLambda
import com.gartevio.guoxue.ui.paipan.ProvinceItemContent
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.wechat.WeChatLoginResult

// 按 kind 区分：列表项、微信登录结果、网格项、省份列表
class ShopMultiModeLambda : Function1<Any?, Unit> {
    /**
     * The meaning of each field depends on kind. The fields are fixed at construction and read
     * again on every invoke.
     */
    val stateA: Any?
    val stateB: Any?
    val stateC: Any?
    val kind: Int

    /**
     * Login mode: stateB is the no-argument callback, stateC receives wxTicket and nick for
     * binding, and stateA receives the failure text.
     */
    constructor(stateB: () -> Unit, stateC: (String, String) -> Unit, stateA: MutableState<String>) {
        kind = 1
        this.stateB = stateB
        this.stateC = stateC
        this.stateA = stateA
    }

    /**
     * Province mode is kind 3, which falls to the else branch. stateC is the density scale, and
     * stateA and stateB are passed on to ProvinceItemContent.
     */
    constructor(stateC: DensityScale, stateA: MutableState<*>, stateB: MutableState<*>) {
        kind = 3
        this.stateC = stateC
        this.stateA = stateA
        this.stateB = stateB
    }

    /**
     * The general form, used for kinds 0 and 2, where the caller supplies kind and all three
     * fields directly.
     */
    constructor(stateA: Any?, stateB: Any?, stateC: Any?, kind: Int) {
        this.kind = kind
        this.stateA = stateA
        this.stateB = stateB
        this.stateC = stateC
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val scope = p as LazyListScope
                // The list is read from stateA when invoked. The count, key, content-type and
                // content lambdas all share this one snapshot.
                val list = (stateA as MutableState<*>).value as List<Any?>
                val count = list.size
                val itemsKeyLambda = InvoiceItemKeyFn(ValueMapLambda(3), list)
                scope.items(
                    count,
                    key = itemsKeyLambda,
                    contentType = InvoiceItemTypeFn(InvoiceItemNullTypeFn, list),
                    itemContent = OrderPickItemContent(
                        list,
                        stateB as MutableState<*>,
                        stateC as MutableState<*>
                    )
                )
            }

            1 -> {
                val pickResult = p as WeChatLoginResult
                when (pickResult) {
                    is WeChatLoginResult.Success -> {
                        // 登录成功
                        Track.trackLoginResult("wechat", "success", "")
                        Track.logEvent("login_success", mapOf("method" to "wechat"))
                        (stateB as Function0<Unit>).invoke()
                    }

                    is WeChatLoginResult.Cancelled -> {
                        // 用户取消登录
                        Track.trackLoginResult("wechat", "cancel", "")
                    }

                    is WeChatLoginResult.NeedBind -> {
                        // 需要绑定：交给绑定流程
                        val wxTicket = pickResult.wxTicket
                        val nick = pickResult.nick
                        (stateC as (String, String) -> Unit).invoke(wxTicket, nick)
                    }

                    is WeChatLoginResult.Failure -> {
                        val msg = pickResult.msg
                        // Only a message equal to this exact text is tracked as cancel; every
                        // other failure is tracked as fail. In both cases the message is then
                        // written to stateA.
                        val result = if (msg == "已取消微信登录") "cancel" else "fail"
                        Track.trackLoginResult("wechat", result, msg)
                        (stateA as MutableState<String>).value = msg
                    }
                }
            }

            2 -> {
                val gridScope = p as LazyGridScope
                // In this kind, stateA must be an ArrayList, not just any List.
                val list = stateA as ArrayList<*>
                // stateB must be a LiveRoomViewModel, and stateC a nullable no-argument callback
                // for the replay rows.
                val vm = stateB
                gridScope.items(
                    list.size,
                    key = IndexedKeyMapper(
                            KeyMappingFunction(10),
                            list as List<Any?>
                        ) as Function1<Int, Any>?,
                    span = null,
                    contentType = IndexedContentTypeMapper(NullKeyFunction, list as List<Any?>),
                    itemContent = ReplayItemRowContent(
                        list,
                        vm as LiveRoomViewModel,
                        stateC as (() -> Unit)?
                    )
                )
            }

            else -> {
                val scope = p as LazyListScope
                val list = RegionCatalog.provinces
                val count = list.size
                // Passing a null key makes the lazy list fall back to position-based keys.
                scope.items(
                    count,
                    key = null,
                    contentType = ItemContentLambda(NullContentTypeLambda, list),
                    itemContent = ProvinceItemContent(
                        list,
                        stateC as DensityScale,
                        stateA as MutableState<*>,
                        stateB as MutableState<*>
                    )
                )
            }
        }
    }
}
