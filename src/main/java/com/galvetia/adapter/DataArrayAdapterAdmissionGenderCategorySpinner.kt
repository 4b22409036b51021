/*
 * Spinner adapter over DataBeanGenderSpinner items: closed and drop-down rows both show
 * gender_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanGenderSpinner

class DataArrayAdapterAdmissionGenderCategorySpinner(ctx: Context, moods: List<DataBeanGenderSpinner>) :
    LabelSpinnerAdapter<DataBeanGenderSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.gender_spiner })
