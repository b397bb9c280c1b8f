package com.caldalia.reader.ui.filegroup;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.caldalia.reader.R;
import com.caldalia.reader.config.UserSP;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.databinding.FragmentFileGroup7Binding;
import com.caldalia.reader.entity.server.FileItemData;
import com.caldalia.reader.ui.base.design.BaseFragmentDesign;
import com.caldalia.reader.ui.cloud.CloudActivity;
import com.caldalia.reader.ui.main.MyMainActivity;
import com.caldalia.reader.utils.RetrofitClient;

/**
 * Files tab of MyMainActivity: the app's own folders, the phone, WeChat and QQ lists and the
 * cloud. A folder entry opens its first level in the main screen's folder stack
 * (MyMainActivity.nextFolder); the file type picks the Folder7 mode: 3 the app's root with its
 * special folders, 4 the recycle bin, 2 the phone PDFs, 5 WeChat, 6 QQ.
 */
public class FileGroupFragment extends BaseFragmentDesign<FragmentFileGroup7Binding, FileGroupViewModel> {

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        isOldCopy = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_file_group7;
    }

    @Override
    protected Class<FileGroupViewModel> createViewModel() {
        return FileGroupViewModel.class;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.uChange.myOnClick.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer id) {
                if (id == null) {
                    return;
                }
                if (id == R.id.myFiles) {
                    nextFolder(GlobalData.rootFileItemData);
                } else if (id == R.id.myTrash) {
                    nextFolder(new FileItemData("最近删除", GlobalData.appPath + "/最近删除", 4));
                } else if (id == R.id.myIphone) {
                    nextFolder(new FileItemData("手机文件", GlobalData.appPath + "/手机文件", 2));
                } else if (id == R.id.myWechat) {
                    nextFolder(new FileItemData("微信文件", GlobalData.appPath + "/微信文件", 5));
                } else if (id == R.id.myQQ) {
                    nextFolder(new FileItemData("QQ文件", GlobalData.appPath + "/QQ文件", 6));
                } else if (id == R.id.myCloud) {
                    // The cloud is a web page with the JS bridge of CloudActivity; it needs login.
                    if (viewModel.checkLogin(getActivity())) {
                        // the page knows the account by the session cookie, as the API calls do
                        String page = RetrofitClient.baseUrl + "/xdcs/cloud";
                        CookieManager.getInstance().setCookie(page, UserSP.getSessionToken());
                        startActivity(viewModel.getIntent(getActivity(), CloudActivity.class)
                                .putExtra("TITLE_KEY", "AUTO")
                                .putExtra("URL_KEY", page)
                                .putExtra("JS_DATA", 1)
                                .build());
                    }
                }
            }
        });
    }

    private void nextFolder(FileItemData data) {
        Activity activity = getActivity();
        if (activity instanceof MyMainActivity && !activity.isFinishing()) {
            ((MyMainActivity) activity).nextFolder(data);
        }
    }
}
