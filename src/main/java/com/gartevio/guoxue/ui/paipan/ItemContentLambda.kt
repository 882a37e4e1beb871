/*
 * Adapter that looks up an item by its position and passes that item to contentType.
 */
package com.gartevio.guoxue.ui.paipan

// Resolves the content type of the list item at the given index.
class ItemContentLambda(contentType: NullContentTypeLambda, items: List<*>) : (Int) -> Any? {
  val contentType: (Any?) -> Any? = contentType
  val items: List<*> = items

  /**
   * An index outside items makes List.get throw an IndexOutOfBoundsException.
   */
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
