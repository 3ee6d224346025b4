/*
 * Checked exception with an optional message and cause; each constructor passes its arguments
 * unchanged to the matching Exception constructor.
 */
package com.pelbevia.monitor.logistics.exception;

/**
 * 描述： 用于自定义异常
 */
public class CustomException extends Exception {

    private static final long serialVersionUID = 1L;

    public CustomException() {
        super();
    }

    public CustomException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CustomException(String detailMessage) {
        super(detailMessage);
    }

    public CustomException(Throwable throwable) {
        super(throwable);
    }
}
