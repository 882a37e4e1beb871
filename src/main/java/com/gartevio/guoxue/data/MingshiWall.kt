/*
 * Data holder for a list of teachers, empty by default.
 */
package com.gartevio.guoxue.data

data class MingshiWall(val teachers: List<Teacher> = emptyList())
