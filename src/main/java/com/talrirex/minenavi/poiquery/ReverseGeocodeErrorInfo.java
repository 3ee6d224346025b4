/*
 * Pairs an integer error code with a text and formats both in toString. The nested Error class
 * holds the named codes that RegeocodeAsyncTask returns for success and for an empty or unparsable
 * reply.
 */
package com.talrirex.minenavi.poiquery;

class ReverseGeocodeErrorInfo {
    protected int errorCode;
    protected String errorText;

    protected ReverseGeocodeErrorInfo(int errorCode, String errorText) {
        this.errorCode = errorCode;
        this.errorText = errorText;
    }

    @Override
    public String toString() {
        return "ReverseGeocodeErrorInfo{" +
                "errorCode=" + errorCode +
                ", errorText='" + errorText + '\'' +
                '}';
    }

    /**
     * RegeocodeAsyncTask uses only none and noResult. The codes it derives from server statuses
     * are literals, and some of them share values with these constants.
     */
    protected class Error {
        protected final static int none = 0; // success
        protected final static int noResult = 2;
        protected final static int noData = 3;
        protected final static int netError = 4;
        protected final static int noPermission = 5;
        protected final static int otherError = 6;
        protected final static int invalidAccountKey = 7;
        protected final static int missingArgument = 8;
        protected final static int invalidUrl = 9;
        protected final static int genericError = 10;


    }
}
