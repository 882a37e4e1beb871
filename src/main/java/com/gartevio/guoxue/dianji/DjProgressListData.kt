package com.gartevio.guoxue.dianji

// 学习进度列表响应
data class DjProgressListData(val list: List<DjProgress> = emptyList())
