/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): activity base that builds the
 * data binding and the view model. onCreate only sets them up; the init hooks are left to the
 * subclass (MyBaseActivity calls them right after super.onCreate).
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {

    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this).get(BaseViewModel.typeArgument(this));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        // The view model then receives onCreate, onStart, onResume and onDestroy.
        getLifecycle().addObserver(viewModel);
        viewModel.finishEvent.observe(this, v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * @return the layout id to bind
     */
    public abstract int initContentView(Bundle savedInstanceState);

    /**
     * @return the BR id of the view model variable in the layout
     */
    public abstract int initVariableId();

    /**
     * @return the view model, or null to get one for the class's VM type argument
     */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Starts clz, with bundle as extras when it is not null.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
