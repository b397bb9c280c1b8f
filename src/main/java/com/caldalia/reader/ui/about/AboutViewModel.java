/*
 * Fills the about screen's rows in initView: each included row gets a label and a sublabel, and
 * the version line shows the app's version name. After the base handling, clickView dispatches on
 * the tapped view's id. The contact row copies the address to the clipboard and shows a toast, the
 * website row opens WebviewActivity on the site, and the update row calls getUpdate(false).
 */
package com.caldalia.reader.ui.about;

import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.caldalia.reader.R;
import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityAboutBinding;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.common.MyCommonViewModel;
import com.caldalia.reader.ui.webview.WebviewActivity;

public class AboutViewModel extends MyCommonViewModel<ActivityAboutBinding> {
    public AboutViewModel(Application application) {
        super(application);
    }

    public AboutViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        binding.cooperation.label.setText("商务合作");
        binding.cooperation.sublabel.setText("contact@docviewer.example");
        binding.officialWebsite.label.setText("官网");
        // Only the displayed text drops the scheme prefix; the click handler opens the full
        // address.
        binding.officialWebsite.sublabel.setText("http://www.docviewer.example".replace("http://", ""));
        binding.update.label.setText("版本更新");
        binding.update.sublabel.setText("");
        binding.version.setText("Ver " + AppUtils.getAppVersionName());
    }

    @Override
    public void clickView(View v) {
        super.clickView(v);
        // Ids that match none of these branches get only the superclass handling.
        if (v.getId() == R.id.cooperation) {
            ClipboardUtils.copyText("contact@docviewer.example");
            showMsg(MyBaseViewModel.ToastType.INFO, "已复制");
        } else if (v.getId() == R.id.official_website) {
            activity.startActivity(getIntent(WebviewActivity.class)
                    .putExtra("TITLE_KEY", "官网")
                    .putExtra("URL_KEY", "http://www.docviewer.example").build());
        } else if (v.getId() == R.id.update) {
            getUpdate(false);
        }
    }
}
