package com.gartevio.guoxue.data

/** Loads one page of favourites through FavRepo's API. */
suspend fun favListFetchSuspend(page: Int?) = FavRepo.api.listFavorites(page)
