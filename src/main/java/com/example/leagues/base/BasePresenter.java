package com.example.leagues.base;

/**
 * Holds the view a presenter reports to; BaseActivity attaches it after injection.
 */
public class BasePresenter<V> {

    /**
     * Null until attachView runs; nothing here ever detaches it.
     */
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }
}
