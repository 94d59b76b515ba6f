/*
 * Shows first-level category names in which the clicked row is drawn in the highlight color and
 * all other rows in grey. Clicking a row reports its position to the registered ClickListener,
 * records it as highlighted, and redraws every row so both the old and new highlight update. The
 * highlighted position starts at 0, so the first row is highlighted before any click.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.shopbean.ShoppingFirstBean;

import java.util.List;

public class FirstGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Index of the highlighted row; it starts at 0 and changes only when a row is clicked.
     */
    private int clickedPosition;
    Context context;
   List<ShoppingFirstBean.DataBean> list;

   ClickListener listener;

    boolean clicked;

    //接口回调
    public void setOnClickListener(ClickListener listener){
        // Must be set before rows are bound. A row bound while listener is null gets no click
        // handler until it is bound again.
        this.listener=listener;
    }

    public FirstGoodsAdapter(Context context, List<ShoppingFirstBean.DataBean> list) {
        this.context = context;
        this.list=list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建布局并返回，初始化控件
        View view = LayoutInflater.from(context).inflate(R.layout.rl_item_first_grade, parent, false);
        GoodsHolder viewHolder = new GoodsHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //设置数据，一般是用来在滑动时数据更新
            GoodsHolder goodsHolder = (GoodsHolder) holder;
            if (listener != null){
                //设置点击事件
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives the position before the highlight moves.
                        // notifyDataSetChanged then rebinds every row; for example, clicking row 2
                        // while row 0 is highlighted redraws both rows.
                        listener.passPosition(position);
                        clickedPosition = position;
                        //更新item的改变状态
                        notifyDataSetChanged();

                    }
                });
            }

            // Both branches set the color, so a reused holder never keeps an old highlight.
            if (clickedPosition == position){
                //处于点击状态
                goodsHolder.tv_title.setTextColor(Color.parseColor("#F53C17"));
            }else {
                //未处于点击状态
                goodsHolder.tv_title.setTextColor(Color.parseColor("#4D4D4D"));
            }
            goodsHolder.tv_title.setText(list.get(position).getOpt_name());
    }

    @Override
    public int getItemCount() {
        //返回条目个数
        return list.size();
    }

    /**
     * Holds the title TextView, looked up once for each row view that is created.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        //初始化控件
        public GoodsHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.rl_item_first_tv_title);
        }

    }


    //创建监听控制器
    public interface ClickListener{
        /**
         * Receives the position of the clicked row, before the highlight is redrawn.
         */
        void passPosition(int position);
    }


}
