@file:JvmName("CertificateKt")
/*
 * Shows a completion certificate for one id as a loading spinner, an error line, or a framed
 * certificate card with a save button. All screen state lives in MutableState holders created in
 * CertificateScreen, which are then handed to the load job, the permission launcher, the click
 * handler and the layout callback, so they all read and write the same values. boundsState goes to
 * the card's onGloballyPositioned callback, and captureCertificate later uses that Rect as the
 * window region to copy with PixelCopy into a bitmap. saveBitmapToGallery writes a bitmap as PNG
 * into a Pictures subfolder. It uses MediaStore on API 29 and above and a plain file before that.
 * Saving can only work after the card has been laid out with a non-empty size.
 */
package com.gartevio.guoxue.ui.ucenter

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.PixelCopy
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CertDetail
import android.widget.Toast
import androidx.compose.ui.layout.boundsInWindow
import kotlin.math.roundToInt
import com.gartevio.guoxue.ToastCallback
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SerifFontFamily
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream

/**
 * Holds every piece of screen state in remembered MutableState objects, so the values survive
 * recomposition and every helper given the same holder sees the same data.
 */
@Composable
fun CertificateScreen(id: Int, nav: NavActions) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val certState = remember { mutableStateOf<CertDetail?>(null) }
    val loadingState = remember { mutableStateOf(true) }
    val errorState = remember { mutableStateOf<String?>(null) }
    val savingState = remember { mutableStateOf(false) }
    // Stays null until the card is positioned, and while it is null saveCertificateImage returns
    // without doing anything.
    val boundsState = remember { mutableStateOf<Rect?>(null) }
    // Passed to the save path, where captureCertificate reports true before a copy and false when
    // a copy request is rejected.
    val capturingState = remember { mutableStateOf(false) }

    // Keying it on id cancels a running load and starts a new one when id changes.
    LaunchedEffect(id) { CertDetailLoadJob(id, loadingState, certState, errorState) }

    // Registered unconditionally, before any branch, because launcher registration must happen in
    // the same order on every composition; the result lambda receives whether the permission was
    // granted.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            // capturingState marks a save that waits for this permission result.
            if (capturingState.value) {
                capturingState.value = false
                if (granted) {
                    saveCertificateImage(boundsState, certState, savingState, context, scope)
                } else {
                    Toast.makeText(context, "需要存储权限才能保存到相册", Toast.LENGTH_SHORT).show()
                }
            }
        }
    )

    Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "‹",
                modifier = Modifier.clickable { nav.pop() },
                color = ColorPalette.ink,
                fontSize = 20.sp
            )
            Text(
                text = "证书详情",
                modifier = Modifier.weight(1f),
                color = ColorPalette.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // Gives the trailing side a fixed width, so the weighted title sits between the back
            // arrow and this gap.
            Spacer(modifier = Modifier.width(18.dp))
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
        // Loading is checked first, so a stale certificate or error is never shown while a reload
        // is running.
        if (loadingState.value) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        } else if (errorState.value == null && certState.value != null) {
            // The condition above makes certState.value non-null at this read.
            val cert = certState.value!!
            Column(modifier = Modifier.fillMaxSize().padding(20.dp)) {
                CertificateContent(
                    d = cert,
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coords ->
                            // Each window-space edge is rounded to the nearest whole pixel.
                            val b = coords.boundsInWindow()
                            boundsState.value = Rect(b.left.roundToInt(), b.top.roundToInt(), b.right.roundToInt(), b.bottom.roundToInt())
                        }
                )
                Spacer(modifier = Modifier.height(24.dp))
                // While savingState is true the button is greyed out, ignores clicks and shows a
                // small spinner instead of its label, which blocks overlapping saves.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(22.dp))
                        .background(if (savingState.value) ColorPalette.divider else ColorPalette.primary)
                        .clickable(
                            enabled = savingState.value.not(),
                            onClick = PermissionCheckAction(context, permissionLauncher, savingState, capturingState, scope, boundsState, certState)
                        )
                        .padding(vertical = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    if (savingState.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = ColorPalette.primary,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(text = "保存到相册", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        } else {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Reached when loading has finished and there is an error, or when there is no
                // error but no certificate either, in which case the fixed not-found text is
                // shown.
                Text(text = errorState.value ?: "证书不存在", color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Returns silently, with no toast and no change to capturingState, if the context is not an
 * Activity (PixelCopy needs its window), the bounds are unknown, or no certificate is loaded.
 */
fun saveCertificateImage(
    boundsState: MutableState<Rect?>,
    certState: MutableState<CertDetail?>,
    capturingState: MutableState<Boolean>,
    context: android.content.Context,
    scope: CoroutineScope
) {
    val activity = context as? Activity ?: return
    val rect = boundsState.value ?: return
    val cert = certState.value ?: return
    captureCertificate(context, activity, rect, cert.certNo, scope, { capturingState.value = it }, ToastCallback(context, 2))
}

/**
 * Draws a stamp tilted by -10 degrees, with two concentric circular borders 5dp apart and at
 * slightly different alphas.
 */
@Composable
fun CertificateSeal() {
    Box(
        modifier = Modifier
            .size(76.dp)
            .rotate(-10f)
            .border(2.dp, ColorPalette.primary.copy(alpha = 0.8f), CircleShape)
            .padding(5.dp)
            .border(1.dp, ColorPalette.primary.copy(alpha = 0.6f), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "示例学堂\n结业专用章",
            color = ColorPalette.primary.copy(alpha = 0.85f),
            fontSize = 9.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp
        )
    }
}

/**
 * Builds a double frame: an outer 2dp border, a 3dp gap, then an inner 1dp border, all sharing the
 * same 4dp-rounded shape.
 */
@Composable
fun CertificateContent(d: CertDetail, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(ColorPalette.background)
            .border(2.dp, ColorPalette.primary, RoundedCornerShape(4.dp))
            .padding(3.dp)
            .border(1.dp, ColorPalette.primary, RoundedCornerShape(4.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 22.dp, vertical = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CertificateSeal()
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "结 业 证 书",
                color = ColorPalette.primary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SerifFontFamily
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = "CERTIFICATE OF COMPLETION",
                color = ColorPalette.textSecondary,
                fontSize = 10.sp,
                letterSpacing = 2.sp
            )
            Spacer(modifier = Modifier.height(26.dp))
            Text(
                text = "兹证明",
                color = ColorPalette.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
            val student = d.realnameSnapshot
            // A name that is empty or only whitespace is replaced by a generic student label.
            val studentLabel = if (student.isBlank()) "该学员" else student
            Text(
                text = studentLabel,
                modifier = Modifier.padding(top = 4.dp, bottom = 2.dp),
                color = ColorPalette.ink,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = SerifFontFamily
            )
            Box(modifier = Modifier.width(64.dp).height(2.dp).background(ColorPalette.primary))
            Spacer(modifier = Modifier.height(14.dp))
            // For example, setTitle "A" with planTitle "B" yields "已完成《A》 · B 课程学习,…", while a
            // blank planTitle drops the " · " separator entirely.
            val sb = StringBuilder()
            sb.append("已完成《")
            sb.append(d.setTitle)
            sb.append("》")
            if (!d.planTitle.isBlank()) {
                sb.append(" · ")
                sb.append(d.planTitle)
            }
            sb.append(" 课程学习,成绩合格,特发此证。")
            Text(
                text = sb.toString(),
                color = ColorPalette.ink,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
            Spacer(modifier = Modifier.height(26.dp))
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(
                    text = "证书编号:${d.certNo}",
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
                Text(
                    text = "颁发日期:".plus(formatDate(d.issuedTime)),
                    color = ColorPalette.textSecondary,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * Allocates a bitmap the size of rect and asks PixelCopy to fill it from the activity window. For
 * example, a rect from (0,200) to (1080,1700) gives a 1080×1500 ARGB_8888 bitmap of about 6.5 MB.
 * The copy is asynchronous, and its result reaches PixelCopyCallback on the main looper together
 * with the bitmap and certNo.
 */
fun captureCertificate(
    context: android.content.Context,
    activity: Activity,
    rect: Rect,
    certNo: String,
    scope: CoroutineScope,
    onCapturing: (Boolean) -> Unit,
    onToast: (String) -> Unit
) {
    if (rect.width() > 0 && rect.height() > 0) {
        // Reported before the request, so the caller can show progress during the asynchronous
        // copy.
        onCapturing(true)
        val bitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
        try {
            PixelCopy.request(
                activity.window,
                rect,
                bitmap,
                PixelCopyCallback(scope, onCapturing, onToast, context, bitmap, certNo),
                Handler(Looper.getMainLooper())
            )
            // Returning here keeps the not-rendered toast at the end from firing after a request
            // has been queued.
            return
        } catch (e: IllegalArgumentException) {
            // A rejected request never reaches the callback, so the capturing flag has to be
            // cleared here or it would stay true.
            onCapturing.invoke(false)
            onToast.invoke("截图失败,请重试")
            return
        }
    }
    // Reached only when the width or height is zero or negative; onCapturing is not called on this
    // path.
    onToast.invoke("证书尚未渲染完成,请稍后重试")
}

/**
 * Returns false when MediaStore insert yields no Uri or when any exception is thrown, and true
 * otherwise.
 */
fun saveBitmapToGallery(context: android.content.Context, bitmap: Bitmap, displayName: String): Boolean {
    return try {
        // RELATIVE_PATH exists only from API 29, so older devices take the direct-file branch
        // below.
        if (Build.VERSION.SDK_INT >= 29) {
            val values = android.content.ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/示例学堂")
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            resolver.openOutputStream(uri)?.use {
                // PNG is lossless, so the quality value 100 is ignored by the compressor.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } else {
            // mkdirs' result is not checked, and a missing directory instead shows up as an
            // exception from FileOutputStream, which is caught below and returns false.
            val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "示例学堂")
            if (!dir.exists()) dir.mkdirs()
            // displayName is used directly as the file name, and FileOutputStream truncates any
            // existing file with that name.
            val file = File(dir, displayName)
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            // Asks the media scanner to index the new file so that it appears in gallery apps.
            context.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        true
    } catch (e: Exception) {
        false
    }
}
