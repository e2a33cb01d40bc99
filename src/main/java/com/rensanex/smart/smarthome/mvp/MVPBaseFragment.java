package com.rensanex.smart.smarthome.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.WaitingDialogManager;
import com.rensanex.smart.smarthome.view.dialog.ProgressDialog;

import java.lang.reflect.ParameterizedType;

/**
 * Base fragment of the MVP screens: inflates getLayoutId(), binds ButterKnife, creates the
 * presenter from the second type argument (as MVPBaseActivity does) and offers lazy loading for
 * pager pages.
 * <p>
 * The root view is built once and reused when onCreateView runs again (for example when a pager
 * page comes back), as in BaseFragment: its state survives, and initView and initData run only once
 * per instance; bound views are unbound in onDestroy.
 */
public abstract class MVPBaseFragment<V extends BaseView, T extends BasePresenterImpl<V>> extends Fragment implements BaseView {

    public T mPresenter;
    /**
     * The hosting activity, set in onAttach.
     */
    public Context mContext;
    /**
     * Root view of the layout while it exists.
     */
    protected View view;
    private Unbinder unbinder;
    private ProgressDialog waittingDialog;
    private boolean isViewPrepared;
    private boolean hasFetchData;

    /**
     * 实现类布局id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化bundle, called in onCreate with the fragment arguments (may be null).
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * 初始化控件, called after the views are bound.
     */
    protected void initView(View view) {
    }

    /**
     * 初始化数据, called after initView.
     */
    protected void initData() {
    }

    /**
     * Called once the page is visible to the user (see setUserVisibleHint) and its view exists;
     * again after the view has come back.
     */
    protected void lazyFetchData() {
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
        initBundle(getArguments());
        mPresenter = getInstance(this, 1);
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initView(view);
            initData();
        } else {
            // Coming back: detach the kept view from its old parent.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    private void lazyFetchDataIfPrepared() {
        if (getUserVisibleHint() && isViewPrepared && !hasFetchData) {
            hasFetchData = true;
            lazyFetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
        hasFetchData = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        dismissWaittingDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * 通过反射创建泛型参数中第i个类型的实例. Works when the runtime class's direct superclass is
     * parameterized with a concrete class at index i; otherwise null.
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

    public void jumpActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * 展示等待对话框; an earlier one from this fragment is closed first.
     */
    public void showWaitingDialog(Context context) {
        dismissWaittingDialog();
        try {
            waittingDialog = new ProgressDialog(context, context.getResources().getString(R.string.please_wait));
            if (!waittingDialog.isShowing()) {
                waittingDialog.show();
            }
            WaitingDialogManager.getInstance().addDialog(waittingDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭等待对话框
     */
    public void dismissWaittingDialog() {
        try {
            if (waittingDialog != null && waittingDialog.isShowing()) {
                waittingDialog.dismiss();
                WaitingDialogManager.getInstance().removeDialog(waittingDialog);
                waittingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
