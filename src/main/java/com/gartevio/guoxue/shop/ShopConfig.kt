/*
 * Compile-time constants for the shop API base URL and the app key header.
 */
package com.gartevio.guoxue.shop

object ShopConfig {
    const val BASE_URL = "https://www.shop.example/api.php/"
    const val APP_KEY = "YOUR_APP_KEY"
}
