/*
 * Renders a course product's heading in a lazy list item: the classroom name in bold serif, an
 * optional teacher line, then a fixed gap.
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class CourseCardContent(val d: ShopProductDetail) {
    
    @Composable
    fun LazyItemScope.Content() {
        Column(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 2.dp)) {
            // A null classroom, a null name or a blank name all fall back to the offline-course
            // label.
            val classroom = d.classroom?.name.orEmpty().ifBlank { "线下课程" }
            
            Text(
                classroom,
                color = ShopColors.ink,
                fontSize = 20.sp, 
                fontWeight = FontWeight.Bold,
                fontFamily = ShopFonts.serifFamily
            )
            // takeIf drops blank values, so the teacher line is skipped both when the name is
            // missing and when it is only whitespace.
            val teacher = d.classroom?.teacher?.takeIf { !it.isNullOrBlank() }
            
            teacher?.let {
                val teacherText = "主讲 $it"
                Text(
                    teacherText,
                    fontSize = 13.sp,
                    color = ShopColors.ink2,
                    modifier = Modifier.padding(top = 5.dp)
                )
            }
        }
        
        // Emitted as a sibling after the Column, so the Column's padding does not apply to it.
        Spacer(Modifier.height(14.dp))
    }
}
