package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanLeaveduringSpinner

/**
 * Shows each staff member by name.
 */
class DataArrayAdapterLeaveDuringSpinner(ctx: Context, moods: List<DataBeanLeaveduringSpinner>) :
    LabelSpinnerAdapter<DataBeanLeaveduringSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.name })
