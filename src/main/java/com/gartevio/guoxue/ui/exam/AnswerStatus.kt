package com.gartevio.guoxue.ui.exam

/** 答题卡题号格的状态：已答 / 待定 / 未答 / 当前。 */
enum class AnswerStatus { ANSWERED, FLAGGED, UNANSWERED, CURRENT }
