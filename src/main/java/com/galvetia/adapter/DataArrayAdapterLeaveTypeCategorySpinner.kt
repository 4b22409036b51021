package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanLeavetypeSpinner

/**
 * Shows each leave type by its name.
 */
class DataArrayAdapterLeaveTypeCategorySpinner(ctx: Context, moods: List<DataBeanLeavetypeSpinner>) :
    LabelSpinnerAdapter<DataBeanLeavetypeSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.leave_component })
