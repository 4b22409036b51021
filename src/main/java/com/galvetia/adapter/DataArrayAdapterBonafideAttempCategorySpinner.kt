/*
 * Spinner adapter over DataBeanBonafideAtampSpinner items: closed and drop-down rows both show
 * atemp in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanBonafideAtampSpinner

class DataArrayAdapterBonafideAttempCategorySpinner(ctx: Context, moods: List<DataBeanBonafideAtampSpinner>) :
    LabelSpinnerAdapter<DataBeanBonafideAtampSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.atemp })
