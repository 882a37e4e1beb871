package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/** 模态内容渲染：直接复用 RouteContent。 */
@Composable
internal fun ModalContent(modal: NavDestination, nav: NavActions) { RouteContent(modal, nav) }
