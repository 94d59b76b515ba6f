/*
 * Plain fragment that inflates fragment_sp_more_goods and logs a running count of its onCreate
 * calls.
 */
package com.solbetia.jiyu.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solbetia.jiyu.R;

public class SpFragment_more_goods extends Fragment {

    /**
     * Per-instance counter starting at 0, so the first onCreate log shows 1.
     */
    int times;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("enter onCreate",++times+"");
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to container
     * itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sp_more_goods,container,false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
