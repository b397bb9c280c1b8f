/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): view model base. It observes the
 * lifecycle of its activity or fragment, collects Rx subscriptions until it is cleared, and asks
 * its host to finish through a one-shot event.
 */
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel
        implements LifecycleObserver, Consumer<Disposable> {

    protected M model;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Observed by BaseActivity and BaseFragment, which finish the host activity.
     */
    final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

    public BaseViewModel(@NonNull Application application) {
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * The subscription is disposed when the view model is cleared.
     */
    protected void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Lets the view model be passed as a doOnSubscribe consumer, which registers the subscription.
     */
    @Override
    public void accept(Disposable disposable) {
        addSubscribe(disposable);
    }

    /**
     * Finishes the activity that hosts this view model. Safe to call from any thread.
     */
    public void finish() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finishEvent.setValue(null);
        } else {
            finishEvent.postValue(null);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }

    public void registerRxBus() {
    }

    /**
     * Called by the host when it is destroyed.
     */
    public void removeRxBus() {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /**
     * The view model class named as the second type argument of the host's direct superclass,
     * e.g. PayStatusViewModel for {@code extends MyBaseActivity<ActivityPayStatusBinding,
     * PayStatusViewModel>}; BaseViewModel when it cannot be read.
     */
    static Class<? extends BaseViewModel> typeArgument(Object host) {
        Type type = host.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > 1 && args[1] instanceof Class
                    && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                return (Class<? extends BaseViewModel>) args[1];
            }
        }
        return BaseViewModel.class;
    }
}
