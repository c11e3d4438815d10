/*
 * Callback contract through which an implementer receives an earned-point total, passed as a
 * String.
 */
package com.daldaro.listners;

public interface TotalWalletPoint {

    void totalEarnedPoint(String point);
}
