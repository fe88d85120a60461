/*
 * Subclasses pass a string resource id to the constructor. onCreate then sets the title-page
 * layout, binds the back button and shows that string as the title, in that order because both
 * lookups need the layout in place.
 */
package com.bradelor.moduleperson.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bradelor.moduleperson.R;

/**
 * A page that is only its title bar, with its title and back: the plain form of the screens the
 * person route table names and nothing more is known of. Subclasses give the title's string id.
 */
public abstract class TitlePageActivity extends BaseActivity {

    private final int mTitleId;

    protected TitlePageActivity(int titleId) {
        mTitleId = titleId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_title_page);
        bindBack();
        setThemeTitle(getSourceString(mTitleId));
    }
}
