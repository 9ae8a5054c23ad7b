/*
 * Pages through answer results with one AnswerReviewFragment per entry. Each fragment is built
 * from the whole list, its own index and the expanded flag. Page count and page titles come
 * straight from the same list. getItemPosition returns POSITION_NONE, so every page is rebuilt
 * when the data set changes.
 */
package com.talrivan.mockrabbit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talrivan.mockrabbit.model.AnswerResult;
import com.talrivan.mockrabbit.register.AnswerReviewFragment;

import java.util.List;

public class ResultPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<AnswerResult> results;
    private boolean isExpanded;

    /**
     * isExpanded is unboxed into a primitive, so passing a null Boolean throws a
     * NullPointerException.
     */
    public ResultPagerAdapter(FragmentManager fm, Context mActivity, List<AnswerResult> questionDetail, Boolean isExpanded) {
        super(fm);
        this.context = mActivity;
        this.results = questionDetail;
        this.isExpanded = isExpanded;

    }


    @Override
    public Fragment getItem(int pos) {
        return AnswerReviewFragment.newInstance(results, context, pos, isExpanded);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return null == results ? 0 : results.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return results.get(position).getQuestion();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A view belongs to a page only when it is the root view of that fragment, compared by
        // identity.
        return object != null && ((Fragment) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
