/*
 * A ServiceException subtype that adds nothing and passes both constructor forms straight to its
 * parent.
 */
package cn.briletia.common.exception;

public final class ServiceFailureException extends ServiceException {

    public ServiceFailureException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public ServiceFailureException(Throwable throwable) {
        super(throwable);
    }
}
