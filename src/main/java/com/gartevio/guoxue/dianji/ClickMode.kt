package com.gartevio.guoxue.dianji

/** 阅读页点按所处的模式：无，或设置面板打开（SettingsToggleTask 在两者间切换）。 */
enum class ClickMode { NONE, SETTINGS }
