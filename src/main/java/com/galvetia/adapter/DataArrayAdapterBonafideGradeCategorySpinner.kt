/*
 * Spinner adapter over DataBeanBonafidePassedGradeSpinner items: closed and drop-down rows both
 * show passedgrade in txtNamecategory of item_list_category_spinner layout.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonafidePassedGradeSpinner

class DataArrayAdapterBonafideGradeCategorySpinner(ctx: Context, moods: List<DataBeanBonafidePassedGradeSpinner>) :
    LabelSpinnerAdapter<DataBeanBonafidePassedGradeSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.passedgrade })
