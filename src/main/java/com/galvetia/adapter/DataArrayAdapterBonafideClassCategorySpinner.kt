/*
 * Spinner adapter over DataBeanBonaifideClassSpinner items: closed and drop-down rows both show
 * stud_class in txtNamecategory of item_list_category_spinner layout.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonaifideClassSpinner

class DataArrayAdapterBonafideClassCategorySpinner(ctx: Context, moods: List<DataBeanBonaifideClassSpinner>) :
    LabelSpinnerAdapter<DataBeanBonaifideClassSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.stud_class })
