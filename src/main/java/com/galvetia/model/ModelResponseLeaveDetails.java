/*
 * Holds the details of a single leave as a flat object, with status code and message beside the
 * leave fields rather than under a nested data list. Every field is a String except the boxed
 * Integer status. Each field has one getter and one setter that only store or return it.
 */
package com.galvetia.model;

/**
 * One leave, its fields at the top level next to statusCode and message.
 */
public class ModelResponseLeaveDetails {
    /**
     * Boxed, so it is null until set, and unboxing a null status throws.
     */
    private Integer statusCode;
    private String message;
    private String firstName;
    /**
     * The day count is kept as text, so it must be parsed before any arithmetic; a missing or
     * non-numeric value makes that parse fail.
     */
    private String noOfDays;
    /**
     * Dates stay as the strings received; nothing here checks their format or that fromDate comes
     * before toDate.
     */
    private String fromDate;
    private String toDate;
    private String leaveReason;
    private String alterContact;
    private String takeCareEmployee;
    private String headId;
    /**
     * Kept as a String like the rest; this class does not interpret the value it holds.
     */
    private String headStatus;
    private String leaveComponent;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getNoOfDays() {
        return noOfDays;
    }

    public void setNoOfDays(String noOfDays) {
        this.noOfDays = noOfDays;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public String getAlterContact() {
        return alterContact;
    }

    public void setAlterContact(String alterContact) {
        this.alterContact = alterContact;
    }

    public String getTakeCareEmployee() {
        return takeCareEmployee;
    }

    public void setTakeCareEmployee(String takeCareEmployee) {
        this.takeCareEmployee = takeCareEmployee;
    }

    public String getHeadId() {
        return headId;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public String getHeadStatus() {
        return headStatus;
    }

    public void setHeadStatus(String headStatus) {
        this.headStatus = headStatus;
    }

    public String getLeaveComponent() {
        return leaveComponent;
    }

    public void setLeaveComponent(String leaveComponent) {
        this.leaveComponent = leaveComponent;
    }
}
