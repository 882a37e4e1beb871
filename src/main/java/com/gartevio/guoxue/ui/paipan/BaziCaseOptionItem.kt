/*
 * Lazy-list item content that draws one row for each options entry, where each pair holds a key
 * and its label. The row shows the label and a small indicator drawn by an OfflineUiLambda built
 * from that row's key and value. Tapping anywhere on the row passes the key to onSelect. A thin
 * divider follows every row. The node calls must stay paired: startReusableNode, then createNode
 * or useNode, then the property updates, and endNode after the children.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.offline.OfflineUiLambda
import com.gartevio.guoxue.ui.theme.DensityScale
import com.gartevio.guoxue.ui.theme.bodyFontFamily

class BaziCaseOptionItem(
    private val onSelect: Function1<String, Unit>,
    private val theme: DensityScale,
    private val value: String,
    private val options: List<Pair<String, String>>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        i: Int
    ) {
        var i = i
        // When the caller has not already marked index as changed or unchanged, the composer
        // compares it with the stored value. Bit 32 is set if it changed, and bit 16 if not.
        if ((i and 48) == 0) {
            i = i or if (composer.changed(index)) 32 else 16
        }
        // When the flags show the index is unchanged and the composer allows skipping, the row is
        // skipped and the previous output is kept.
        if ((i and 145) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // index must lie within options, or this lookup throws.
        val item = options[index]
        val key = item.first
        val label = item.second
        val fullWidth = Modifier.fillMaxWidth(1.0f)
        composer.startReplaceGroup(-334417675)
        // The click lambda is remembered and rebuilt only when onSelect or key changes. Otherwise
        // the clickable modifier keeps the same handler across recompositions.
        val `$changed` = composer.changed(onSelect) or composer.changed(key)
        val rememberedValue = composer.rememberedValue()
        var obj: Any? = rememberedValue
        if (`$changed` || rememberedValue === Composer.Empty) {
            val onClick = { onSelect.invoke(key) }
            composer.updateRememberedValue(onClick)
            obj = onClick
        }
        composer.endReplaceGroup()
        val clickableModifier = fullWidth.clickable(onClick = obj as Function0<Unit>)
        // The padding is 20 horizontally and 15 vertically, both passed through theme.dp.
        val verticalPadding = theme.dp(15)
        val rowModifier = clickableModifier.padding(horizontal = theme.dp(20), vertical = verticalPadding)

        // Row node holding the label and the selection indicator
        val measurePolicy = rowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically, composer, 48)
        val compositeKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materializeModifier(rowModifier)
        val factory = ComposeUiNode.Constructor
        // Row nodes need an Applier. Any other applier ends composition through invalidApplier.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created on first insertion. On recomposition the existing node is reused,
        // and only its properties are updated.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written to the node only when inserting or when it differs
        // from the remembered one.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            composer.updateRememberedValue(compositeKeyHash)
            composer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)

        val fontFamily = bodyFontFamily()
        val fontSize = theme.sp(17)
        val textColor = paipanTextColor()
        // The label takes weight 1 with fill, so it uses the spare width and pushes the indicator
        // to the row's end.
        K.n2_2.b(
            label,
            with(RowScopeInstance) { Modifier.weight(1.0f, true) },
            textColor,
            fontSize,
            null,
            null,
            fontFamily,
            0L,
            null,
            null,
            0L,
            0,
            false,
            1,
            0,
            null,
            null,
            composer,
            1573248,
            3072,
            122800
        )
        val indicatorModifier = Modifier.size(theme.dp(20))
        composer.startReplaceGroup(-1838643287)
        // The indicator drawer is rebuilt only when key or value changes, because those are the
        // inputs it captures.
        val indicatorChanged = composer.changed(key) or composer.changed(value)
        val rememberedDraw = composer.rememberedValue()
        var onDraw: Any? = rememberedDraw
        if (indicatorChanged || rememberedDraw === Composer.Empty) {
            val drawIndicator = OfflineUiLambda(key, 5, value)
            composer.updateRememberedValue(drawIndicator)
            onDraw = drawIndicator
        }
        composer.endReplaceGroup()
        q.u_2.a(indicatorModifier, onDraw as Function1<*, *>, composer, 0)
        // Closes the row node. The divider below is emitted after it, as a sibling of the row
        // rather than a child.
        composer.endNode()

        // Thin separator under the option
        v.i_2.a(
            Modifier.fillMaxWidth(1.0f).height(0.5.dp).background(paipanDividerColor(), RectangleShape),
            composer,
            6
        )
    }
}
