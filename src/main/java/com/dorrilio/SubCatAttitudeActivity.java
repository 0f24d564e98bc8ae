package com.dorrilio;

import android.os.Bundle;

/**
 * The first category's list (home row 0): the new-year screen's code on R.array.attitude_list,
 * with the row's image, and favourite table position 15, which no database category uses.
 */
public class SubCatAttitudeActivity extends SubCatNewYearActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listArray = R.array.attitude_list;
        getIntent().putExtra("pos", 15);
        super.onCreate(savedInstanceState);
    }
}
