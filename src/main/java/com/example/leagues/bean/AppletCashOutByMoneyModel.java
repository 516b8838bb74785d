/*
 * Carries one double amount that is set through its only method and has no getter.
 */
package com.example.leagues.bean;

public class AppletCashOutByMoneyModel {
    private double cashOutMoney;

    public void setCashOutMoney(double cashOutMoney) {
        this.cashOutMoney = cashOutMoney;
    }
}
