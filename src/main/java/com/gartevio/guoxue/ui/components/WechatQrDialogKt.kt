/*
 * Provides the WeChat contact UI: a canvas-drawn glyph, an outlined chip that uses it, a dialog
 * that shows a QR image and saves it on long press, and a host that opens that dialog from shared
 * state. Control flows from WechatQrDialogHost, which shows the dialog only while state.qrPanel is
 * non-null. Inside the dialog, a long press either saves the image at once or first asks for
 * legacy storage permission. The dialog closes by clearing qrPanel. rememberWechatState builds the
 * WecomEntryState that the host reads, tied to the current context and coroutine scope.
 */
@file:JvmName("WechatQrDialogKt")

package com.gartevio.guoxue.ui.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/** Small WeChat glyph drawn on a canvas in the given color. */
@Composable
@JvmName("WechatIcon")
fun WechatIcon(
    size: Dp,
    modifier: Modifier = Modifier,
    color: Color,
) {
    Canvas(modifier = modifier.size(size)) {
        // two overlapping chat bubbles
        val r = this.size.minDimension
        // Both circles scale with the canvas's smaller side, so the glyph keeps its shape at any
        // size. On a 100px canvas, the first circle has radius 34 centred at (38,42) and the
        // second has radius 28 at (66,62). Their centres are about 34px apart, less than the 62px
        // sum of the radii, so the bubbles overlap.
        drawCircle(color, radius = r * 0.34f, center = Offset(r * 0.38f, r * 0.42f))
        drawCircle(color, radius = r * 0.28f, center = Offset(r * 0.66f, r * 0.62f))
    }
}

/** Outlined "加微信" chip: icon + label, clickable. */
@Composable
fun AddWechatButton(
    D: DensityScale,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.accent,
    borderColor: Color = ColorPalette.accentBorder,
) {
    // clip and border use the same rounded shape so the click ripple stays inside the outline.
    // padding comes after clickable, so the padded area is inside the tappable region and the
    // whole chip responds.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(D.dp(13)))
            .border(1.dp, borderColor, RoundedCornerShape(D.dp(13)))
            .clickable(onClick = onClick)
            .padding(horizontal = D.dp(10), vertical = D.dp(4)),
        horizontalArrangement = Arrangement.spacedBy(D.dp(4)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WechatIcon(size = D.dp(12), color = color)
        Text("加微信", color = color, fontSize = D.sp(11.5), maxLines = 1)
    }
}

/**
 * Shows the QR image loaded from the resolved address, a hint and a confirm button. The button and
 * any dialog dismiss request both call onDismiss. The dialog keeps no visibility state of its own,
 * so the caller must stop composing it to close it.
 */
@Composable
fun WechatQrDialog(
    qrCodeUrl: String?,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val D = rememberDesignScale()

    // resolved address of the QR image; falls back to the raw value
    val url = remember(qrCodeUrl) { ApiUrls.resolveUrl(qrCodeUrl) ?: qrCodeUrl }

    // saving blocks a second long press while a save is in progress. pendingSave records that the
    // permission request came from a long press, so the launcher callback only saves when it is
    // set.
    var saving by remember { mutableStateOf(false) }
    var pendingSave by remember { mutableStateOf(false) }

    // pendingSave is cleared before checking the result, so a later stray callback cannot trigger
    // a save. If permission is denied, nothing is saved and this code shows nothing.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (pendingSave) {
            pendingSave = false
            if (granted) {
                scope.launch {
                    saving = true
                    saveQrToGallery(context, url)
                    saving = false
                }
            }
        }
    }

    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .widthIn(max = D.dp(280))
                .clip(RoundedCornerShape(D.dp(16)))
                .background(ColorPalette.surface)
                .padding(D.dp(22)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                "加顾问微信",
                color = ColorPalette.textPrimary,
                fontSize = D.sp(16),
                fontWeight = FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
            )
            Spacer(Modifier.height(D.dp(14)))

            // long press saves the QR image
            AsyncImage(
                model = url,
                contentDescription = "顾问微信二维码",
                modifier = Modifier
                    .size(D.dp(210))
                    .clip(RoundedCornerShape(D.dp(8)))
                    .background(Color(0xFFF5EFE6))
                    .border(1.dp, ColorPalette.border, RoundedCornerShape(D.dp(8)))
                    .pointerInput(url) {
                        // pointerInput is keyed on url, so the gesture detector restarts when the
                        // address changes and its lambda uses the current url. saving and
                        // pendingSave are delegated state, so they are read at press time, not at
                        // capture time.
                        detectTapGestures(onLongPress = {
                            if (!saving) {
                                // Storage permission is only checked below Android Q. From Q on,
                                // the save runs directly without asking.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                                    ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    ) != PackageManager.PERMISSION_GRANTED
                                ) {
                                    // The flag must be set before launching the request, because
                                    // the result callback ignores any result that arrives while it
                                    // is false.
                                    pendingSave = true
                                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                } else {
                                    // Same save path as the permission callback after a grant:
                                    // saving brackets the call so further long presses are ignored
                                    // until it returns.
                                    scope.launch {
                                        saving = true
                                        saveQrToGallery(context, url)
                                        saving = false
                                    }
                                }
                            }
                        })
                    },
                contentScale = ContentScale.Fit,
            )

            Spacer(Modifier.height(D.dp(12)))
            Text(
                text = "长按或截图保存，用微信扫码添加",
                color = ColorPalette.textSecondary,
                fontSize = D.sp(12),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(D.dp(16)))
            // fillMaxWidth with clickable makes the full-width bar the tap target, and it calls
            // the same onDismiss as the dialog's own dismiss request.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(D.dp(10)))
                    .background(ColorPalette.primary)
                    .clickable(onClick = onDismiss)
                    .padding(vertical = D.dp(11)),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "知道了",
                    color = Color.White,
                    fontSize = D.sp(13.5),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
    }
}

/** Shows the QR dialog while the state holds a QR panel address. */
@Composable
fun WechatQrDialogHost(state: WecomEntryState) {
    // Copying the property into a local lets the null check smart-cast it to String. Setting
    // qrPanel to null in onDismiss is the only way this host closes the dialog.
    val qrPanel = state.qrPanel
    if (qrPanel != null) {
        WechatQrDialog(
            qrCodeUrl = qrPanel,
            onDismiss = { state.qrPanel = null },
        )
    }
}

/**
 * Returns one WecomEntryState per composition. It is rebuilt, with its earlier values dropped,
 * whenever the context or the remembered coroutine scope changes.
 */
@Composable
fun rememberWechatState(): WecomEntryState {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    return remember(context, scope) { WecomEntryState(context, scope) }
}

// 各页面对上面几个部件的叫法。
@Composable
fun rememberWechatQrState(): WecomEntryState = rememberWechatState()

@Composable
fun WechatQrDialog(state: WecomEntryState) = WechatQrDialogHost(state)

@Composable
@JvmName("WechatButton")
fun WechatButton(
    D: DensityScale,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.accent,
    borderColor: Color = ColorPalette.accentBorder,
) = AddWechatButton(D, onClick, modifier, color, borderColor)

@Composable
fun WechatQrButton(
    D: DensityScale,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonColor: Color = ColorPalette.accent,
    hintColor: Color = ColorPalette.accentBorder,
) = AddWechatButton(D, onClick, modifier, buttonColor, hintColor)

@Composable
fun QrCodeDialog(qrCodeUrl: String?, onDismiss: () -> Unit) = WechatQrDialog(qrCodeUrl, onDismiss)
