/*
 * Extension that sends a cart entry's new quantity through the repository's api.updateCart.
 */
package com.gartevio.guoxue.shop

suspend fun MallRepository.mallCartUpdate(cartId: Int, num: Int) = api.updateCart(cartId, num)
