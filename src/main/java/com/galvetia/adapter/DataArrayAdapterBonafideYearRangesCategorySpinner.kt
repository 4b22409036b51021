/*
 * Spinner adapter over DataBeanBonafideYearRangeSpinner items: closed and drop-down rows both show
 * year_ranges in txtNamecategory of item_list_category_spinner layout.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonafideYearRangeSpinner

class DataArrayAdapterBonafideYearRangesCategorySpinner(ctx: Context, moods: List<DataBeanBonafideYearRangeSpinner>) :
    LabelSpinnerAdapter<DataBeanBonafideYearRangeSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.year_ranges })
