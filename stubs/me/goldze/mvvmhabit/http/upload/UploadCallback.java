/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): callbacks of an upload;
 * UploadRequestBody reports onLoading as the body is written.
 */
package me.goldze.mvvmhabit.http.upload;

import retrofit2.Call;
import retrofit2.Response;

public interface UploadCallback<T> {

    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);

    /**
     * @param total    the body's length (-1 when unknown)
     * @param progress bytes written so far
     */
    void onLoading(long total, long progress);
}
