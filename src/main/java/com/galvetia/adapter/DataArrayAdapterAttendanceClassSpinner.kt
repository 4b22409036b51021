package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanAttendanceClassSpinner

/**
 * Shows each class by its name.
 */
class DataArrayAdapterAttendanceClassSpinner(ctx: Context, moods: List<DataBeanAttendanceClassSpinner>) :
    LabelSpinnerAdapter<DataBeanAttendanceClassSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.classname })
