/*
 * Describes one study material item that Gson decodes; the URL and thumbnail are plain strings.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * docexist is a String here, not a Boolean.
 */
data class ModelStudyMaterialList (
    @SerializedName("id") val id : String,
    @SerializedName("name") val name : String,
    @SerializedName("material_url") val material_url : String,
    @SerializedName("fromuser") val fromuser : String,
    @SerializedName("timestamp") val timestamp : String,
    @SerializedName("thumbnail") val thumbnail : String,
    @SerializedName("docexist") val docexist : String
)
