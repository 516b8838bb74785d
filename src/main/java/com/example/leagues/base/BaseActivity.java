package com.example.leagues.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Sets the screen's layout, lets the screen inject its presenter, then attaches itself as the view.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, so the presenter attaches to a screen that already has its
        // views.
        setContentView(getContentLayout());
        // inject must set mPresenter; otherwise the next line throws.
        inject();
        mPresenter.attachView(this);
    }

    public abstract int getContentLayout();

    public abstract void inject();
}
