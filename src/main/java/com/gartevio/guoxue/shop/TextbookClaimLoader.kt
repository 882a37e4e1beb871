/*
 * When logged in, launches a job on the stored scope that loads the classroom's textbook info and
 * then the first saved address. Loading is set while that job runs; when logged out, loading is
 * simply cleared.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextbookClaimLoader(
    private val loggedIn: Boolean,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean?>,
    private val classroomId: Int,
    private val info: MutableState<TextbookInfo?>,
    private val errMsg: MutableState<String?>,
    private val mall: MallRepository,
    private val address: MutableState<MallAddress?>,
    private val addrLoaded: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The two requests run in sequence. A textbook error stores its message and clears info, and
     * an address error only clears the address. addrLoaded turns true either way.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) { if (loggedIn) scope.launch { loading.value = true; errMsg.value = null; when (val r = classroomId.getTextbookInText(mall)) { is NetResult.Success -> info.value = r.data; is NetResult.Error -> { errMsg.value = r.msg; info.value = null } }; when (val r = mall.getAddressList()) { is NetResult.Success -> address.value = r.data.list.firstOrNull(); is NetResult.Error -> address.value = null }; addrLoaded.value = true; loading.value = false } else loading.value = false }
}
