/*
 * The relations graph block of a bazi chart. The app keeps it with the relations but reads none of
 * its fields.
 */
package com.gartevio.guoxue.data

class BaziGraph
