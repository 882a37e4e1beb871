/*
 * Chat images: ChatImageContent draws the thumbnail at the picture's aspect ratio inside a
 * 120-unit box and reports taps with the full URL; ChatImage adds the full-screen preview that a
 * tap opens and another tap closes.
 */
@file:JvmName("ChatImageViewsKt")

package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.theme.DensityScale

/** 聊天图片：缩略图，点击全屏预览。 */
@Composable
@JvmName("ChatImage")
fun ChatImage(D: DensityScale, url: String, width: Int, height: Int, bgColor: Color, borderColor: Color, modifier: Modifier?) {
    // Holds the resolved URL of the image open full screen. Null means no dialog is shown, and a
    // tap on the thumbnail sets it.
    var preview by remember { mutableStateOf<String?>(null) }
    // A null modifier falls back to a plain Modifier. The corner clip here is scaled by D, while
    // ChatImageContent adds its own unscaled 8.dp clip.
    ChatImageContent(url, width, height, { preview = it }, bgColor, borderColor, (modifier ?: Modifier).clip(RoundedCornerShape(D.dp(8))))
    preview?.let { full ->
        Dialog(onDismissRequest = { preview = null }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // A tap anywhere on the black backdrop, the picture included, closes the preview.
            Box(Modifier.fillMaxSize().background(Color.Black).clickable { preview = null }, contentAlignment = Alignment.Center) {
                AsyncImage(full, null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            }
        }
    }
}

/** 聊天图片缩略图：按原图宽高比放进 120 的方框，未知尺寸时为正方形。 */
@Composable
@JvmName("ChatImageContent")
fun ChatImageContent(
    url: String,
    width: Int,
    height: Int,
    onClick: (String) -> Unit,
    bgColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
) {
    // If resolveMediaUrl gives null, the raw url is used both for loading and for the tap
    // callback.
    val full = ApiUrls.resolveMediaUrl(url) ?: url
    // A zero or negative dimension counts as unknown and gives ratio 1, a 120 by 120 square.
    val ratio = if (width > 0 && height > 0) width.toFloat() / height else 1f
    // The long side is held at 120. For example, 800 by 400 gives ratio 2 and a 120 by 60 box,
    // while 300 by 600 gives ratio 0.5 and a 60 by 120 box.
    val w = if (ratio >= 1f) 120f else 120f * ratio
    val h = if (ratio >= 1f) 120f / ratio else 120f
    val shape = RoundedCornerShape(8.dp)
    // Crop fills the computed box, so a picture whose real shape differs is trimmed at the edges
    // rather than letterboxed.
    AsyncImage(
        full, null,
        modifier.size(w.dp, h.dp).clip(shape).background(bgColor).border(1.dp, borderColor, shape).clickable { onClick(full) },
        contentScale = ContentScale.Crop,
    )
}
