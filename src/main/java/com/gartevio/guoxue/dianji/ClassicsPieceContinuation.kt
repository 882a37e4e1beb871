package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.data.ClassicsPieceData
import com.gartevio.guoxue.net.ApiResult

// 按 id 获取篇章
suspend fun DianjiRepository.fetchClassicsPiece(id: Int): ApiResult<ClassicsPieceData> =
    callWww { api.getPieceById(id) }
