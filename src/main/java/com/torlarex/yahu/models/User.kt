/*
 * Holds a user's id, name, email and integer balance, all with defaults.
 */
package com.torlarex.yahu.models

data class User(
    var id: String = "",
    var name: String = "",
    var email: String = "",
    var balance : Int = 0
)
