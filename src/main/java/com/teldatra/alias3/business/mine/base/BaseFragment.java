/*
 * Base for fragments that load data lazily and collect Rx subscriptions. A subclass supplies a
 * layout id and may override initViews and initData, which run in that order during onCreateView.
 * lazyLoad then fires once the view exists and the fragment is visible, and not again after
 * isDataLoaded is set.
 */
package com.teldatra.alias3.business.mine.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {
    protected View rootView;

    protected boolean isViewCreated;

    protected boolean isDataLoaded = false;


    protected Context context;

    private CompositeDisposable disposables;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
        this.initViews(rootView);
        this.initData();
        // 标志位
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is visible from the start, where setUserVisibleHint can arrive
        // before the view exists.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initViews(View rootView) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a page that becomes visible later, for example when swiped to in a pager;
        // isViewCreated blocks calls made before onCreateView.
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            lazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected void lazyLoad() {
        // 数据是否加载完毕,true下次进来的时候不需要加载。
        isDataLoaded = true;
    }



    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Disposes the set without discarding it; RxJava's CompositeDisposable then disposes anything
     * added afterwards immediately.
     */
    public void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
