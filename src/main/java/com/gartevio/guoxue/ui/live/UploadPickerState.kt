package com.gartevio.guoxue.ui.live

/** Upload picker state: the pick action and whether an upload is in progress. */
class UploadPickerState(val pick: () -> Unit, val uploading: Boolean)

/** The chat input's name for the same picker (its image button). */
typealias ChatQuickAction = UploadPickerState
