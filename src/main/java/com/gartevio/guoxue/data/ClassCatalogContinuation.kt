/*
 * Fetches one catalog page; a cateId of zero or less is passed as null.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.Resp

suspend fun ClassRepo.catalogContinuation(page: Int, cateId: Int): Resp<ClassroomCatalogData> =
    api.getCatalog(
        page = page,
        cateId = cateId.takeIf { it > 0 },
    )
