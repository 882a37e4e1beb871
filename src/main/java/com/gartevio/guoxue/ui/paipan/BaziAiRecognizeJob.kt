/*
 * Sends free text to AI recognition and turns the profile it returns into birth fields. The result
 * is discarded if the calendar changed while the request was running. Outcomes are checked in
 * order: unauthorized, failure, empty data, then parser errors. Each one sets a Fail status with
 * its own message. The birth value, the extra data and the Done status are written only when
 * parsing succeeds.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.BaziAiExtra
import com.gartevio.guoxue.data.BaziBirthValue
import com.gartevio.guoxue.data.BaziRepo
import com.gartevio.guoxue.data.BirthParser

internal class BaziAiRecognizeJob(
    private val t: String,
    private val calAtLaunch: Int,
    private val vDelegate: MutableState<BaziBirthValue>,
    private val aiStatusDelegate: MutableState<UiState>,
    private val aiExtraDelegate: MutableState<BaziAiExtra?>,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val resp = BaziRepo.aiRecognize(t)
        if (vDelegate.value.cal != calAtLaunch) {
            aiStatusDelegate.value = UiState.Fail("识别期间切换了历法，结果已丢弃，请重试")
            return
        }
        val profile = resp.data
        if (resp.isUnauthorized) {
            aiStatusDelegate.value = UiState.Fail("登录后可用 AI 识别")
        } else if (!resp.isSuccess) {
            val m = resp.msg
            aiStatusDelegate.value =
                UiState.Fail(m.ifEmpty { "识别失败，请稍后重试或手动填写" })
        } else if (profile == null) {
            aiStatusDelegate.value = UiState.Fail("识别服务返回空结果，请重试")
        } else {
            // Parsing starts from the current birth value, so fields the profile does not set are
            // kept as they are.
            val r = BirthParser.parseBirthInfo(profile, vDelegate.value)
            val err = r.error
            if (err != null) {
                aiStatusDelegate.value = UiState.Fail(err)
            } else {
                vDelegate.value = r.value
                aiExtraDelegate.value = r.extra
                aiStatusDelegate.value = UiState.Done
            }
        }
    }
}
