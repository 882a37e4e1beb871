/*
 * Subclassing TypeToken keeps the LpProjectTree type argument available for Gson deserialization.
 */
package com.gartevio.guoxue.data

import com.google.gson.reflect.TypeToken

class DaliurenRecordClientLpProjects2 : TypeToken<LpProjectTree>()
