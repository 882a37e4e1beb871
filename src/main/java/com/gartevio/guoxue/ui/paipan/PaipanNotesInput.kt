/*
 * The bazi form's AI recognition sheet: the birth text (typed or pasted from the clipboard), the
 * 识别 button and the state of the last request.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp

/**
 * The sheet keeps no state of its own: the text, its edits and the request state all come from the
 * caller, and each button only reports through a callback.
 */
@Composable
fun ShowRecognizeSheet(
    text: String,
    onTextChange: (String) -> Unit,
    state: UiState,
    onAction: () -> Unit,
    onPaste: (String?) -> Unit,
) {
    val clipboard = LocalClipboardManager.current
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        OutlinedTextField(text, onTextChange, Modifier.fillMaxWidth(), label = { Text("出生信息") }, minLines = 3)
        Row {
            // The clipboard text goes to onPaste, not into the field, and it is null when the
            // clipboard holds no text. The caller decides whether to replace or append.
            TextButton(onClick = { onPaste(clipboard.getText()?.text) }) { Text("粘贴") }
            // While state is Busy the button is disabled and reads 识别中, so a second request can't
            // start before the first one ends.
            Button(onClick = onAction, enabled = state != UiState.Busy) { Text(if (state == UiState.Busy) "识别中" else "识别") }
        }
        // Only a Fail state adds a line: its message in red under the buttons.
        if (state is UiState.Fail) Text(state.msg, color = Color.Red)
    }
}
