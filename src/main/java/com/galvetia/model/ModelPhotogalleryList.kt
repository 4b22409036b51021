/*
 * Holds one photo gallery entry parsed from JSON by Gson, with each property bound to its key by
 * @SerializedName.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * All ten properties are Strings, and data class equality compares every one of them.
 */
data class ModelPhotogalleryList(
    @SerializedName("id") val id: String,
    @SerializedName("userid") val userid: String,
    @SerializedName("album_image") val album_image: String,
    @SerializedName("title") val title: String,
    @SerializedName("albm_id") val albm_id: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("content") val content: String,
    @SerializedName("url") val url: String
)
