/*
 * Keeps loadAll's progress across suspension: the label, the last result and six local slots, l0
 * to l5. On resume, invokeSuspend stores the result, sets the top bit of label and calls loadAll
 * again with this object as its continuation.
 */
package com.gartevio.guoxue.ui.discover

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FreeChannelLoadAllContinuation : ContinuationImpl {
    var label = 0
    var result: Any? = null
    var l0: Any? = null
    var l1: Any? = null
    var l2: Any? = null
    var l3: Any? = null
    var l4: Any? = null
    var l5: Any? = null

    constructor() : super(null) {
        throw NullPointerException()
    }

    constructor(completion: Continuation<Any?>) : super(completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return FreeChannelScreenKt.loadAll(null, null, null, null, this)
    }
}
