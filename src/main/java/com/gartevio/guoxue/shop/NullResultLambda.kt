package com.gartevio.guoxue.shop

/** One-argument callback that ignores its argument and yields null. */
val nullResultLambda: (Any?) -> Any? = { null }
