/*
 * Lays out the share sheet body: a heading, a row of share buttons and a cancel line. Each button
 * gets its own handler object built from the same target, context, link and text passed in by the
 * caller. The two WeChat buttons appear only when WeChatManager reports it available, while
 * copy-link and more always show. Cancel hides the sheet through ShareSheetState without clearing
 * its target.
 */
package com.gartevio.guoxue.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.wechat.WeChatManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.ShareSheetContent(
    D: DensityScale,
    target: ShareData,
    scope: CoroutineScope,
    context: Context,
    title: String,
    link: String,
    thumbUrl: String,
    text: String,
) {
       // navigationBarsPadding keeps the cancel line above the system navigation bar.
       Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = D.toPxFloat(20)).navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("分享到", color = ColorPalette.ink, fontSize = D.toPxPacked(15), fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(D.toPxFloat(18)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When unavailable, the row holds two buttons and SpaceEvenly spreads them across the
            // width.
            if (WeChatManager.isAvailable()) {
                // Chat and feed share one colour but use different handler types built from the
                // same arguments.
                ShareContent("微", "微信", Color(0xFF07C160)) {
                    trackShareClick(target, "wechat")
                    scope.launch { sendWxCoroutine(context, false, title, link, thumbUrl, text) }
                }
                ShareContent("圈", "朋友圈", Color(0xFF07C160)) {
                    trackShareClick(target, "moments")
                    scope.launch { sendWxCoroutine(context, true, title, link, thumbUrl, text) }
                }
            }
            // Copy link is handed link while More is handed text, so the two act on different
            // strings.
            ShareContent("链", "复制链接", ColorPalette.gold) {
                trackShareClick(target, "copy")
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("link", link))
                Toast.makeText(context, "链接已复制", Toast.LENGTH_SHORT).show()
                ShareSheetState.setVisible(false)
            }
            ShareContent("…", "更多", ColorPalette.textSecondary) {
                trackShareClick(target, "system")
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, text)
                }
                context.startActivity(Intent.createChooser(intent, "分享"))
                // The share sheet is hidden right after the chooser has been started.
                ShareSheetState.setVisible(false)
            }
        }
        Spacer(Modifier.height(D.toPxFloat(24)))
        // clickable comes before the vertical padding, so the padded area is tappable too.
        Text("取消", color = ColorPalette.textSecondary, fontSize = D.toPxPacked(14), textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().clickable { ShareSheetState.setVisible(false) }.padding(vertical = D.toPxFloat(12)))
        Spacer(Modifier.height(D.toPxFloat(8)))
    }
}
