/*
 * Holds one compile-time CSS constant for laying out rich-text HTML. It sets spacing for
 * paragraphs, headings, lists, images, quotes, tables and rules. Heading sizes are in em, so they
 * follow the body font size.
 */
package com.gartevio.guoxue.ui.common

/** 富文本克制排版的 CSS;h5/h6 按正文排 —— 来龙去脉见内注。 */
object ArticleStyles {
    /**
     * The raw string keeps indentation and line breaks, which CSS ignores. Worked example with a
     * 20px body: h1 and h2 render at about 21.8px and h3 and h4 at about 20.6px. An h2 directly
     * after an h1 gets .8em top margin instead of 1.5em. The first-child chain clears a top margin
     * only when every ancestor up to body is also a first child, at most three levels deep, so a
     * heading wrapped in four divs keeps its 1.5em.
     */
    const val BLOCKS = """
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
}
