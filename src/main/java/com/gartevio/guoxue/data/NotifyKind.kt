/*
 * What raised a notification: a customer-service reply or a notice. It picks the sound, the
 * banner's text and where tapping the banner leads.
 */
package com.gartevio.guoxue.data

enum class NotifyKind { CS, NOTICE }
