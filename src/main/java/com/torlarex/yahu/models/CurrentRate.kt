/*
 * Holds a single integer rate, defaulting to zero.
 */
package com.torlarex.yahu.models

data class CurrentRate(var rate: Int = 0)
