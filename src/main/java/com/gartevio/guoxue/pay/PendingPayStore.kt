/*
 * Keeps at most one pending payment in the gx_settings SharedPreferences file. The record holds a
 * kind, the order id for that kind, the start time and an optional tracking pair. Each save method
 * overwrites the kind and timestamp, so a new payment replaces the previous one. A blank order
 * number or a non-positive mall id is rejected without writing. PendingPayChecker reads these keys
 * as literals, so key names and the millisecond timestamp must match it. clearPending removes
 * every key, including the tracking pair, once the checker confirms payment or finds the record
 * unusable.
 */
package com.gartevio.guoxue.pay

import android.content.Context

/**
 * 挂起订单本地存储 + 读写 API.
 *
 * 支付发起时保存订单号 (课程/商城/会员三类互斥 kind),
 * 查单确认已支付或挂起无效时调用 clearPending 清空.
 *
 * 超过 STALE_AFTER_MS 的挂起订单视为过期.
 */
object PendingPayStore {

    /** 挂起订单 SP 文件名 */
    private const val PREF = "gx_settings"

    /** 订单类型: 课程 */
    const val KIND_COURSE = "course"
    /** 订单类型: 商城 */
    const val KIND_MALL = "mall"
    /** 订单类型: 会员 */
    const val KIND_MEMBER = "member"

    /**
     * PendingPayChecker reads these names as string literals. Renaming a key here without changing
     * it there hides records from the check.
     */
    private const val KEY_KIND = "pending_pay_kind"
    private const val KEY_COURSE_NO = "pending_pay_course_no"
    private const val KEY_MALL_ID = "pending_pay_mall_id"
    private const val KEY_MEMBER_NO = "pending_pay_member_no"
    private const val KEY_AT = "pending_pay_at"

    /** 埋点归因: sku */
    private const val KEY_TRACK_SKU = "pending_pay_track_sku"
    /** 埋点归因: pay_id */
    private const val KEY_TRACK_PAY = "pending_pay_track_pay"

    /** 挂起订单过期阈值 (30min) */
    const val STALE_AFTER_MS = 30 * 60 * 1000L

    // -------------------------------------------------------------------------
    // 数据类
    // -------------------------------------------------------------------------

    /**
     * 挂起支付信息 DTO.
     * @param kind 订单类型 (course/mall/member)
     * @param courseOrderNo 课程订单号
     * @param mallOrderId 商城订单 id
     * @param at 支付发起时间戳
     * @param memberOrderNo 会员订单号
     */
    data class Pending(
        val kind: String,
        val courseOrderNo: String,
        val mallOrderId: Int,
        val at: Long,
        val memberOrderNo: String
    )

    // -------------------------------------------------------------------------
    // 保存挂起订单
    // -------------------------------------------------------------------------

    /**
     * 保存挂起课程订单.
     * @param c 上下文
     * @param orderNo 订单号
     */
    fun savePendingCourse(c: Context, orderNo: String) {
        /**
         * A blank number is ignored and leaves any earlier record in place.
         */
        if (orderNo.isBlank()) return
        /**
         * Writing zero to the mall id keeps an earlier mall id out of this record. The timestamp
         * is wall-clock milliseconds, compared against the checker's own currentTimeMillis.
         */
        c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY_KIND, KIND_COURSE)
            .putString(KEY_COURSE_NO, orderNo)
            .putInt(KEY_MALL_ID, 0)
            .putLong(KEY_AT, System.currentTimeMillis())
            .apply()
    }

    /**
     * 保存挂起商城订单.
     * @param c 上下文
     * @param mallOrderId 商城订单 id
     */
    fun savePendingMall(c: Context, mallOrderId: Int) {
        // Zero or negative ids are ignored, matching the checker, which treats mallOrderId <= 0 as
        // no order.
        if (mallOrderId <= 0) return
        // The course number is reset to an empty string, so only the mall id identifies this
        // record.
        c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY_KIND, KIND_MALL)
            .putString(KEY_COURSE_NO, "")
            .putInt(KEY_MALL_ID, mallOrderId)
            .putLong(KEY_AT, System.currentTimeMillis())
            .apply()
    }

    /**
     * 保存挂起会员订单.
     * @param c 上下文
     * @param orderNo 会员订单号
     */
    fun savePendingMember(c: Context, orderNo: String) {
        // Blank member numbers are ignored, since the checker would reject such a record anyway.
        if (orderNo.isBlank()) return
        // Both other id fields are reset, so the record is identified only by the member number.
        c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY_KIND, KIND_MEMBER)
            .putString(KEY_COURSE_NO, "")
            .putInt(KEY_MALL_ID, 0)
            .putString(KEY_MEMBER_NO, orderNo)
            .putLong(KEY_AT, System.currentTimeMillis())
            .apply()
    }

    /**
     * 保存埋点归因字段 (sku + pay_id), 支付确认时回传 Track.
     * @param c 上下文
     * @param sku 商品类型
     * @param pay 支付标识
     */
    fun savePendingTrack(c: Context, sku: String, pay: String) {
        // The values are not validated and not tied to a kind. They persist until clearPending and
        // are sent with the purchase event only for course and member payments.
        c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putString(KEY_TRACK_SKU, sku)
            .putString(KEY_TRACK_PAY, pay)
            .apply()
    }

    // -------------------------------------------------------------------------
    // 清空挂起订单
    // -------------------------------------------------------------------------

    /**
     * 清空所有挂起支付键值.
     * @param c 上下文
     */
    fun clearPending(c: Context) {
        // Removing keys instead of writing defaults makes later reads fall back to an empty string
        // and zero, which the checker treats as no record. apply updates the in-memory values at
        // once and writes to disk in the background.
        c.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .remove(KEY_KIND)
            .remove(KEY_COURSE_NO)
            .remove(KEY_MALL_ID)
            .remove(KEY_MEMBER_NO)
            .remove(KEY_AT)
            .remove(KEY_TRACK_SKU)
            .remove(KEY_TRACK_PAY)
            .apply()
    }
}
