/*
 * Holds a reply of a success flag plus a result with an aliPayUrl string and a nested payPayInfo
 * object that carries a single tradeNo, all exposed only through getters.
 */
package com.example.leagues.bean;

public class MmMoneyRecordBean {
    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String aliPayUrl;
        /**
         * May be null, so check it before reading tradeNo.
         */
        private PayPayInfoBean payPayInfo;

        public String getAliPayUrl() {
            return aliPayUrl;
        }

        public PayPayInfoBean getPayPayInfo() {
            return payPayInfo;
        }

        public static class PayPayInfoBean {
            private String tradeNo;

            public String getTradeNo() {
                return tradeNo;
            }
        }
    }
}
