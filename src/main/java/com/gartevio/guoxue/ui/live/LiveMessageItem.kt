/*
 * Builds one chat line as an AnnotatedString: the gold nick, then the optional time in smaller
 * type, then the body in contentColor, with an en space before each added part. Gift messages go
 * to GiftRow, which receives lambdas that convert sizes through the scale. Messages with an image
 * or emoji place the single-line text and the attachment side by side in a vertically centred Row.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 聊天区单条消息：礼物消息单独成行；其余消息把昵称、时间和正文拼成一行，
 * 带图片或表情时正文不显示，图片/表情跟在昵称后面。
 */
@Composable
@JvmName("MessageItem")
internal fun MessageItem(
    D: DensityScale,
    m: ChatMessage2,
    time: String? = null,
    contentColor: Color = LiveColors.OnDark85,
    bgColor: Color = Color(0x14FFFFFF),
    borderColor: Color = LiveColors.HairGold14,
    modifier: Modifier = Modifier,
) {
    // Gift messages return early, so time, the colors and modifier have no effect on them.
    if (m.gift != null) {
        ChatGiftRow(m, { px: Float -> D.rpx(px) }, { size: Float -> D.sp(size) })
        return
    }
    val emoji = emojiFor(m)
    // An image counts when its string is non-empty, and an emoji counts when findEmoji returns
    // non-null.
    val hasAttachment = m.image.isNotEmpty() || emoji != null
    val nick = m.nick
    // 带图片或表情时只显示昵称（和时间）
    val body = if (!hasAttachment) m.text else null

    val line = buildAnnotatedString {
        withStyle(SpanStyle(color = LiveColors.Gold)) {
            append(nick)
        }
        // A null time adds neither the separator nor the time span.
        if (time != null) {
            append("\u2002")
            withStyle(SpanStyle(color = LiveColors.ChatTime, fontSize = D.sp(11f))) {
                append(time)
            }
        }
        // body is null whenever an attachment exists, so the line then holds only the nick and the
        // time.
        if (body != null) {
            append("\u2002")
            withStyle(SpanStyle(color = contentColor)) {
                append(body)
            }
        }
    }

    // Plain text messages may wrap over several lines.
    if (!hasAttachment) {
        Text(line, modifier, fontSize = D.sp(15f), lineHeight = D.sp(22f))
        return
    }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // maxLines = 1 keeps the nick line on one line beside the attachment.
        Text(
            line,
            Modifier.padding(end = D.rpx(8)),
            fontSize = D.sp(15f),
            lineHeight = D.sp(22f),
            maxLines = 1,
        )
        // When both an image and an emoji are present, the image is shown and the emoji is not.
        if (m.image.isNotEmpty()) {
            ChatImage(D, m.image, m.imageWidth, m.imageHeight, bgColor, borderColor, null)
        } else if (emoji != null) {
            EmojiLabel(emoji)
        }
    }
}
