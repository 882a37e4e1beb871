/*
 * Writes a bazi chart's four pillars (data/BaziGanzhi) as the JSON text that a saved case carries.
 */
package formatting

import com.gartevio.guoxue.data.BaziGanzhi
import com.google.gson.Gson

object BaziTextFormatter {
    fun summary(gz: BaziGanzhi): String = Gson().toJson(gz)
}
