/*
 * Renders the live-room interaction layer: an emoji picker, a tip sheet, gift messages in chat and
 * a floating tip animation. LiveInteractHost builds one LiveRoomViewModel per room, passes it the
 * chat client and its connection state, and starts the loading and observing coroutines. It then
 * shares the view model and an id-to-emoji catalog through composition locals, so the panel,
 * overlay and chat rows below read them without taking parameters. When tipping is off, the view
 * model local is null and every consumer of it draws nothing or a placeholder. TipSheet owns the
 * payment state and hands it to GiftSheetContent; both paths into a payment go through
 * launchGiftPayment.
 */
@file:JvmName("LiveInteractUi")

package com.gartevio.guoxue.ui.live

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.ChatMessage2
import com.gartevio.guoxue.data.ConnectionState
import com.gartevio.guoxue.data.EmojiItem
import com.gartevio.guoxue.data.GiftItem
import com.gartevio.guoxue.data.LiveChatClient
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.wechat.WeChatManager
import com.gartevio.guoxue.ui.theme.DensityScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coil.ImageLoader
import coil.compose.AsyncImage
import java.util.Locale

/**
 * 直播互动 UI：表情面板、打赏面板、礼物消息与打赏动效。
 */

/* ---------------- 表情目录 id -> EmojiItem ---------------- */
private val LocalEmojiCatalog = compositionLocalOf<Map<String, EmojiItem>> { emptyMap() }

/**
 * Null means tipping is off or there is no host above, and each reader of this local checks for
 * that first.
 */
private val LocalLiveInteract = compositionLocalOf<LiveRoomViewModel?> { null }

/* ---------------- 宿主 ---------------- */

@Composable
fun LiveInteractHost(
    roomTitle: String,
    roomId: Int,
    chat: LiveChatClient,
    chatState: ConnectionState,
    tipEnabled: Boolean = true,
    content: @Composable () -> Unit,
) {
    // The view model is keyed on title and id, so a different room gets a fresh instance with an
    // empty tip queue and unloaded packs.
    val vm = remember(roomTitle, roomId) { LiveRoomViewModel(roomTitle, roomId) }
    // 把当前 chat 与连接状态推给 VM
    vm.setChat(chat)
    // This runs on every recomposition, so a switch to or from Connected reaches the view model
    // the next time the host recomposes.
    vm.setChatReady(chatState is ConnectionState.Connected)
    // Each effect restarts when one of its keys changes. When tipEnabled is false the effect body
    // does nothing, so none of the five jobs runs.
    LaunchedEffect(vm, tipEnabled) {
        if (tipEnabled) vm.loadGiftConfig()
    }
    LaunchedEffect(vm, tipEnabled) {
        if (tipEnabled) vm.loadEmojiPacks()
    }
    // Keying on chat cancels the observer that was bound to the old client and starts one on the
    // new client.
    LaunchedEffect(vm, chat, tipEnabled) {
        if (tipEnabled) vm.observeTips(chat)
    }
    LaunchedEffect(vm, chat, tipEnabled) {
        if (tipEnabled) vm.observeEmojis(chat)
    }
    LaunchedEffect(vm, tipEnabled) {
        if (tipEnabled) vm.runTipQueue()
    }
    // 所有表情包中有 id 的表情，按 id 建索引
    val catalog = vm.packs()
        .flatMap { it.items() }
        .filter { !it.id().isBlank() }
        .associateBy { it.id() }
    // The catalog is provided even when tipping is off, so emoji messages still resolve. Only the
    // view model is withheld.
    CompositionLocalProvider(
        LocalLiveInteract provides (if (tipEnabled) vm else null),
        LocalEmojiCatalog provides catalog,
    ) { content() }
}

/**
 * A standalone provider for screens that have no LiveInteractHost. The map stays empty until the
 * one load finishes, and until then emojiFor returns null.
 */
@Composable
fun LocalEmojiCatalogProvider(content: @Composable () -> Unit) {
    val catalog = remember { mutableStateOf<Map<String, EmojiItem>>(emptyMap()) }
    LaunchedEffect(Unit, block = LoadEmojiCatalog(catalog))
    CompositionLocalProvider(LocalEmojiCatalog provides catalog.value) { content() }
}

/* ---------------- 打赏动效 ---------------- */

@Composable
fun BoxScope.LiveTipOverlay() {
    // Both early returns leave the box empty. The overlay stays on screen as long as the view
    // model reports a current tip, even after the animation has finished.
    val vm = LocalLiveInteract.current ?: return
    val tip = vm.currentTip() ?: return
    val seq = vm.tipSeq()
    // A new sequence number gives a new Animatable starting at 0. The same tip sent twice with a
    // new sequence number therefore plays again.
    val progress = remember(seq) { Animatable(0f) }
    LaunchedEffect(seq) {
        progress.animateTo(1f)
    }
    val url = vm.giftIconUrl(tip.giftId())
    BoxWithConstraints(Modifier.matchParentSize()) {
        // 礼物图标随进度上移并淡出
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // At progress 0.5 with maxHeight 800 px, alpha is 0.5 and the row is moved up
                    // 0.5 × 800 / 4 = 100 px. At progress 1 the row is invisible and a quarter of
                    // the height up.
                    alpha = 1f - progress.value
                    translationY = -progress.value * constraints.maxHeight / 4f
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no icon URL only the "×count" text is drawn.
            if (url.isNotEmpty()) {
                AsyncImage(
                    model = url,
                    contentDescription = tip.giftName(),
                    imageLoader = rememberImageLoader(),
                    modifier = Modifier.size(64.dp),
                )
            }
            Text("×${tip.count()}", color = LiveColors.gold, fontSize = sp14, fontWeight = FontWeight.Bold)
        }
    }
}

/* ---------------- 表情面板 ---------------- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmojiPickerSheet(vm: LiveRoomViewModel, onDismiss: () -> Unit) {
    // The selected tab is held here as an index into vm.packs() and starts at the first pack.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var sel by remember { mutableStateOf(0) }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color(0xFF221A15),
    ) {
        Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            // tab
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                vm.packs().forEachIndexed { i, p ->
                    Column(
                        modifier = Modifier.clickable { sel = i },
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // A pack with a blank name shows its id on the tab.
                        Text(
                            p.name().ifBlank { p.id() },
                            color = if (i == sel) LiveColors.gold else LiveColors.inkSoft,
                            fontSize = 14.sp,
                            fontWeight = if (i == sel) FontWeight.Bold else FontWeight.Normal,
                        )
                        Spacer(Modifier.height(4.dp))
                        Box(
                            Modifier
                                .width(16.dp)
                                .height(2.dp)
                                .background(if (i == sel) LiveColors.gold else Color.Transparent),
                        )
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // getOrNull gives an empty grid instead of a crash if the pack list shrinks below the
            // selected index.
            val pack = vm.packs().getOrNull(sel)
            // Emojis with a blank id are left out, the same filter the catalog uses, so any sent
            // emoji can be looked up by the receiver.
            val emojis = pack?.items().orEmpty().filter { !it.id().isBlank() }
            LazyVerticalGrid(
                columns = GridCells.Adaptive(56.dp),
                modifier = Modifier.fillMaxWidth().heightIn(max = 300.dp).padding(horizontal = 10.dp),
            ) {
                items(emojis) { emoji ->
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier.clickable {
                            // The sheet closes right after the emoji is handed to the view model,
                            // whatever the send result.
                            vm.sendEmoji(emoji)
                            onDismiss()
                        },
                    ) { EmojiLabel(emoji) }
                }
            }
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Composable
@JvmName("EmojiLabel")
fun EmojiLabel(item: EmojiItem, size: Dp = 56.dp) {
    // The image source is chosen as webp, then gif, then png. If all three are blank the model is
    // an empty string.
    val url = item.webp().ifBlank { item.gif().ifBlank { item.png() } }
    AsyncImage(
        model = url,
        contentDescription = item.name(),
        imageLoader = rememberImageLoader(),
        modifier = Modifier.size(size),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The loader is remembered without keys, so it is built once from the context seen on first
 * composition.
 */
@Composable
fun rememberImageLoader(): ImageLoader {
    val ctx = LocalContext.current
    return remember { ImageLoaderProvider.getImageLoader(ctx) }
}

/**
 * Returns null when the message has no emoji id or the id is not in the catalog, for example
 * before the catalog has loaded.
 */
@Composable
fun emojiFor(m: ChatMessage2): EmojiItem? =
    if (m.emojiId().isEmpty()) null else LocalEmojiCatalog.current[m.emojiId()]

/* ---------------- 直播间互动入口：笑（表情）| 赏（打赏） ---------------- */

@Composable
fun LiveInteractPanel(scale: DensityScale) {
    // Only a host with tipping on provides a view model, so otherwise the whole panel is empty.
    val vm = LocalLiveInteract.current ?: return
    val ctx = LocalContext.current
    var emojiOpen by remember { mutableStateOf(false) }
    var tipOpen by remember { mutableStateOf(false) }

    // The emoji button appears only once packs have loaded. Connection is checked when the button
    // is tapped, so a disconnected chat shows a toast instead of the sheet.
    if (vm.packs().isNotEmpty()) {
        Box(
            modifier = Modifier
                .size(scale.dp(38))
                .clip(CircleShape)
                .background(LiveColors.chip)
                .clickable {
                    if (vm.isChatReady) emojiOpen = true else ctx.toast("聊天室未连接")
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                "笑",
                color = if (vm.isChatReady) LiveColors.gold else LiveColors.inkSoft,
                fontSize = scale.sp(13),
            )
        }
    }
    // The tip button does not depend on chat connection, only on the gift config's enabled flag.
    if (vm.gift().enabled()) {
        Box(
            modifier = Modifier
                .size(scale.dp(38))
                .clip(CircleShape)
                .background(LiveColors.primary)
                .clickable { tipOpen = true },
            contentAlignment = Alignment.Center,
        ) {
            Text("赏", color = Color.White, fontSize = scale.sp(13))
        }
    }
    // Each sheet calls back to reset its flag, and that removes it from composition.
    if (emojiOpen) EmojiPickerSheet(vm) { emojiOpen = false }
    if (tipOpen) TipSheet(vm) { tipOpen = false }
}

/* ---------------- 打赏面板（礼物列表 + 渠道 + 年龄确认）---------------- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TipSheet(vm: LiveRoomViewModel, onDismiss: () -> Unit) {
    // The state below lives here and is passed down to GiftSheetContent, so the sheet content and
    // the age dialog act on the same selection, channel and submitting flag.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val gifts = vm.gift().list()
    // Defaults to the first gift's id, or 0 when the list is empty, in which case nothing matches
    // and submit stays disabled.
    val selected = remember { mutableStateOf(gifts.firstOrNull()?.id() ?: 0) }

    // Built once per sheet opening. WeChat comes first when available, so it becomes the default
    // channel, and alipay is always there, so channels.first() cannot fail.
    val channels = remember {
        // alipay 永远可用，wechat 看是否可用
        buildList { if (WeChatManager.isAvailable()) add("wechat"); add("alipay") }
    }
    // 渠道（"wechat" / "alipay"）
    val channel = remember { mutableStateOf(channels.first()) }
    val submitting = remember { mutableStateOf(false) }
    val askAge = remember { mutableStateOf(false) }

    val SP_NAME = "gx_live_gift"
    val prefs = remember { ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }
    // Age consent is stored per user. A blank user id shares the key suffix "0".
    val ageKey = "gift_age_ok_" + AuthStore.userId().ifBlank { "0" }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color(0xFF221A15),
    ) {
        GiftSheetContent(
            gifts, prefs, ageKey, ctx, scope, vm, onDismiss,
            selected, channels, channel, submitting, askAge,
        ).Content()
    }

    // 未成年人确认弹窗
    if (askAge.value) {
        // Confirming stores consent before paying, so later payments by this user skip the dialog.
        // Cancel only closes the dialog.
        AlertDialog(
            onDismissRequest = { askAge.value = false },
            confirmButton = {
                TextButton(onClick = {
                    prefs.edit().putBoolean(ageKey, true).apply()
                    askAge.value = false
                    launchGiftPayment(gifts, ctx, scope, selected, submitting, vm, onDismiss, channel)
                }) { Text("确认") }
            },
            dismissButton = {
                TextButton(onClick = { askAge.value = false }) { Text("取消") }
            },
            title = { Text("年龄确认") },
            text = {
                Text(vm.gift().text().ifBlank { "未成年人不得打赏，确认您已年满 18 周岁" })
            },
        )
    }
}

/**
 * Does nothing when the selected id matches no gift. Needs an Activity because payTip takes one,
 * and any other context only gets a toast.
 */
fun launchGiftPayment(
    gifts: List<GiftItem>,
    ctx: Context,
    scope: CoroutineScope,
    sel: MutableState<Int>,
    submitting: MutableState<Boolean>,
    vm: LiveRoomViewModel,
    onDismiss: () -> Unit,
    channel: MutableState<String>,
) {
    val chosen = gifts.firstOrNull { it.id() == sel.value } ?: return
    val activity = ctx as? Activity
    if (activity == null) {
        ctx.toast("无法发起支付")
    } else {
        // submitting is set before the coroutine starts, which disables the submit button at once
        // and guards against a second tap.
        setFlag(submitting, true)
        scope.launch {
            try {
                // The sheet closes only when payTip reports success. A failure keeps it open for
                // another try.
                if (vm.payTip(activity, chosen, channel.value)) onDismiss()
            } finally {
                // finally clears the flag even if payTip throws or the scope is cancelled, so the
                // button does not stay disabled.
                setFlag(submitting, false)
            }
        }
    }
}

@Composable
fun GiftCell(gift: GiftItem, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    Column(
        modifier = Modifier
            .padding(4.dp)
            .clip(shape)
            .border(1.dp, if (selected) LiveColors.gold else Color.Transparent, shape)
            .background(if (selected) Color(0x1AF2C879) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Falls back to the gift's image when it has no icon.
        AsyncImage(
            model = gift.icon().ifBlank { gift.image() },
            contentDescription = gift.name(),
            modifier = Modifier.size(44.dp),
        )
        Spacer(Modifier.height(4.dp))
        Text(gift.name(), color = LiveColors.ink, fontSize = sp12, maxLines = 1)
        Text(formatPrice(gift.priceFen()), color = LiveColors.gold, fontSize = sp11)
    }
}

/**
 * Whole yuan drop the decimals: 1200 fen gives "¥12". Otherwise two decimals are shown: 1250 gives
 * "¥12.50" and 5 gives "¥0.05". Locale.US keeps the decimal point a dot in every locale.
 */
fun formatPrice(fen: Long): String =
    if (fen % 100 == 0L) "¥${fen / 100}" else "¥" + String.format(Locale.US, "%.2f", fen / 100.0)

/* ---------------- 工具 ---------------- */

fun setFlag(state: MutableState<Boolean>, v: Boolean) { state.value = v }

/**
 * Shows a short-duration toast built from this context.
 */
fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/* ---------------- 聊天区礼物消息 ---------------- */

@Composable
fun ChatGiftRow(
    m: ChatMessage2,
    toDp: (Float) -> Dp,
    sp: (Float) -> TextUnit,
    selected: Boolean = false,
) {
    // Messages without a gift draw nothing.
    val gift = m.gift() ?: return
    // With no view model in scope the URL is empty and the drawn "礼" circle stands in for the
    // icon.
    val url = LocalLiveInteract.current?.giftIconUrl(gift.giftId()) ?: ""
    val shape = RoundedCornerShape(toDp(14f))
    Row(
        modifier = Modifier
            .widthIn(max = toDp(300f))
            .clip(shape)
            .background(Color(if (selected) 0x1FB23A2E else 0x33B23A2E))
            .border(1.dp, Color(0x66F2C879), shape)
            .padding(horizontal = toDp(10f), vertical = toDp(5f)),
        horizontalArrangement = Arrangement.spacedBy(toDp(6f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (url.isNotEmpty()) {
            AsyncImage(
                model = url,
                contentDescription = gift.giftName(),
                imageLoader = rememberImageLoader(),
                modifier = Modifier.size(toDp(24f)),
            )
        } else {
            Box(
                modifier = Modifier.size(toDp(20f)).clip(CircleShape).background(LiveColors.primary),
                contentAlignment = Alignment.Center,
            ) {
                Text("礼", color = Color.White, fontSize = sp(10f))
            }
        }
        val g = m.gift()
        val text = if (g == null) {
            m.text()
        } else {
            // A blank message text is replaced by sender, fixed phrase and gift name. Sender A
            // sending gift X three times reads "A 送给老师 X ×3". The count suffix is always appended.
            m.text().ifBlank { m.senderName() + " 送给老师 " + g.giftName() } + " ×" + g.count()
        }
        // The selected state uses the primary colour on a lighter background, the reverse of the
        // normal gold-on-red look.
        Text(
            text,
            color = if (selected) LiveColors.primary else LiveColors.gold,
            fontSize = sp(15f),
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Shared font sizes, also used by GiftSheetContent.
 */
internal val sp11 = 11.sp
internal val sp12 = 12.sp
internal val sp13 = 13.sp
internal val sp14 = 14.sp
