/*
 * Forwards the address id to the API's set-default call and returns its result unchanged.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

// Suspend block run by MallRepository.mallAddressDefault
suspend fun mallAddressDefault(repository: MallRepository, id: Int): ApiResult<Unit> {
    return repository.api.setDefaultAddress(id)
}
