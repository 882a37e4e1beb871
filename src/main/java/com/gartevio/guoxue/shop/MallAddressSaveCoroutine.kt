/*
 * Forwards the address fields unchanged to the API's saveAddress. id may be null, and isDefault
 * travels as an Int, not a Boolean.
 */
package com.gartevio.guoxue.shop

internal suspend fun MallAddressSaveCoroutine(
    repo: MallRepository,
    id: Int?,
    name: String,
    tel: String,
    province: String,
    city: String,
    county: String,
    address: String,
    isDefault: Int,
) = repo.api.saveAddress(
    id,
    name,
    tel,
    province,
    city,
    county,
    address,
    isDefault,
)
