/*
 * Loads an image with a Coil image loader and draws it as a layout node with no children. The
 * defaults wrapper bundles the model, equality delegate and loader into an AsyncImageState and
 * forwards every other argument to AsyncImage. AsyncImage turns the model into an ImageRequest
 * that has a size resolver and remembers a painter built from it. When sizing depends on layout
 * constraints, it also attaches that resolver as a modifier. drawPainterContent then adds optional
 * semantics and clipping before the painter element, and EmptyMeasurePolicy sizes the node.
 */
package app.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImageState
import coil.compose.ConstraintsSizeResolver
import coil.compose.ContentPainterElement
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.EqualityDelegate
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import coil.size.SizeResolver

@Composable
fun asyncImageWithDefaults(
  model: Any?,
  contentDescription: String?,
  imageLoader: ImageLoader,
  modifier: Modifier,
  transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
  onState: ((AsyncImagePainter.State) -> Unit)? = null,
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
  alpha: Float = DefaultAlpha,
  colorFilter: ColorFilter? = null,
  filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
  clipToBounds: Boolean = true,
  modelEqualityDelegate: EqualityDelegate = DefaultModelEqualityDelegate,
) {
  AsyncImage(
    AsyncImageState(model, modelEqualityDelegate, imageLoader),
    contentDescription,
    modifier,
    transform,
    onState,
    alignment,
    contentScale,
    alpha,
    colorFilter,
    filterQuality,
    clipToBounds,
  )
}

@Composable
fun AsyncImage(
  state: AsyncImageState,
  contentDescription: String?,
  modifier: Modifier,
  transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
  onState: ((AsyncImagePainter.State) -> Unit)?,
  alignment: Alignment,
  contentScale: ContentScale,
  alpha: Float,
  colorFilter: ColorFilter?,
  filterQuality: FilterQuality,
  clipToBounds: Boolean,
) {
  val data = state.model

  val request =
    if (data is ImageRequest && data.defined.sizeResolver != null) {
      data
    } else {
      // Requests without their own size resolver are sized by the layout constraints
      // unless the content is not scaled at all.
      val sizeResolver =
        if (contentScale == ContentScale.None) {
          // With ContentScale.None the image is drawn at its own size, so it is loaded at original
          // size instead of waiting for layout constraints.
          SizeResolver(Size.ORIGINAL)
        } else {
          remember { ConstraintsSizeResolver() }
        }
      if (data is ImageRequest) {
        // Keying on the request and the resolver rebuilds the sized request only when either
        // changes, which keeps the painter's input stable across recompositions.
        remember(data, sizeResolver) {
          data.newBuilder().size(sizeResolver).build()
        }
      } else {
        val context = LocalContext.current
        // Any other model is wrapped in a new request built from the current context; the context
        // is part of the key because the builder captures it.
        remember(context, data, sizeResolver) {
          ImageRequest.Builder(context).data(data).size(sizeResolver).build()
        }
      }
    }
  val painter = rememberAsyncImagePainter(request, state.imageLoader, transform, onState, contentScale, filterQuality)
  val sizeResolver = request.sizeResolver
  // ConstraintsSizeResolver is itself a modifier, so chaining it lets layout pass on the incoming
  // constraints and the loader can size the request from them; other resolvers need no layout
  // hook.
  val constrainedModifier =
    when (sizeResolver) {
      is ConstraintsSizeResolver -> modifier.then(sizeResolver)
      else -> modifier
    }
  drawPainterContent(constrainedModifier, painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds)
}

@Composable
fun drawPainterContent(
  modifier: Modifier,
  painter: Painter,
  contentDescription: String?,
  alignment: Alignment,
  contentScale: ContentScale,
  alpha: Float,
  colorFilter: ColorFilter?,
  clipToBounds: Boolean,
) {
  val semantics =
    when {
      contentDescription != null ->
        modifier.semantics(mergeDescendants = false) {
          this.contentDescription = contentDescription
        }
      else -> modifier
    }
  val clipped =
    when (clipToBounds) {
      true -> semantics.clipToBounds()
      false -> semantics
    }
  // The node has no children: the painter element does the drawing, and EmptyMeasurePolicy sizes
  // the node to its minimum constraints.
  Layout(
    modifier = clipped.then(ContentPainterElement(painter, alignment, contentScale, alpha, colorFilter)),
    measurePolicy = EmptyMeasurePolicy,
  )
}
