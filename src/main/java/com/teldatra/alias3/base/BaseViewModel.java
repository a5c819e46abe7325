/*
 * Subclasses reach the screen only through mView, so every use after onDestroy must allow for
 * null.
 */
package com.teldatra.alias3.base;

/**
 * Holds the screen (activity or fragment) a view model works for. getView() and getActivity()
 * both give it; it is null once the screen is destroyed, so results arriving later are dropped.
 */
public class BaseViewModel<V> {

    protected V mView;

    public BaseViewModel(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }

    public V getActivity() {
        return mView;
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onCreate() {
    }

    public void onDestroy() {
        mView = null;
    }
}
