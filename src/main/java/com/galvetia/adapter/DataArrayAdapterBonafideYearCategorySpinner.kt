/*
 * Spinner adapter over DataBeanBonafideYearSpinner items: closed and drop-down rows both show
 * years in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonafideYearSpinner

class DataArrayAdapterBonafideYearCategorySpinner(ctx: Context, moods: List<DataBeanBonafideYearSpinner>) :
    LabelSpinnerAdapter<DataBeanBonafideYearSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.years })
