/*
 * Forwards the address id to the API's delete call and returns its result unchanged.
 */
package com.gartevio.guoxue.shop

// Suspend block run by MallRepository.mallAddressDelete
suspend fun mallAddressDelete(repository: MallRepository, id: Int): Any? {
    return repository.api.deleteAddress(id)
}
