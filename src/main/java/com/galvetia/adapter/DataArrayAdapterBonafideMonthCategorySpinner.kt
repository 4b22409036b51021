/*
 * Spinner adapter over DataBeanBonafideMonthSpinner items: closed and drop-down rows both show
 * month in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonafideMonthSpinner

class DataArrayAdapterBonafideMonthCategorySpinner(ctx: Context, moods: List<DataBeanBonafideMonthSpinner>) :
    LabelSpinnerAdapter<DataBeanBonafideMonthSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.month })
