/*
 * Where a bazi chart request comes from. Only a chart the user asked for is custom: its result is
 * kept as the current chart snapshot, while the form's previews are not.
 */
package com.gartevio.guoxue.data

enum class ChartOrigin(val isCustom: Boolean) {
    /** 起盘表单的真太阳时预览。 */
    FORM_PREVIEW(false),

    /** 进入起盘页时的「当前时间」盘。 */
    INSTANT_PREVIEW(false),

    /** 用户提交的命盘。 */
    USER_CHART(true),
}
