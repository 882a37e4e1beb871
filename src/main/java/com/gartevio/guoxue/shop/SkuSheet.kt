/*
 * The product page's SKU sheet: a dark panel over a dimmed backdrop with the chosen SKU's image,
 * price and stock, one chip per SKU (SkuChipContent), a quantity stepper and one confirm button
 * whose label comes from the CartAction it was opened for. Tapping the image opens it full screen
 * with pinch zoom (skuScaleGesture).
 */
package com.gartevio.guoxue.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Picks the SKU at [index] and keeps the quantity within that SKU's stock. */
class SelectSkuAction(
    private val index: Int,
    private val skuIdx: MutableIntState,
    private val num: MutableIntState,
) : () -> Unit {
    /**
     * Switching SKU always sets the quantity back to 1, so a count picked for the previous SKU
     * never carries over.
     */
    override fun invoke() {
        skuIdx.intValue = index
        num.intValue = 1
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SkuSheet(product: ShopProductDetail, mode: CartAction, onDismiss: () -> Unit, onConfirm: (ShopSku?, Int) -> Unit) {
    // The first SKU in stock is preselected; a product without SKUs buys the product itself.
    val skuIdx = remember(product.id) { mutableIntStateOf(product.skus.indexOfFirst { it.stock > 0 }.coerceAtLeast(0)) }
    // Keyed on the product id, so opening the sheet for another product starts again at quantity
    // 1.
    val num = remember(product.id) { mutableIntStateOf(1) }
    // Not keyed on the product, unlike the selection and quantity.
    val zoomed = remember { mutableStateOf(false) }
    // getOrNull gives null for a product with no SKUs; when every SKU has stock 0, indexOfFirst
    // returns -1 and coerceAtLeast turns it into 0, so the first, sold-out SKU is shown.
    val sku = product.skus.getOrNull(skuIdx.intValue)
    // Without a SKU the product's own stock caps the quantity and decides whether the confirm
    // button works.
    val stock = sku?.stock ?: product.stock
    // Order of choice: the SKU image if it is not blank, else the product's first image, else an
    // empty string handed to ProductImage.
    val image = sku?.img?.takeIf { it.isNotBlank() } ?: product.images.firstOrNull() ?: ""

    // The dimmed backdrop fills the screen; a tap anywhere outside the panel dismisses, with no
    // ripple because indication is null.
    Box(
        Modifier.fillMaxSize().background(Color(0x99000000))
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onDismiss() },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The panel's empty clickable takes the taps itself, so taps inside the panel never reach
        // the backdrop's dismiss.
        Column(
            Modifier.fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                .background(shopPanel)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {}
                .navigationBarsPadding()
                .padding(16.dp),
        ) {
            Row(verticalAlignment = Alignment.Bottom) {
                // pointerInput is keyed on the image, so the tap detector restarts when the shown
                // image changes with the SKU.
                ProductImage(
                    image,
                    Modifier.size(96.dp).pointerInput(image) { detectTapGestures(onTap = { zoomed.value = true }) },
                    12,
                )
                Column(Modifier.weight(1f).padding(start = 14.dp)) {
                    Text(
                        "¥${formatPrice(sku?.price ?: product.price)}",
                        color = shopGold1, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = ShopFonts.monoFamily,
                    )
                    // Unit choice: the SKU's unit if not blank, else the product's, else "件"; a
                    // blank SKU unit with a blank product unit gives "库存 5 件" for stock 5.
                    Text("库存 $stock ${sku?.unit?.ifBlank { null } ?: product.unit.ifBlank { "件" }}",
                        color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
                    // Shown only when a SKU is selected; SKU-less products have no selection line.
                    if (sku != null) Text("已选:${sku.name}", color = Color.White.copy(alpha = 0.75f), fontSize = 12.sp)
                }
                Text("✕", color = Color.White.copy(alpha = 0.6f), fontSize = 18.sp,
                    modifier = Modifier.clickable { onDismiss() }.padding(6.dp))
            }
            if (product.skus.isNotEmpty()) {
                Text("规格", color = Color.White.copy(alpha = 0.75f), fontSize = 13.sp, modifier = Modifier.padding(top = 18.dp, bottom = 10.dp))
                // The chip content is built once per product and pair of state holders; FlowRow
                // then passes its own scope to it to lay out the chips.
                val chips = remember(product, skuIdx, num) { SkuChipContent(product, skuIdx, num) }
                FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    chips(this)
                }
            }
            Row(Modifier.fillMaxWidth().padding(top = 18.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("数量", color = Color.White.copy(alpha = 0.75f), fontSize = 13.sp, modifier = Modifier.weight(1f))
                // Decrement stops at 1, so the quantity never drops to zero.
                Text("−", color = Color.White, fontSize = 18.sp,
                    modifier = Modifier.clickable { if (num.intValue > 1) num.intValue-- }.padding(horizontal = 12.dp))
                Text("${num.intValue}", color = Color.White, fontSize = 15.sp, fontFamily = ShopFonts.monoFamily)
                // Increment stops at the stock: with stock 3 the count goes 1, 2, 3 and further
                // taps do nothing; with stock 0 it stays at 1.
                Text("+", color = Color.White, fontSize = 18.sp,
                    modifier = Modifier.clickable { if (num.intValue < stock) num.intValue++ }.padding(horizontal = 12.dp))
            }
            Spacer(Modifier.height(18.dp))
            // The button keeps its gradient when sold out, but clickable is turned off for stock
            // 0; onConfirm gets a null SKU for SKU-less products and the current quantity.
            Box(
                Modifier.fillMaxWidth().height(46.dp).clip(RoundedCornerShape(999.dp))
                    .background(if (mode == CartAction.BUY) shopCoralGrad else shopGoldGrad)
                    .clickable(enabled = stock > 0) { onConfirm(sku, num.intValue) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    if (stock > 0) mode.confirmText else "已售罄",
                    color = if (mode == CartAction.BUY) Color.White else shopInkOnGold, fontSize = 15.sp, fontWeight = FontWeight.Bold,
                )
            }
        }
        // The zoom layer is drawn after the panel inside the same Box, so it covers it; scale and
        // offset are remembered inside this branch and so start again at 1 and zero each time the
        // layer opens.
        if (zoomed.value) {
            val scale = remember { mutableFloatStateOf(1f) }
            val offset = remember { mutableStateOf(Offset.Zero) }
            // A tap on the black backdrop closes the zoom.
            Box(
                Modifier.fillMaxSize().background(Color.Black)
                    .pointerInput(Unit) { detectTapGestures(onTap = { zoomed.value = false }) },
                contentAlignment = Alignment.Center,
            ) {
                // skuScaleGesture writes scale and offset, and graphicsLayer reads them on every
                // frame without recomposing the image.
                ProductImage(
                    image,
                    Modifier.fillMaxWidth().height(360.dp)
                        .pointerInput(Unit) { skuScaleGesture(scale, offset) }
                        .graphicsLayer {
                            scaleX = scale.floatValue; scaleY = scale.floatValue
                            // The offset is negated and multiplied by the scale: offset (10, 0) at
                            // scale 2 shifts the image by -20 px horizontally.
                            translationX = -offset.value.x * scale.floatValue; translationY = -offset.value.y * scale.floatValue
                        },
                    0,
                )
            }
        }
    }
}
