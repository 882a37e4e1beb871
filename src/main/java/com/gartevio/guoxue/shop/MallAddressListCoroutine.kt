/*
 * Fetches the address list through the repository's API in one suspending call.
 */
package com.gartevio.guoxue.shop

internal suspend fun MallAddressListCoroutine(repo: MallRepository) =
    repo.api.getAddressList()
