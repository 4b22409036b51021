package com.galvetia.adapter

import android.content.Context

import com.galvetia.model.DataBeanAttendanceClassSpinner

/**
 * Class names for the class spinners; the closed spinner and its drop-down use the framework's
 * spinner rows.
 */
class DataArrayAdapterSyllabusClassSpinner(ctx: Context, moods: List<DataBeanAttendanceClassSpinner>) :
    LabelSpinnerAdapter<DataBeanAttendanceClassSpinner>(ctx, moods, android.R.layout.simple_spinner_item, android.R.id.text1, { it.classname },
    android.R.layout.simple_spinner_dropdown_item)
