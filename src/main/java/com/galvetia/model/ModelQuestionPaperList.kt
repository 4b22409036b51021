/*
 * Holds one question paper entry parsed from JSON by Gson, with each property bound to its key by
 * @SerializedName.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * All seven properties are Strings, id included.
 */
data class ModelQuestionPaperList(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("doc_url") val doc_url: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("docexist") val docexist: String
)
