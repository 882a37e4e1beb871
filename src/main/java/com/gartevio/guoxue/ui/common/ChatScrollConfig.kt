package com.gartevio.guoxue.ui.common

object ChatScrollConfig
