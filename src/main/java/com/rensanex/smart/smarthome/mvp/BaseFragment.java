package com.rensanex.smart.smarthome.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rensanex.smart.smarthome.event.EventBean;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the data-binding fragments (scene editing, message settings). The layout is inflated
 * through DataBindingUtil into {@link #binding} and also bound with ButterKnife; the presenter is
 * created from the second type argument, as in MVPBaseActivity.
 * <p>
 * These pages are swapped with replace() and addToBackStack(), so the root view is built once and
 * reused when the page comes back: its state and the data set by handlerEvent survive, and
 * initView and initData run only once per instance.
 * <p>
 * From onCreate to onDestroy every EventBean posted on the default EventBus reaches
 * handlerEvent, on the main thread. A sub-page posts its result and then pops back, so the page
 * below receives it while it is on the back stack.
 */
public abstract class BaseFragment<V extends BaseView, T extends BasePresenterImpl<V>, D extends ViewDataBinding> extends RxFragment implements IBaseLifecylerView {

    public T mPresenter;
    /**
     * The hosting activity, set in onAttach.
     */
    public Context mContext;
    protected D binding;

    /**
     * 返回布局资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件, called once after the views are bound.
     */
    protected void initView(View view) {
    }

    /**
     * 初始化数据, called once after initView.
     */
    protected void initData() {
    }

    /**
     * Receives every EventBean posted while this fragment exists; the default ignores it.
     */
    protected void handlerEvent(EventBean eventBean) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getInstance(this, 1);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            View root = binding.getRoot();
            ButterKnife.bind(this, root);
            initView(root);
            initData();
        } else {
            // Coming back from the back stack: detach the kept view from its old parent.
            ViewParent parent = binding.getRoot().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(binding.getRoot());
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBean(EventBean eventBean) {
        handlerEvent(eventBean);
    }

    /**
     * Goes back to the previous page of the activity's back stack.
     */
    public void back() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Shows fragment in the activity's container in place of this page, on the back stack under
     * tag, so back() returns here.
     */
    public void toggleFragment(int containerId, Fragment fragment, String tag) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Closes the hosting activity, e.g. after the edited scene was saved.
     */
    public void exit() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Work on the io scheduler, results on the main thread, disposed when the fragment is
     * destroyed.
     */
    @Override
    public <R> ObservableTransformer<R, R> applySchedulers() {
        return new ObservableTransformer<R, R>() {
            @Override
            public ObservableSource<R> apply(Observable<R> upstream) {
                return upstream.compose(RxLifecycle.<R, FragmentEvent>bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 通过反射创建泛型参数中第i个类型的实例. Null when the argument at index i is not a concrete
     * class (for example BasePresenterImpl&lt;BaseView&gt;), so mPresenter stays null then.
     */
    @SuppressWarnings("unchecked")
    public <P> P getInstance(Object o, int i) {
        try {
            Class<P> clazz = (Class<P>) ((ParameterizedType) o.getClass().getGenericSuperclass()).getActualTypeArguments()[i];
            return clazz.newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }
}
