/*
 * The night-mode picker of the chart settings: a bottom sheet over a dimmed page listing the theme
 * values with their labels. Picking one stores it under the DISPLAY "theme" key, hands it to
 * onPick and closes the sheet; tapping the dimmed area only closes it.
 */
package sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.gartevio.guoxue.data.BaziPrefs
import com.gartevio.guoxue.ui.paipan.RuleOptionLabels
import com.gartevio.guoxue.ui.theme.ColorPalette

@Composable
fun ThemeSheet(current: String, onPick: (String) -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        Box(Modifier.fillMaxSize().clickable { onDismiss() }, contentAlignment = Alignment.BottomCenter) {
            Column(Modifier.fillMaxWidth().background(ColorPalette.surface).clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}.padding(vertical = 8.dp)) {
                Text("夜间模式", Modifier.padding(16.dp), fontSize = 15.sp, fontWeight = FontWeight.Bold, color = ColorPalette.ink)
                for ((value, label) in RuleOptionLabels.themes) {
                    Text(
                        label + if (value == current) "  ✓" else "",
                        Modifier.fillMaxWidth().clickable {
                            BaziPrefs.putPrefString(BaziPrefs.getDisplayKey("theme"), value)
                            onPick(value)
                            onDismiss()
                        }.padding(horizontal = 16.dp, vertical = 12.dp),
                        fontSize = 14.sp,
                        color = if (value == current) ColorPalette.brand else Color.Unspecified,
                    )
                }
            }
        }
    }
}
