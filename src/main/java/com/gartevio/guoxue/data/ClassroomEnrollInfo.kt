/*
 * What the offline-class enrol sheet shows about one classroom: title, place and start date, the
 * seats left, cover and summary, and the customer-service source the enquiry is filed under
 * (blank: "classroom:<id>").
 */
package com.gartevio.guoxue.data

data class ClassroomEnrollInfo(
    val id: Int,
    val title: String,
    val city: String,
    val startDate: String,
    val venue: String,
    val seatsLeft: Int,
    val cover: String,
    val summary: String,
    val source: String,
)
