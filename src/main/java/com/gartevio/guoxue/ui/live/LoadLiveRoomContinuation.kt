package com.gartevio.guoxue.ui.live
