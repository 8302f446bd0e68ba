/*
 * An immutable pair of a fragment and its title, both fixed at construction and only read
 * afterwards.
 */
package com.lornenia.bean;

import android.support.v4.app.Fragment;

/**
 * 带标题的页面
 */
public class FragmentEntity {
    private Fragment fragment;
    private String title;

    public FragmentEntity(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public Fragment getFragment() { return fragment; }
    public String getTitle() { return title; }
}
