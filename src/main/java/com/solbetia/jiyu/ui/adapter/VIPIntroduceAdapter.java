/*
 * Shows VIP plans as rows with a checkbox and keeps a single selected row. BaseQuickAdapter calls
 * convert for each row. Until the user picks a row, the item whose selected flag is 1 is checked
 * and reported to the listener. After a checkbox click, setSelectPosition records the row and
 * rebinds all rows so only that one stays checked, and getSelectPosition returns that choice.
 */
package com.solbetia.jiyu.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.VIPInfoBean;

import java.util.List;

public class VIPIntroduceAdapter extends BaseQuickAdapter<VIPInfoBean, BaseViewHolder> {
    /**
     * Starts at 0. During the first binds it takes the position of the item flagged as selected,
     * and later the clicked row.
     */
    private int selectPosition=0;
    /**
     * False until setSelectPosition first runs; once true, the items' selected flags are ignored.
     */
    private boolean isChanged=false;

    private OnItemSelectedListener listener;

    public VIPIntroduceAdapter(List<VIPInfoBean> data) {
        super(R.layout.item_vip_introduce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIPInfoBean item) {
        TextView tv_name = helper.getView(R.id.tv_vipName);
        TextView tv_price = helper.getView(R.id.tv_vipPrice);
        TextView tv_priceOld = helper.getView(R.id.tv_priceOld);
        CheckBox checkBox = helper.getView(R.id.checkBox);
        ImageView iv_fire = helper.getView(R.id.iv_fire);
        TextView tv_type = helper.getView(R.id.tv_operater_vip_type);

        tv_name.setText(item.getName());
        tv_price.setText(item.getPrice()+"");
        String info = item.getInfo();
        // The strike-through is set only when info has text; an empty info leaves the reused
        // view's previous text and paint flags.
        if (!StringUtils.isEmpty(info)){
            tv_priceOld.setText(info+"");
            tv_priceOld.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
        String desc = item.getDesc();
        if (StringUtils.isEmpty(desc)){
            tv_type.setVisibility(View.GONE);
        }else {
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(desc );
        }
        iv_fire.setVisibility(item.getHot()==1?View.VISIBLE:View.GONE);

        if (isChanged){
            if (helper.getAdapterPosition()==selectPosition) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }else {
            // This branch runs on every bind of that row, so the listener can hear the same
            // position more than once, for example after scrolling back to it. Example: flags 0,
            // 1, 0 set selectPosition to 1 and report 1.
            if (item.getSelected() == 1) {
                selectPosition = helper.getAdapterPosition();
                checkBox.setChecked(true);
                if (listener != null) {
                listener.onSelected(helper.getAdapterPosition());
            }
            } else {
                checkBox.setChecked(false);
            }
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported; unchecking sends nothing.
                if (isChecked){
                    if (listener != null) {
                        listener.onSelected(helper.getAdapterPosition());
                    }
                }
            }
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three rows, clicking row 2 sets selectPosition to 2 and rebinds, checking
                // row 2 and unchecking rows 0 and 1.
                setSelectPosition(helper.getAdapterPosition());
            }
        });
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        isChanged=true;
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setListener(OnItemSelectedListener listener){
        this.listener=listener;
    }

    public interface OnItemSelectedListener {
        void onSelected(int position);
    }

}
