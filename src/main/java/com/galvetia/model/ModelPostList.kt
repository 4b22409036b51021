/*
 * Holds one post parsed from JSON by Gson, with @SerializedName tying each property to its key, so
 * renaming a property keeps the mapping.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Only postid is an Int; counts such as totallikes and totalviews stay Strings, so callers must
 * convert them before doing arithmetic.
 */
data class ModelPostList(
    @SerializedName("postid") val postid: Int,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("fromuser") val fromuser: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("postimageurl") val postimageurl: String,
    @SerializedName("totallikes") val totallikes: String,
    @SerializedName("totalviews") val totalviews: String,
    @SerializedName("thumb") val thumb: String,
    @SerializedName("docexist") val docexist: String,
    @SerializedName("doc_url") val doc_url: String
)
