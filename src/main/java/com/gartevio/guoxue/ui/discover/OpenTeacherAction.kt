/*
 * Click handler that pushes the teacher detail screen for the given teacher, passing its id
 * unchanged.
 */
package com.gartevio.guoxue.ui.discover

import com.gartevio.guoxue.ui.nav.NavDestination

internal class OpenTeacherAction(private val nav: com.gartevio.guoxue.ui.nav.NavActions, private val t: com.gartevio.guoxue.data.TeacherItem) : Function0<Unit> { override fun invoke() = nav.push(NavDestination.TeacherDetail(t.id)) }
