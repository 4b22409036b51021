package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanLeavebalanceSpinner

/**
 * Shows each leave balance.
 */
class DataArrayAdapterLeavebalanceSpinner(ctx: Context, moods: List<DataBeanLeavebalanceSpinner>) :
    LabelSpinnerAdapter<DataBeanLeavebalanceSpinner>(ctx, moods, R.layout.category_spiner, R.id.categroyName, { it.leave_balance })
