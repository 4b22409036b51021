package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanLeavedaysssssSpinner

/**
 * Shows each number of leave days.
 */
class DataArrayAdapterLeaveDaysSpinner(ctx: Context, moods: List<DataBeanLeavedaysssssSpinner>) :
    LabelSpinnerAdapter<DataBeanLeavedaysssssSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.leave_days })
