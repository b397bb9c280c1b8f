/*
 * Stand-in for MVVMHabit (a locally modified fork, not served): fragment base that builds the data
 * binding and the view model. The view is kept and handed out again when the fragment's view is
 * re-created, unless isRebuildView is set, because MyBaseFragment runs its init hooks only for the
 * first view (or when isRebuildView is set). The hooks themselves are called by the subclass.
 */
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {

    protected V binding;
    protected VM viewModel;
    /**
     * The view the subclass initialised; set by the subclass.
     */
    protected View rootView;
    /**
     * Set by the subclass once its init hooks have run.
     */
    protected boolean isFragmentViewInit;
    /**
     * When set, the next view creation inflates a new view and the subclass runs its hooks again.
     */
    protected boolean isRebuildView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null || isRebuildView) {
            if (binding != null) {
                binding.unbind();
            }
            binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        } else if (binding.getRoot().getParent() instanceof ViewGroup) {
            ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            viewModel = initViewModel();
            if (viewModel == null) {
                viewModel = (VM) new ViewModelProvider(this).get(BaseViewModel.typeArgument(this));
            }
            getLifecycle().addObserver(viewModel);
            viewModel.finishEvent.observe(this, v -> requireActivity().finish());
        } else if (isFragmentViewInit && isRebuildView) {
            // The subclass is about to register its RxBus subscriptions again.
            viewModel.removeRxBus();
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * @return the layout id to inflate
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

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

    public void initView() {
    }

    public void initClick() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    /**
     * Starts clz, with bundle as extras when it is not null.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
