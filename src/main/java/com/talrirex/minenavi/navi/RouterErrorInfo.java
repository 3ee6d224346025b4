/*
 * Carries a routing failure as an integer code from Type plus an optional text message. The
 * constructor is private and unused within the class, so values are produced outside ordinary Java
 * construction.
 */
package com.talrirex.minenavi.navi;

public class RouterErrorInfo {
    /**
     * Codes 0 to 18 form one sequence with None (0) meaning no error; the ori, dest and waypoint
     * groups report the same kind of failure for origin, destination and via points respectively.
     */
    public class Type {
        public static final int None = 0; 
        public static final int OriDestTooNear = 1; 
        public static final int SetOriFailed = 2;
        public static final int SetDestFailed = 3; 
        public static final int ComputeFailed = 4; 
        public static final int MissingSubfiles = 5; 
        public static final int NotEnoughMemory = 6; 
        public static final int NetworkError = 7; 
        public static final int oriNoData = 8; 
        public static final int destNoData = 9; 
        public static final int waypointNoData = 10; 
        public static final int oriAuthError = 11; 
        public static final int destAuthError = 12; 
        public static final int waypointAuthError = 13; 
        public static final int illegalCall = 14; 
        public static final int oriGuidMismatch = 15; 
        public static final int destGuidMismatch = 16; 
        public static final int waypointGuidMismatch = 17; 
        public static final int baseDataInvalidOrMissing = 18; 
    }

    /**
     * 错误码
     */
    public int errCode = Type.None;

    /**
     * 其它解释消息，包含相关单词具体的含义
     */
    public String additionalMessage = null;

    /**
     * 错误信息
     * @param errCode 错误码
     * @param additionalMessage 其它解释消息
     */
    private RouterErrorInfo(int errCode, String additionalMessage) {
        this.errCode = errCode;
        this.additionalMessage = additionalMessage;
    }
    
    /**
     * additionalMessage is concatenated directly, so a null message prints as null.
     */
    public String toString() {
        return "RouterErrorInfo [errCode=" + errCode + ", additionalMessage=" + additionalMessage + "]";
    }
}
