/*
 * Serializable data holder for one job entry, with twenty-two private String fields, each exposed
 * through a getter and a setter. Nothing is parsed, checked or derived: each setter stores its
 * argument as given and each getter returns the stored reference, which is null until set. Several
 * values exist as a base field plus a separate _hindi field, and the two are fully independent, so
 * whoever fills the object must set both.
 */
package com.daldaro.modals;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written out or passed as a whole, so every field
 * type must stay serializable, which plain Strings are.
 */
public class JobsModal implements Serializable
{
    /**
     * These three accessors appear above the field declarations, which Java allows because method
     * bodies may refer to fields declared later in the class.
     */
    public String getPause() {
        return pause;
    }

    public void setPause(String pause) {
        this.pause = pause;
    }

    public String getTaskDuration() {
        return taskDuration;
    }

    public void setTaskDuration(String taskDuration) {
        this.taskDuration = taskDuration;
    }

    public String getShowPoint() {
        return showPoint;
    }

    public void setShowPoint(String showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * Numeric-looking values such as amounts, pause and taskDuration are held as Strings, so
     * callers must parse them and handle null or non-numeric text themselves.
     */
    private  String Icon, ClickBLabel, Package_Name, AppSdesc, AppDesc, Status, Approved_By, Approved_Amount, Amount_Credit,
            WorkStatus, Workassign_By, Workassign_Date, Package_id, id, work_url, webUrl,webUrl_hindi,showPoint,pause,taskDuration;

    /**
     * Only these two descriptions plus webUrl have a _hindi counterpart; every other field has a
     * single value.
     */
    private String AppSdesc_hindi,AppDesc_hindi;

    /**
     * work_url and webUrl are separate fields, so setting one leaves the other unchanged.
     */
    public String getWork_url() {
        return work_url;
    }

    public void setWork_url(String work_url) {
        this.work_url = work_url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * id and Package_id are distinct fields, and nothing here keeps them consistent.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackage_id() {
        return Package_id;
    }

    /**
     * No this. is needed because the parameter package_id differs in case from the field
     * Package_id, and Java names are case-sensitive, so the assignment writes the field.
     */
    public void setPackage_id(String package_id) {
        Package_id = package_id;
    }

    public String getWorkassign_Date() {
        return Workassign_Date;
    }

    public void setWorkassign_Date(String workassign_Date) {
        Workassign_Date = workassign_Date;
    }

    public String getWorkassign_By() {
        return Workassign_By;
    }

    public void setWorkassign_By(String workassign_By) {
        Workassign_By = workassign_By;
    }

    public String getWorkStatus() {
        return WorkStatus;
    }

    public void setWorkStatus(String workStatus) {
        WorkStatus = workStatus;
    }

    public String getAmount_Credit() {
        return Amount_Credit;
    }

    public void setAmount_Credit(String amount_Credit) {
        Amount_Credit = amount_Credit;
    }

    public String getApproved_Amount() {
        return Approved_Amount;
    }

    public void setApproved_Amount(String approved_Amount) {
        Approved_Amount = approved_Amount;
    }

    public String getApproved_By() {
        return Approved_By;
    }

    public void setApproved_By(String approved_By) {
        Approved_By = approved_By;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPackage_Name() {
        return Package_Name;
    }

    public void setPackage_Name(String package_Name) {
        Package_Name = package_Name;
    }

    public String getAppSdesc() {
        return AppSdesc;
    }

    public void setAppSdesc(String appSdesc) {
        AppSdesc = appSdesc;
    }

    public String getAppDesc() {
        return AppDesc;
    }

    public void setAppDesc(String appDesc) {
        AppDesc = appDesc;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getClickBLabel() {
        return ClickBLabel;
    }

    public void setClickBLabel(String clickBLabel) {
        ClickBLabel = clickBLabel;
    }

    /**
     * The _hindi getters return only their own field and never fall back to the base value, so an
     * unset _hindi field yields null even when the base field is set.
     */
    public String getAppSdesc_hindi() {
        return AppSdesc_hindi;
    }

    public void setAppSdesc_hindi(String appSdesc_hindi) {
        AppSdesc_hindi = appSdesc_hindi;
    }

    public String getAppDesc_hindi() {
        return AppDesc_hindi;
    }

    public void setAppDesc_hindi(String appDesc_hindi) {
        AppDesc_hindi = appDesc_hindi;
    }

    public String getWebUrl_hindi() {
        return webUrl_hindi;
    }

    /**
     * Same rule as the other _hindi fields: webUrl_hindi is stored independently of webUrl.
     */
    public void setWebUrl_hindi(String webUrl_hindi) {
        this.webUrl_hindi = webUrl_hindi;
    }
}
