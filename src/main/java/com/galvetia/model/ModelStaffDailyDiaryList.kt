/*
 * Holds one timesheet diary entry decoded by Gson, with each JSON key mapped through
 * @SerializedName, so the Kotlin property names may change but the annotation strings must match
 * the incoming keys.
 */
package com.galvetia.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills properties reflectively, so a key missing from the JSON leaves null despite the
 * non-null String types, and times and totals stay unparsed text.
 */
data class ModelStaffDailyDiaryList (
    @SerializedName("emp_timesheet_id") val emp_timesheet_id : String,
    @SerializedName("work_title") val work_title: String,
    @SerializedName("description") val description : String,
    @SerializedName("date") val date : String,
    @SerializedName("from_time") val from_time : String,
    @SerializedName("to_time") val to_time : String,
    @SerializedName("total_time") val total_time : String,
    @SerializedName("attachment") val attachment : String,
    @SerializedName("emp_id") val emp_id : String,
    @SerializedName("status") val status : String,
    @SerializedName("action_by") val action_by : String,
    @SerializedName("action_time") val action_time : String,
    @SerializedName("action_remarks") val action_remarks : String

)
