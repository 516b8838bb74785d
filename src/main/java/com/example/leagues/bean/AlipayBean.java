/*
 * Write-only holder for account, name and phone: it has setters but no getters, so Java code can
 * fill it but not read it back.
 */
package com.example.leagues.bean;

public class AlipayBean {
    private String alipayAccount;
    private String alipayName;
    private String payPhone;

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setPayPhone(String payPhone) {
        this.payPhone = payPhone;
    }
}
