package com.gartevio.guoxue.ui.exam
