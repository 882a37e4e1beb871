/*
 * Orders items by offsetSec after casting both arguments to ReplayChatMsg.
 */
package com.gartevio.guoxue.data

/**
 * 按 offsetSec 升序排列回放消息的比较器。
 */
class ValueComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues((o1 as ReplayChatMsg).offsetSec, (o2 as ReplayChatMsg).offsetSec)
}
