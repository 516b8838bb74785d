/*
 * Holds a reply of an int code plus a result with an id, version, apkUrl and todayAlreadyFlag, all
 * strings, exposed only through getters.
 */
package com.example.leagues.bean;

public class VersionBean {
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        /**
         * A string, so any comparison with another version is left to the caller.
         */
        private String version;
        private String apkUrl;
        private String todayAlreadyFlag;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public String getTodayAlreadyFlag() {
            return todayAlreadyFlag;
        }
    }
}
