/*
 * Spinner adapter over DataBeanVaccineYesNoSpinner items: closed and drop-down rows both show
 * vacin_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanVaccineYesNoSpinner

class DataArrayAdapterVaccineYesNoSpinner(ctx: Context, moods: MutableList<DataBeanVaccineYesNoSpinner?>?) :
    LabelSpinnerAdapter<DataBeanVaccineYesNoSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.vacin_spiner })
