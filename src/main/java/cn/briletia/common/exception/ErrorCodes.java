/*
 * Treats codes 10100 through 10200, both ends included, as business errors.
 */
package cn.briletia.common.exception;

public final class ErrorCodes {

    public static boolean isBusinessError(int code) {
        return code >= 10100 && code <= 10200;
    }
}
