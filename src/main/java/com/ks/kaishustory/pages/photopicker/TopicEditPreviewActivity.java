/*
 * Preview screen: start() puts the PreviewBean into the "bean" extra, and initView places an
 * ImagePagerFragment in R.id.container. That fragment reads the extra back from this activity's
 * Intent.
 */
package com.ks.kaishustory.pages.photopicker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.atopom.cityselector.R;
import com.ks.kaishustory.base.activity.KSAbstractActivity;
import com.ks.kaishustory.pages.photopicker.fragment.ImagePagerFragment;

public class TopicEditPreviewActivity extends KSAbstractActivity {

    public static void start(Context context, PreviewBean bean) {
        context.startActivity(new Intent(context, TopicEditPreviewActivity.class).putExtra("bean", bean));
    }

    @Override
    protected String getTitleName() {
        return "预览";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ks_activity_topic_edit_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // replace rather than add, so on recreation the restored pager is swapped out, not stacked
        // under a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ImagePagerFragment()).commit();
    }
}
