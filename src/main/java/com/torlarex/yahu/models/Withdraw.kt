/*
 * One withdrawal record. Gson maps the user_id and payment_method JSON keys onto the camel-case
 * properties.
 */
package com.torlarex.yahu.models

import com.google.gson.annotations.SerializedName

data class Withdraw(
    var id :Int = 0,

    @SerializedName("user_id")
    var userId : String = "",

    var mobile : String = "",
    var amount : String = "",

    @SerializedName("payment_method")
    var paymentMethod : String = "",

    var date : Long = 0
)
