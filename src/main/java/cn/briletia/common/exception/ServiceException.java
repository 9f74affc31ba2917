/*
 * Checked exception for failed service calls; no constructor or method here changes code, so
 * getCode returns -1.
 */
package cn.briletia.common.exception;

/**
 * Exception thrown when invoke a service.
 */
public class ServiceException extends Exception {

    private int code = -1;

    public ServiceException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ServiceException(Throwable throwable) {
        this(throwable.getMessage(), throwable);
    }

    public final int getCode() {
        return code;
    }
}
