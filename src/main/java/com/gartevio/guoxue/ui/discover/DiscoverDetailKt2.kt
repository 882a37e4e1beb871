/*
 * Shows one course's detail page. It loads the course by id and shows a spinner, an error line, or
 * the title, a meta row and an HTML body that fills the remaining height. HtmlContent wraps the
 * raw HTML fragment in a full page. Its body font size comes from the user's font-size setting,
 * and ARTICLE_CSS sizes headings in em so they scale with it. That page reaches the WebView
 * through AndroidView. Of its three callbacks, only the update one is rebuilt when the wrapped
 * HTML changes.
 */
@file:JvmName("DiscoverDetailKt2")

package com.gartevio.guoxue.ui.discover

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import com.gartevio.guoxue.data.ArticleDetail
import com.gartevio.guoxue.ui.common.FontSizeSettings
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.ColorPalette

/** 正文富文本的排版样式 */
private const val ARTICLE_CSS = """
      p { margin: 0 0 .85em; }
      /* h1-h4 当标题排 */
      h1,h2,h3,h4 { margin: 1.5em 0 .55em; line-height: 1.45; font-weight: 700; color: #23201c; }
      /* ⚠️用 em 不用 px:body 字号由用户档位决定,标题写死 px 就不跟着缩放了。
         1.09em/1.03em = 原来的 17.5/16.5 ÷ 16,标准档渲染结果与改造前逐像素相同。 */
      h1,h2 { font-size: 1.09em; }
      h3,h4 { font-size: 1.03em; }
      /*
       * ⚠️ h5/h6 按**正文**排,不按标题排。这不是偷懒:生产实测 41 门课的简介把 h5 当正文段落用
       * (`<h5 style="font-weight:normal;font-size:16px">正文…</h5>`,是编辑器/Word 粘贴的产物)。
       * 给它们套标题间距会在小标题与正文之间凭空多出一行 —— 0805 首轮改完实机就是这个症状。
       * 真标题用的是 h2/h3,层级不受影响。
       */
      h5,h6 { margin: 0 0 .85em; font-size: 1em; font-weight: inherit; color: inherit; line-height: inherit; }
      /* 相邻标题(小标题紧跟大标题)不要按两段间距拉开 */
      h1+h2, h1+h3, h1+h4, h2+h3, h2+h4, h3+h4 { margin-top: .8em; }
      /*
       * 富文本首节点常是标题,不能带上边距(用户圈的第一处空白就是它)。
       * ⚠️ **只对文档最开头那一串首节点生效**,故用三层 `> :first-child` 链而不是 `div > :first-child`
       *    —— 后者会把中间每个 div 的第一个子元素的上边距都干掉,实测让「二、课程特色」这种
       *    真标题直接贴上了上一段正文(0805 H5 实测发现)。富文本外层常套 1~2 层 div,三层够用。
       */
      body > :first-child,
      body > :first-child > :first-child,
      body > :first-child > :first-child > :first-child { margin-top: 0; }
      ul,ol { margin: 0 0 .85em; padding-left: 1.4em; }
      li { margin: .25em 0; }
      img { max-width: 100%; height: auto; border-radius: 10px; margin: .8em 0; display: block; }
      blockquote { margin: 1em 0; padding: 12px 14px; border-left: 3px solid #b23a2e;
                   background: #f5f1e8; color: #5b554c; border-radius: 0 6px 6px 0; }
      table { max-width: 100%; border-collapse: collapse; }
      td,th { border: 1px solid #e6ddcc; padding: 6px 8px; }
      hr { border: 0; border-top: 1px solid #e6ddcc; margin: 1.4em 0; }
    """

@Composable
fun CourseDetailScreen(
  courseId: Int,
  nav: NavActions,
) {
  // These three states drive the `when` below. Loading starts true, so the first frame shows the
  // spinner before the effect has run.
  var detail by remember { mutableStateOf<ArticleDetail?>(null) }
  var loading by remember { mutableStateOf(true) }
  var error by remember { mutableStateOf<String?>(null) }

  // The effect is keyed on courseId, so a new id restarts the load and clears the old error. The
  // previous detail stays in state until a later success overwrites it.
  LaunchedEffect(courseId) {
    loading = true
    error = null
    val r = DiscoverApi.getCourseDetail(courseId)
    // Loading is cleared before the result is checked, so both success and failure end the
    // spinner.
    loading = false
    // On failure the exception is dropped and a fixed message is shown. Detail is not cleared, but
    // the error branch comes before the detail branch below, so the message wins.
    if (r.isSuccess) detail = r.getOrNull() else error = "加载失败，请稍后重试"
  }

  Column(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The click handler object is remembered with nav as the key. Recomposition reuses the same
      // instance unless nav changes.
      Text(
        "‹ 返回",
        color = ColorPalette.primary,
        fontSize = 15.sp,
        modifier = Modifier.clickable(onClick = remember(nav) { { nav.back() } }),
      )
    }

    when {
      // The branch order matters: loading beats error, and error beats detail. If none of them
      // holds, nothing is drawn below the back row.
      loading -> {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          CircularProgressIndicator(color = ColorPalette.primary)
        }
      }
      error != null -> {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          Text(error!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
        }
      }
      detail != null -> {
        // Detail is a delegated var, so Kotlin cannot smart-cast it. The `detail != null` branch
        // condition is what makes `!!` hold here.
        val d = detail!!
        // The header rows take their natural height, and HtmlContent's weight(1f) gives the
        // WebView whatever height is left.
        Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
          // 标题
          Text(
            d.title,
            color = ColorPalette.ink,
            fontSize = 21.sp,
            fontWeight = MaterialTheme.typography.headlineSmall.fontWeight,
            lineHeight = 30.sp,
          )
          // 来源 / 分类 / 阅读量
          Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // A blank source, such as "" or "  ", falls back to the fixed label. Category and read
            // count are shown as they are.
            Text(d.source.takeIf { it.isNotBlank() } ?: "示例书斋", color = ColorPalette.textSecondary, fontSize = 12.sp)
            Text(
              "·",
              color = ColorPalette.textSecondary,
              fontSize = 12.sp,
            )
            Text(d.category, color = ColorPalette.textSecondary, fontSize = 12.sp)
            Text(
              "·",
              color = ColorPalette.textSecondary,
              fontSize = 12.sp,
            )
            Text("阅读 ${d.readCount}", color = ColorPalette.textSecondary, fontSize = 12.sp)
          }

          // HTML 正文
          HtmlContent(html = d.html, modifier = Modifier.weight(1f).fillMaxWidth())
        }
      }
    }
  }
}

/**
 * HtmlContent turns an HTML fragment into a complete page with viewport meta, body style and
 * ARTICLE_CSS, then shows it through AndroidView.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun HtmlContent(html: String, modifier: Modifier) {
  val ctx = LocalContext.current
  // 按用户字号档位取正文像素值写进 CSS;它也是 remember 的 key,字号一变整段 html 重新拼接
  val bodyPx = FontSizeSettings.bodyFontPx(ctx)
  // The body rule carries bodyPx, and ARTICLE_CSS follows it, so heading em sizes resolve against
  // it. For example, bodyPx 16 gives h1 1.09em ≈ 17.4px, and bodyPx 20 gives ≈ 21.8px.
  val wrappedHtml =
    remember(html, bodyPx) {
      val bodyStyle = """
      font-family: 'Noto Serif SC', serif;
      font-size: ${bodyPx}px;
      line-height: 1.95;
      color: #3a352d;
      -webkit-text-size-adjust: 100%;
      word-break: break-word;
    """
      """
        <html><head><meta name="viewport" content="width=device-width, initial-scale=1.0">
        <style>
          body { ${bodyStyle} margin: 0; padding: 2px 0 24px; }
          ${ARTICLE_CSS}
        </style></head><body>${html}</body></html>
        """.trimIndent()
    }

  // Factory and onRelease are remembered without keys, so one instance of each lives for as long
  // as this composable stays in composition.
  val factory = remember<(Context) -> WebView> {
    { context ->
      WebView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        settings.javaScriptEnabled = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        setBackgroundColor(android.graphics.Color.TRANSPARENT)
        webViewClient = BlockNavigationWebViewClient()
      }
    }
  }
  val onRelease = remember<(WebView) -> Unit> { { it.destroy() } }
  // Update is keyed on wrappedHtml. A change to either the html or the font size yields a new
  // update object, and AndroidView then applies it to the existing view.
  val update = remember(wrappedHtml) { HtmlWebViewLoader(wrappedHtml, 0) }

  // AndroidView builds the view once with factory, runs update on it after creation and when
  // update changes, and calls onRelease when the view leaves composition.
  AndroidView(
    factory = factory,
    modifier = modifier,
    onRelease = onRelease,
    update = update,
  )
}
