/*
 * Renders one written-answer question inside a lazy list: the question text, a multi-line text
 * field and a count of the characters typed. The field's value is read from answers by question
 * id, and edits are passed to onChange through an AnswerTextChangeListener. Because the map is
 * read-only here, the text shown changes only after the caller writes the new answer back.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.ui.theme.ColorPalette

class AnswerFieldItem(
    private val items: List<ExamItem>,
    private val answers: Map<Int, String>,
    private val onChange: (Int, String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // index must be a valid position in items, or the lookup throws.
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(item.question.text, color = ColorPalette.ink, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            // A question with no saved answer shows an empty field and a count of 0.
            val answerValue = answers[item.question.id].orEmpty()
            // Keyed on onChange and item, so the same listener is reused across recompositions and
            // is rebuilt only when either of them changes.
            val onAnswerChanged = remember(onChange, item) { AnswerTextChangeListener(onChange, item) }
            OutlinedTextField(
                value = answerValue,
                onValueChange = onAnswerChanged,
                modifier = Modifier.fillMaxWidth().heightIn(min = 160.dp),
                placeholder = { Text("请输入答案") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = ColorPalette.accent,
                    unfocusedBorderColor = ColorPalette.divider,
                ),
            )
            // The count is String.length, which counts UTF-16 units, so "论语" shows as 2 字.
            Text(
                "${answerValue.length} 字",
                color = ColorPalette.textSecondary,
                fontSize = 11.sp,
            )
        }
    }
}
