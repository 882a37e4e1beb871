/*
 * Renders the global share bottom sheet and records share clicks. ShareIfEnabled draws nothing
 * unless ShareSheetState.visible is set. ShareScreen then reads the target, title and thumbnail
 * from that shared state and builds the link with the current AuthStore uid. It passes these, with
 * a coroutine scope and context, to ShareSheetContent inside a ModalBottomSheet, and dismissal
 * goes back to ShareSheetState.hide. ShareContent draws one round option, and trackShareClick
 * turns the shared content's type into an analytics label.
 */
@file:JvmName("ShareKt")

package com.gartevio.guoxue.share

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.rememberDesignScale

/**
 * A round clickable share option with a caption underneath.
 */
@Composable
@JvmName("ShareContent")
fun ShareContent(
    title: String,
    text: String,
    color: Color,
    onClick: () -> Unit
) {
    val scale = rememberDesignScale()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The circle uses the option colour at 12% alpha, while the title inside uses the full
        // colour. Only this circle is clickable, not the caption below it.
        Box(
            modifier = Modifier
                .size(scale.dp(52))
                .clip(CircleShape)
                .background(color = color.copy(alpha = 0.12f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                title,
                color = color,
                fontSize = scale.toPxPacked(20),
                fontWeight = FontWeight.Bold
            )
        }

        // Padding on a Spacer adds the gap on every side, so the circle and caption end up 16
        // scaled dp apart.
        Spacer(Modifier.padding(scale.dp(8)))

        Text(
            text,
            color = ColorPalette.inkSoft,
            fontSize = scale.toPxPacked(11.5)
        )
    }
}

/**
 * Share Screen
 *
 * Global share bottom sheet that reads target/title/thumbnail from [ShareSheetState].
 *
 * @see ShareSheetState
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareScreen() {
    val scale = rememberDesignScale()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // With no target set, the composable returns before building a link or showing the sheet, even
    // when the visible flag is true.
    val target = ShareSheetState.target ?: return
    val title = ShareSheetState.title
    val thumbUrl = ShareSheetState.thumbUrl
    // The link embeds the uid read at composition time, so it follows whichever account is signed
    // in when the sheet appears.
    val url = ShareUrls.buildUrl(target, AuthStore.uid)
    // The share text is the title, a fixed suffix, a newline, then the same target-and-uid link.
    val shareText = title + " " + "· 示例书院" + "\n" + ShareUrls.buildUrl(target, AuthStore.uid)

    ModalBottomSheet(
        onDismissRequest = { ShareSheetState.hide() },
        sheetState = sheetState,
        containerColor = ColorPalette.card,
    ) {
        ShareSheetContent(
            D = scale,
            target = target,
            scope = scope,
            context = context,
            title = title,
            link = url,
            thumbUrl = thumbUrl,
            text = shareText,
        )
    }

}


/**
 * Tracks a share click event for the given content and target.
 *
 * @param t      The content being shared (type + id).
 * @param target The share platform.
 *
 * @see Track
 */
fun trackShareClick(t: ShareData, target: String) {
    // The when has no else branch, so every ShareData subtype must map to a content label here.
    // Adding a subtype means adding a branch.
    val (content, id) = when (t) {
        is ShareData.CourseTarget -> "course" to t.id
        is ShareData.ClassroomTarget -> "classroom" to t.id
        is ShareData.FreePlayTarget -> "open_video" to t.id
        is ShareData.LiveRoomTarget -> "live" to t.id
        is ShareData.ShareCallback -> "teacher" to t.id
        is ShareData.DiscoverPlayTarget -> "discover_video" to t.id
        is ShareData.ProductTarget -> "product" to t.id
    }
    // The id is sent as a string alongside the platform name and the content label.
    Track.logEvent(
        "share_click", mapOf(
            "target" to target,
            "content" to content,
            "id" to id.toString(),
        )
    )
}

/**
 * Shows the share screen if [ShareSheetState.visible] is true.
 *
 * @see ShareScreen
 */
@Composable
fun ShareIfEnabled() {
    // The check runs on every recomposition, so clearing the visible flag removes the sheet from
    // composition.
    if (!ShareSheetState.visible) return
    ShareScreen()
}
