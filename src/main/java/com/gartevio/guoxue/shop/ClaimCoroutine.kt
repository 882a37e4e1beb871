/*
 * Claims a textbook for a classroom with an address id through TextbookRepo's API.
 */
package com.gartevio.guoxue.shop

internal suspend fun ClaimCoroutine(classroomId: Int, addressId: Int) =
    ShopApiCaller.api.claimTextbook(classroomId, addressId)
