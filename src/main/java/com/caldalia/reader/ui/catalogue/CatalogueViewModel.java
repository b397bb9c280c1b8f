/*
 * Builds a two-page pager for the catalogue screen from an outline fragment, seeded with the
 * current page, and an annotation fragment, each paired with a tab label. initView creates the
 * fragments and attaches them to the pager before wiring the segmented button group, whose
 * listeners drive that pager. The segment group and the pager keep each other in step. Both record
 * the visible page in currentPosition and update the title, and clearFocusOutline later reads that
 * field when the activity finishes.
 */
package com.caldalia.reader.ui.catalogue;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import co.ceryle.segmentedbutton.SegmentedButtonGroup;

import com.caldalia.reader.data.MyRepository;
import com.caldalia.reader.databinding.ActivityCatalogue7Binding;
import com.caldalia.reader.ui.annotationlist.PdfAnnotationFragment;
import com.caldalia.reader.ui.base.MyBaseViewModel;
import com.caldalia.reader.ui.base.adapter.MyBaseFragmentPagerAdapter;
import com.caldalia.reader.ui.pdfoutline.PdfOutline7Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录的ViewModel
 */
public class CatalogueViewModel extends MyBaseViewModel<ActivityCatalogue7Binding,MyRepository> {
    /**
     * Parallel to mDataList: index i of each list describes the same page, and both lists are
     * handed to the pager adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>(); //fragment列表
    private List<String> mDataList = new ArrayList<>(); //tab名的列表
    private PdfOutline7Fragment outlineFragment;
    private PdfAnnotationFragment annotationFragment;
    /**
     * Set by the activity from its intent extra and forwarded to the outline fragment as its DATA1
     * argument.
     */
    public int currentPage = 0;
    /**
     * Index of the page last selected: 0 for the outline and 1 for the annotations.
     */
    public int currentPosition = 0;
    public int startType;

    public CatalogueViewModel(Application application) {
        super(application);
    }

    public CatalogueViewModel(Application application, MyRepository model) {
        super(application, model);
    }

    @Override
    public void initView() {
        super.initView();
        initFragment();
        initViewPager();
        initSegment();
    }

    @Override
    public void registerRxBus() {
        super.registerRxBus();
    }

    private void initFragment(){
        //书签
        Bundle bundle = new Bundle();
        // DATA2 is fixed at 1 for this screen, while DATA1 carries the page passed into the
        // activity.
        bundle.putInt("DATA1",currentPage);
        bundle.putInt("DATA2",1);
        outlineFragment = new PdfOutline7Fragment();
        outlineFragment.setArguments(bundle);
        mFragments.add(outlineFragment);
        mDataList.add("书签");

        //注释
        annotationFragment = PdfAnnotationFragment.Companion.newInstance(null, null);
        mFragments.add(annotationFragment);
        mDataList.add("注释");
    }

    private void initViewPager(){
        //viewpager设置adapter
        binding.viewPager.setAdapter(new MyBaseFragmentPagerAdapter(((FragmentActivity) activity).getSupportFragmentManager(),mFragments,mDataList));
        // With only two pages, a limit of one keeps both fragments alive on either side of the
        // current page.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setScanScroll(false);
        currentPosition = 0;
    }

    private void updateTitle(int position){
        if(position==0){
            binding.title.setText("书签");
        }else{
            binding.title.setText("注释");
        }
    }

    public void clearFocusOutline(){
        // Acts only while the annotation page, position 1, is the recorded page.
        if(currentPosition==1 && outlineFragment!=null)outlineFragment.clearFocus();
    }

    private void initSegment(){
        binding.segmentGroup.setOnClickedButtonListener(new SegmentedButtonGroup.OnClickedButtonListener() {
            @Override
            public void onClickedButton(int position) {
                binding.viewPager.setCurrentItem(position);
                currentPosition = position;
                // Clicking a segment moves the pager, which then fires onPageSelected below. The
                // two branches differ: this one clears outline focus on page 0, and onPageSelected
                // clears it on page 1.
                if(position==0&&outlineFragment!=null){
                    outlineFragment.clearFocus();
                }else if(position==1&&annotationFragment!=null){
                    annotationFragment.initParam();
                }
                updateTitle(position);
            }
        });
        binding.segmentGroup.setPosition(0);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager copies the selection back onto the segment group, so both
                // controls show the same page.
                binding.segmentGroup.setPosition(position);
                currentPosition = position;
                if(position==1&&outlineFragment!=null)outlineFragment.clearFocus();
                updateTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
