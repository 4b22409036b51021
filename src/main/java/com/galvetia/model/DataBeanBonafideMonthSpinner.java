package com.galvetia.model;

/**
 * One item of get_certi_data.php's month list.
 */
public class DataBeanBonafideMonthSpinner {

    /**
     * Kept as text, as listed; null until set.
     */
    private String month;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
