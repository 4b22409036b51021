/*
 * Spinner adapter over DataBeanVaccinetypeSpinner items: closed and drop-down rows both show
 * vacin_type_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanVaccinetypeSpinner

class DataArrayAdapterVaccinetypeSpinner(ctx: Context, moods: MutableList<DataBeanVaccinetypeSpinner?>?) :
    LabelSpinnerAdapter<DataBeanVaccinetypeSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.vacin_type_spiner })
