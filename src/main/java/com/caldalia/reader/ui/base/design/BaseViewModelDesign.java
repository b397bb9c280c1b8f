/*
 * Base view model that reports to its activity or fragment through four SingleLiveEvent channels
 * grouped in uChange: clicks, generic event ids, data objects and UI ids. Setters for ids and data
 * post the value to the main thread through TinyTaskExecutor, so they may be called from any
 * thread. The loading overrides translate into the UI ids that BaseActivityDesign and
 * BaseFragmentDesign switch on.
 */
package com.caldalia.reader.ui.base.design;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cynovel.task.TinyTaskExecutor;
import com.caldalia.reader.data.GlobalData;
import com.caldalia.reader.entity.server.MyBaseModel;
import com.caldalia.reader.entity.server.MyEventData;
import com.caldalia.reader.ui.base.MyBaseViewModel;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModelDesign<V extends ViewDataBinding, M extends MyBaseModel> extends MyBaseViewModel<V, M> {

    /**
     * These seven ids are the only values the design activity and fragment act on in myEventUI;
     * other ids reaching that channel are ignored there.
     */
    public static final int SHOW_LOAD_EVENT = 8001;
    public static final int HIDE_LOAD_EVENT = 8002;
    public static final int SHOW_LOAD_MSG_EVENT = 8003;
    public static final int SHOW_LOAD_PAGE_EVENT = 8004;
    public static final int HIDE_LOAD_PAGE_EVENT = 8005;
    public static final int SHOW_FAIL_PAGE_EVENT = 8006;
    public static final int HIDE_FAIL_PAGE_EVENT = 8007;

    //封装一个界面发生改变的观察者
    public BaseViewModelDesign<V, M>.UIChangeObservable uChange = new BaseViewModelDesign.UIChangeObservable();
    
    public class UIChangeObservable {
        //点击事件
        public SingleLiveEvent<Integer> myOnClick = new SingleLiveEvent<>();
        //通用事件
        public SingleLiveEvent<Integer> myEvent = new SingleLiveEvent<>();
        //数据
        public SingleLiveEvent<MyEventData> myEventData = new SingleLiveEvent<>();
        //UI
        public SingleLiveEvent<Integer> myEventUI = new SingleLiveEvent<>();
    }

    public BaseViewModelDesign(@NonNull Application application, M model) {
        super(application, model);
    }

    /**
     * Posting is needed because LiveData setValue must run on the main thread; it also means the
     * value is delivered later, not during this call.
     */
    public void setEventId(int id) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                uChange.myEvent.setValue(id);
            }
        });
    }

    public void setEventUI(int id) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                uChange.myEventUI.setValue(id);
            }
        });
    }

    public void setEventData(MyEventData eData) {
        TinyTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                uChange.myEventData.setValue(eData);
            }
        });
    }

    /**
     * Click callbacks already run on the main thread, so the view id is set directly without
     * posting.
     */
    public View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            uChange.myOnClick.setValue(view.getId());
        }
    };

    @Override
    public void showLoading(String txt) {
        // The text is stored at once, but the event is delivered later; if showLoading("A") and
        // then showLoading("B") are called before delivery, both events display "B".
        GlobalData.LOAD_MSG_TXT = txt;
        setEventUI(SHOW_LOAD_MSG_EVENT);
    }

    @Override
    public void showLoading() {
        setEventUI(SHOW_LOAD_EVENT);
    }

    @Override
    public void hideLoading() {
        setEventUI(HIDE_LOAD_EVENT);
    }
}
