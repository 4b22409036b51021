/*
 * Carries one staff message record that Gson decodes from the JSON keys named in the annotations.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Equality compares all six strings, not only id.
 */
data class ModelStaffMessageList(
    @SerializedName("id") val id : String,
    @SerializedName("title") val title : String,
    @SerializedName("content") val content : String,
    @SerializedName("fromuser") val fromuser : String,
    @SerializedName("timestamp") val timestamp : String,
    @SerializedName("thumbnail") val thumbnail : String
)
