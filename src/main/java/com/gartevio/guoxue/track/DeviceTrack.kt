/*
 * Pairs a device id with a flag telling whether it was generated.
 */
package com.gartevio.guoxue.track

object DeviceTrack {

    data class Resolved(val deviceId: String, val generated: Boolean)

}
