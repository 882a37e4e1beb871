/*
 * Reads the install channel the package was built for: the application meta-data entry CHANNEL,
 * or null when the build names none.
 */
package channel

import android.content.Context
import android.content.pm.PackageManager

/** 安装渠道读取。 */
object ChannelReader {
    fun getChannel(context: Context): String? = runCatching {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL")
    }.getOrNull()
}
