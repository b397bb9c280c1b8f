/*
 * Backs the web server's file-upload and device-name routes and returns each result as a
 * JSON-encoded WebResponseData string. upload copies the received part into the "传输" folder under
 * GlobalData.appPath, using the name returned by MyUtils.dealRepeatFile. It then posts a
 * FileTransportEvent on RxBus. If the copy fails, it returns code -1 with the exception message
 * and posts no event.
 */
package com.caldalia.reader.webserver;

import com.blankj.utilcode.util.GsonUtils;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.event.FileTransportEvent;
import com.caldalia.reader.entity.webserver.WebResponseData;
import com.caldalia.reader.logger.MLog;
import com.caldalia.reader.utils.MyUtils;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;

import me.goldze.mvvmhabit.bus.RxBus;

public class FileController {

    String upload(MultipartFile file){
        MLog.d("webserver uploadFile");

        String appPath = GlobalData.appPath + "/传输";
        // Keep only the last path segment so a client cannot write outside the transfer folder
        String uploadName = file.getFilename();
        if (uploadName != null) {
            // For example, a client filename of "../../x.txt" becomes "x.txt".
            uploadName = new File(uploadName).getName();
        }
        // If the client sends no filename, null is passed on unchanged.
        String fileName = MyUtils.dealRepeatFile(appPath, uploadName);
        File localFile = new File(appPath + "/" + fileName);
        MLog.d( "localFile=" + localFile.getAbsolutePath());
        try {
            file.transferTo(localFile);
        } catch (IOException e) {
            e.printStackTrace();
            // Returns before the RxBus post, so the file list is not refreshed after a failed
            // copy.
            return GsonUtils.toJson(new WebResponseData(-1, e.getMessage()));

        }

        // 更新文件列表界面
        RxBus.getDefault().post(new FileTransportEvent());

        // On success, the client receives the absolute path of the stored file.
        return GsonUtils.toJson(new WebResponseData(localFile.getAbsolutePath()));

    }

    String phoneName() {
        return GsonUtils.toJson(new WebResponseData(GlobalData.phoneName));
    }



}
