package com.gartevio.guoxue.data

// 任务详情
data class TaskContent(
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val file_url: String = "",
    val cover: String = "",
    val files: List<DownloadFile> = emptyList(),
    val paper_title: String = "",
    val item_count: Int = 0,
    val do_times: Int = 0,
    val status: String = "",
    val play_hls: String = "",
    val play_flv: String = "",
    val current_page: Int = 0,
    val replay_vod_id: String = "",
    val start_time: Long = 0L,
    val end_time: Long = 0L,
    val is_trial: Boolean = false,
    val trial_seconds: Int = 0,
    val has_audio: Boolean = false,
    val audio_definition: String = "",
    val watermark: WatermarkConfig? = null,
    val screen_mode: String = "",
    val live_interrupted: Boolean = false,
    val last_position: Int = 0,
) {
    val isTrial: Boolean get() = is_trial
}
