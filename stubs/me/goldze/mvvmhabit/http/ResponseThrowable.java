/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): the error a request ends with after
 * RxUtils.exceptionTransformer; getCause() is the original error (e.g. retrofit2.HttpException).
 */
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {

    public ResponseThrowable(Throwable cause) {
        super(cause);
    }
}
