/*
 * Spinner adapter over DataBeanHandicapSpinner items: closed and drop-down rows both show
 * handicap_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanHandicapSpinner

class DataArrayAdapterAdmissionHandicapSpinner(ctx: Context, moods: List<DataBeanHandicapSpinner>) :
    LabelSpinnerAdapter<DataBeanHandicapSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.handicap_spiner })
