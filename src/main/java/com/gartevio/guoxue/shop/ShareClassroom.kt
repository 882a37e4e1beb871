/*
 * Opens the share sheet for a class's public page from inside the class.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.share.ShareSheetState

/** 分享班级介绍页，标题为班级名。 */
fun shareClassroom(classroomId: Int, title: String) = ShareSheetState.show(title, ShareData.ClassroomTarget(classroomId), "")
