/*
 * Spinner adapter over DataBeanMinoritySpinner items: closed and drop-down rows both show
 * minority_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanMinoritySpinner

class DataArrayAdapterAdmissionMinoritySpinner(ctx: Context, moods: List<DataBeanMinoritySpinner>) :
    LabelSpinnerAdapter<DataBeanMinoritySpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.minority_spiner })
