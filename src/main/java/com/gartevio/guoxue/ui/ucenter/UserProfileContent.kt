/*
 * Keeps the user, the upload flag, three edit callbacks and the navigation actions, and passes
 * them unchanged to ProfileContent when called as a composable. These values are fixed at
 * construction, so showing a changed user or upload state needs a new instance.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.Composable
import com.gartevio.guoxue.data.UserInfo
import com.gartevio.guoxue.ui.nav.NavActions

class UserProfileContent(
    private val user: UserInfo,
    private val uploading: Boolean,
    private val onPickAvatar: () -> Unit,
    private val onEditNick: () -> Unit,
    private val onEditBio: () -> Unit,
    private val nav: NavActions,
) {
    @Composable
    operator fun invoke() {
        ProfileContent(
            user = user,
            changed = uploading,
            onPickAvatar = onPickAvatar,
            onEditNick = onEditNick,
            onEditBio = onEditBio,
            nav = nav,
        )
    }
}
