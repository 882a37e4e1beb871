package com.gartevio.guoxue.ui.paipan
