/*
 * Spinner adapter over DataBeanMaritalStatusSpinner items: closed and drop-down rows both show
 * marital_spiner in txtNamecategory of item_list_category_spinner layout.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanMaritalStatusSpinner

class DataArrayAdapterAdmissionmatiralCategorySpinner(ctx: Context, moods: List<DataBeanMaritalStatusSpinner>) :
    LabelSpinnerAdapter<DataBeanMaritalStatusSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.marital_spiner })
