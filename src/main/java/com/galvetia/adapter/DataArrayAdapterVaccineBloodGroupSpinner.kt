/*
 * Spinner adapter over DataBeanVaccinebloodGroupSpinner items: closed and drop-down rows show
 * blood_group_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R

class DataArrayAdapterVaccineBloodGroupSpinner(ctx: Context, moods: MutableList<DataBeanVaccinebloodGroupSpinner>?) :
    LabelSpinnerAdapter<DataBeanVaccinebloodGroupSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.blood_group_spiner })
