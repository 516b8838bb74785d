/*
 * Holds a reply of an int code plus a result with a double cash amount and two int counts,
 * accelerationValue and mmVirtualCurrency, exposed only through getters.
 */
package com.example.leagues.bean;

public class MmMoney {
    private int code;
    /**
     * Null until set, and getResult passes that null on to the caller.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double cash;
        private int accelerationValue;
        private int mmVirtualCurrency;

        public double getCash() {
            return cash;
        }

        public int getAccelerationValue() {
            return accelerationValue;
        }

        public int getMmVirtualCurrency() {
            return mmVirtualCurrency;
        }
    }
}
