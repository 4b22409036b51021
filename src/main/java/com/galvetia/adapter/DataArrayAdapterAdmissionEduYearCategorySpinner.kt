/*
 * Spinner adapter over DataBeanEduYearSpinner items: closed and drop-down rows both show
 * pass_year_spiner in txtNamecategory of item_list_category_spinner.
 */
package com.galvetia.adapter

import android.content.Context

import com.galvetia.aacacincollege.R
import com.galvetia.model.DataBeanEduYearSpinner

class DataArrayAdapterAdmissionEduYearCategorySpinner(ctx: Context, moods: List<DataBeanEduYearSpinner>) :
    LabelSpinnerAdapter<DataBeanEduYearSpinner>(ctx, moods, R.layout.item_list_category_spinner, R.id.txtNamecategory, { it.pass_year_spiner })
