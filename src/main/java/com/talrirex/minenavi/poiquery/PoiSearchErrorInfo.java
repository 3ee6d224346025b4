/*
 * Error codes from POI search, paired with an optional message. Codes 1 to 5 describe generic or
 * argument problems with a request. Codes 100 and 200 tie a failure to route diffusion or POI
 * detail. Codes 1000 to 1008 cover state, configuration, network and empty-result conditions, as
 * their inline comments say.
 */
package com.talrirex.minenavi.poiquery;

class PoiSearchErrorInfo {
    /**
     * The values are grouped into bands, so codes of 1000 and above are kept apart from the
     * request and operation failures below them.
     */
    protected class ErrorCode {
        protected static final int none                 = 0;
        protected static final int genericError         = 1;
        protected static final int illegalRequestData   = 2;
        protected static final int missingArgument      = 3;
        protected static final int rangeError           = 4;
        protected static final int illegalArgument      = 5;
        protected static final int routeDiffusionFailed = 100;
        protected static final int poiDetailFailed      = 200;

        protected final static int noSupport            = 1000; //not support
        protected final static int notInMainThread      = 1001; //not in main thread
        protected final static int isQuerying           = 1002; //is searching
        protected final static int invalidAK            = 1003; //invalid ak
        protected final static int invalidSearchUrl     = 1004; //invalid search url
        protected final static int invalidFilter        = 1005; //invalid filter
        protected final static int httpError            = 1006; //http error
        protected final static int noData               = 1007; // data is null
        protected final static int noResult             = 1008; // no result searched
    }

    protected int code = ErrorCode.none;
    protected String info = null;

    /**
     * Both values are stored as given. Nothing checks that the code is one of the ErrorCode
     * constants, and info may stay null.
     */
    protected PoiSearchErrorInfo(int errorCode, String errorInfo) {
        code = errorCode;
        info = errorInfo;
    }
}
