package com.gartevio.guoxue.ui.discover
