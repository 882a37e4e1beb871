/*
 * The chart note as the note endpoint answers it: the note's profile fields, the master's comment, the case
 * it belongs to and its key events. Wire names follow what noteSave and noteEventSave send.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class BaziNoteData(
    val note: BaziNoteDetail? = null,
    @SerializedName("cases_id") val casesId: Int = 0,
    @SerializedName("master_comment") val dayun: String = "",
    val events: List<BaziNoteEventDto>? = null,
)

data class BaziNoteDetail(
    val id: Int = 0,
    @SerializedName("job") val analysis: String? = null,
    @SerializedName("edu") val knockprs: String? = null,
    @SerializedName("wealth") val gejuName: String? = null,
    @SerializedName("marriage") val cyjx: String? = null,
    @SerializedName("health") val bzpg: String? = null,
    @SerializedName("liuqin") val bzjy: String? = null,
    @SerializedName("xingqing") val jzdf: String? = null,
    @SerializedName("update_time") val edtDate: Double? = null,
)

data class BaziNoteEventDto(
    @SerializedName("serverId") val id: Int = 0,
    @SerializedName("title") val period: String = "",
    @SerializedName("year") val kind: Int = 0,
    @SerializedName("ganzhi") val what: String = "",
    @SerializedName("mark") val fix: String = "",
    @SerializedName("note") val remark: String = "",
)
