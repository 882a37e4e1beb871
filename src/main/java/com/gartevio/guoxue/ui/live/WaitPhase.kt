/*
 * The wait state of a live room after its broadcast: not waiting, the replay being generated, the
 * broadcast interrupted, or no replay to come (ReplayStatusResolver decides which).
 */
package com.gartevio.guoxue.ui.live

/** 直播结束后的回放等待阶段。 */
enum class WaitPhase { NotApplicable, Generating, Interrupted, Unavailable }
