/*
 * Holds one to-do entry that Gson decodes from the annotated JSON keys.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * created_date stays raw text.
 */
data class ModelStaffToDoList (
    @SerializedName("todo_id") val todo_id : String,
    @SerializedName("content") val content : String,
    @SerializedName("from_id") val from_id : String,

    @SerializedName("created_date") val created_date : String
)
