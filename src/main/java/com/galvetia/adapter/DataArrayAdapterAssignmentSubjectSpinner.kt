package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanAssignmentSubjectSpinner

/**
 * Shows each subject by its name.
 */
class DataArrayAdapterAssignmentSubjectSpinner(ctx: Context, moods: List<DataBeanAssignmentSubjectSpinner>) :
    LabelSpinnerAdapter<DataBeanAssignmentSubjectSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.subject })
