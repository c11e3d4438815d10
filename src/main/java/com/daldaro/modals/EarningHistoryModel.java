/*
 * Serializable record for one earnings-history row, whose date, paid amount, balance, tds and
 * admnChrge values are all kept as Strings behind plain getters and setters, with nothing computed
 * between them.
 */
package com.daldaro.modals;

import java.io.Serializable;

public class EarningHistoryModel implements Serializable
{
    /**
     * Package-private String fields store amounts and dates exactly as given, with no parsing or
     * validation; a field stays null until its setter is called.
     */
    String entryDate, paidAmt, balance, tds, admnChrge;

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public String getAdmnChrge() {
        return admnChrge;
    }

    public void setAdmnChrge(String admnChrge) {
        this.admnChrge = admnChrge;
    }
}
