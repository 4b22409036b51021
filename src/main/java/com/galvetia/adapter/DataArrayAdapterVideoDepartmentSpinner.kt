package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanVideoDepartmentSpinner

/**
 * Shows each department by its name.
 */
class DataArrayAdapterVideoDepartmentSpinner(ctx: Context, moods: List<DataBeanVideoDepartmentSpinner>) :
    LabelSpinnerAdapter<DataBeanVideoDepartmentSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.name })
