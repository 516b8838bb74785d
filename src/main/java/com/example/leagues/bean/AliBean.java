/*
 * Read-only holder of a code and a nested result with three strings: account, name and phone.
 * Since there are no setters, any field never set keeps its Java default, 0 for code and null for
 * the rest.
 */
package com.example.leagues.bean;

public class AliBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String alipayAccount;
        private String alipayName;
        private String payPhone;

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public String getAlipayName() {
            return alipayName;
        }

        public String getPayPhone() {
            return payPhone;
        }
    }
}
