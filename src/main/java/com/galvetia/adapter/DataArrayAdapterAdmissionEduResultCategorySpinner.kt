/*
 * Spinner adapter over DataBeanEduResultSpinner items: closed and drop-down rows both show
 * result_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanEduResultSpinner

class DataArrayAdapterAdmissionEduResultCategorySpinner(ctx: Context, moods: List<DataBeanEduResultSpinner>) :
    LabelSpinnerAdapter<DataBeanEduResultSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.result_spiner })
