/*
 * Plain bean holding one year-range text, shown by
 * DataArrayAdapterBonafideYearRangesCategorySpinner in its spinner rows.
 */
package com.galvetia.model;

/**
 * One item of get_certi_data.php's year_range list.
 */
public class DataBeanBonafideYearRangeSpinner {

    private String year_ranges;

    public String getYear_ranges() {
        return year_ranges;
    }

    public void setYear_ranges(String year_ranges) {
        this.year_ranges = year_ranges;
    }
}
