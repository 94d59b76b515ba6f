/*
 * Shows a titled list of strings and reports the position of the tapped row. Unlike the other
 * dialogs, it builds a new view and EDialog on every show(), and a touch outside closes it without
 * calling back. A tap dismisses the dialog, puts the position into a new Intent under "callBack"
 * and hands that Intent to TJCallBack.
 */
package com.solbetia.jiyu.views.dialog.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.views.dialog.base.EDialog;
import com.solbetia.worklib.view.interfaces.TJCallBack;

import java.util.List;

/**
 * @description 通用列表选择弹窗：点击条目后通过 Intent 的 int 参数 "callBack" 回传条目位置
 */
public final class WhellViewDialog {

    private Context context;
    private String title;
    private List<String> list;
    private TJCallBack callBack;
    private EDialog dialog;

    public WhellViewDialog(Context context, String title, List<String> list, TJCallBack callBack) {
        this.context = context;
        this.title = title;
        this.list = list;
        this.callBack = callBack;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_whell_view, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ListView lvData = view.findViewById(R.id.lv_data);
        tvTitle.setText(title);
        // Each string becomes one row; the ArrayAdapter constructor used here needs the root of
        // item_whell_view to be a TextView.
        lvData.setAdapter(new ArrayAdapter<>(context, R.layout.item_whell_view, list));
        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dialog.dismiss();
                Intent intent = new Intent();
                // The position is zero-based, so tapping the third row sends 2, which the receiver
                // reads with getIntExtra.
                intent.putExtra("callBack", position);
                callBack.callBack(intent);
            }
        });

        dialog = new EDialog(context, R.style.dialog_center);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
