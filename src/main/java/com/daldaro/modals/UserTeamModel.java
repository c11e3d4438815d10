/*
 * Holds two kinds of rows in one type: a team level with its member count, or a member with
 * contact details and referral amount.
 */
package com.daldaro.modals;

/**
 * A team level with its member count, or one member of a level.
 */
public class UserTeamModel {
    /**
     * Each constructor sets only its own group of fields, so the other group's getters return null
     * on that object.
     */
    private String level, noOfuser, name, email, referralAmount, mobile;

    /**
     * Used for a level row; getName, getEmail, getReferralAmount and getMobile stay null here.
     */
    public UserTeamModel(String level, String noOfuser) {
        this.level = level;
        this.noOfuser = noOfuser;
    }

    /**
     * Used for a member row; getLevel and getNoOfuser stay null here.
     */
    public UserTeamModel(String name, String email, String referralAmount, String mobile) {
        this.name = name;
        this.email = email;
        this.referralAmount = referralAmount;
        this.mobile = mobile;
    }

    public String getLevel() {
        return level;
    }

    public String getNoOfuser() {
        return noOfuser;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getReferralAmount() {
        return referralAmount;
    }

    public String getMobile() {
        return mobile;
    }
}
