/*
 * Pairs a QaThread with a QaPostPage, each defaulting to its no-argument instance.
 */
package com.gartevio.guoxue.data

data class QaDetailData(
    val thread: QaThread = QaThread(),
    val posts: QaPostListData = QaPostListData()
)
