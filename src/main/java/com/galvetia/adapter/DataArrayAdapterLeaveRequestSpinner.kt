package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanLeaveRequestSpinner

/**
 * Shows each admin by first name.
 */
class DataArrayAdapterLeaveRequestSpinner(ctx: Context, moods: List<DataBeanLeaveRequestSpinner>) :
    LabelSpinnerAdapter<DataBeanLeaveRequestSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.first_name })
