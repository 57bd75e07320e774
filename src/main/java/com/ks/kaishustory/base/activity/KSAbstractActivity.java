/*
 * Base for screens built by subclasses: onCreate inflates the layout from getLayoutResId and sets
 * the title from getTitleName. Only then does it call initView with the saved state, so initView
 * can already find the views of that layout.
 */
package com.ks.kaishustory.base.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public abstract class KSAbstractActivity extends FragmentActivity {

    public KSAbstractActivity getActivity() {
        return this;
    }

    protected abstract String getTitleName();

    protected String getUmPageName() {
        return null;
    }

    protected abstract int getLayoutResId();

    protected abstract void initView(Bundle savedInstanceState);

    protected boolean isFragmentContainer() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setTitle(getTitleName());
        initView(savedInstanceState);
    }
}
