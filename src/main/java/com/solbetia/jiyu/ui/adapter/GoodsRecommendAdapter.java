/*
 * Lists goods in a single column with a load-more footer as the last row. getItemCount adds one
 * row to the goods list, getItemViewType marks that last position as the footer, and
 * onBindViewHolder fills goods rows from the list and the footer from load_more_status. The caller
 * drives paging by calling changeMoreStatus when a load starts and when it ends, and receives taps
 * through the ClickListener given to setOnClickListener. The goods list is kept by reference, so
 * the caller must notify the adapter after changing it.
 */
package com.solbetia.jiyu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.shopbean.TopOptionBean;

import java.util.ArrayList;

public class GoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int Type_Item = 0;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    /**
     * Footer state, PULLUP_LOAD_MORE or LOADING_MORE; any other value matches no case, so the
     * switch leaves the footer's progress bar and text as they were.
     */
    private int load_more_status = 0;

    Context context;
    ClickListener listener;
    private ArrayList<TopOptionBean.DataBean.ListBean> dataBeanList;


    public interface ClickListener {
        void passPosition(int position);
    }

    public GoodsRecommendAdapter(Context context, ArrayList<TopOptionBean.DataBean.ListBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Item) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_shopping, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FootHolder(LayoutInflater.from(context).inflate(R.layout.item_fh_rl_footer, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder mHolder = (MyHolder) holder;
            Glide.with(context)
                    .load(dataBeanList.get(position).getGoods_image_url())
                    .into(mHolder.img_cover);
            mHolder.tv_name.setText(dataBeanList.get(position).getGoods_name());
            // Prices arrive as whole fen and are shown as yuan text through toYuan.
            mHolder.tv_price.setText(toYuan(dataBeanList.get(position).getMin_group_price()));
            mHolder.tv_origin_price.setText(toYuan(dataBeanList.get(position).getMin_normal_price()));
            mHolder.tv_persons.setText("" + dataBeanList.get(position).getSales_tip());
            // num is 0 to 9 and is drawn again on every bind: 6 to 9 shows xingji_5, 0 to 4 shows
            // xingji_4 and only 5 shows xingji_3, so a row's stars can change whenever it is
            // rebound, including after changeMoreStatus.
            int num = (int) (Math.random() * 10);
            if (num > 5) {
                mHolder.img_star1.setImageResource(R.mipmap.xingji_5);
            } else if (num < 5) {
                mHolder.img_star1.setImageResource(R.mipmap.xingji_4);
            } else {
                mHolder.img_star1.setImageResource(R.mipmap.xingji_3);
            }
            // A listener is attached only if one is set at bind time, and it reports the position
            // captured at that bind; rows bound before setOnClickListener stay untappable until
            // they are bound again.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.passPosition(position);
                    }
                });
            }
        } else if (holder instanceof FootHolder) {
            FootHolder mfootholder = (FootHolder) holder;
            // With no goods the footer row still exists, since getItemCount always adds it, but
            // its content is hidden while still taking its space.
            if (dataBeanList != null && dataBeanList.size() > 0) {
                mfootholder.footer_ll.setVisibility(View.VISIBLE);

            } else {
                mfootholder.footer_ll.setVisibility(View.INVISIBLE);
            }
            /**
             * 上拉加载更多
             */
            switch (load_more_status) {
                case PULLUP_LOAD_MORE:
                    mfootholder.rl_pb_load.setVisibility(View.INVISIBLE);
                    mfootholder.tv_load_more.setText("上拉加载更多");
                    break;
                case LOADING_MORE:
                    mfootholder.rl_pb_load.setVisibility(View.VISIBLE);
                    mfootholder.tv_load_more.setText("正在加载更多数据...");
                    break;
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 goods getItemCount is 4, so position 3 is
        // TYPE_FOOTER and positions 0 to 2 are Type_Item.
        if (getItemCount() == position + 1) {
            return TYPE_FOOTER;
        } else {
            return Type_Item;
        }
    }


    @Override
    public int getItemCount() {
        return dataBeanList.size() + 1;
    }

    /**
     * Splits a fen amount into yuan and fen and pads fen to two digits: 1205 gives 12 and 5,
     * printed as 12.05, while 1999 prints 19.99.
     */
    public static String toYuan(int in) {
        int fen = in % 100;
        int yuan = in / 100;
        return yuan + "." + (fen >= 0 && fen < 10 ? "0" : "") + fen;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name, tv_price, tv_origin_price, tv_persons, tv_coupon;
        ImageView img_star1;

        public MyHolder(View view) {
            super(view);
            img_cover = view.findViewById(R.id.rl_item_shopping_img_icon);
            tv_name = view.findViewById(R.id.rl_item_shopping_tv_name);
            tv_price = view.findViewById(R.id.rl_item_shopping_tv_price);
            tv_origin_price = view.findViewById(R.id.rl_item_shopping_tv_origin_price);
            tv_persons = view.findViewById(R.id.rl_item_shopping_tv_persons);
            tv_coupon = view.findViewById(R.id.rl_item_shopping_tv_coupon);
            img_star1 = view.findViewById(R.id.item_shopping_star_1);
        }
    }

    public class FootHolder extends RecyclerView.ViewHolder {
        ProgressBar rl_pb_load;
        TextView tv_load_more;
        LinearLayout footer_ll;

        public FootHolder(View view) {
            super(view);
            rl_pb_load = view.findViewById(R.id.rl_pb_load);
            tv_load_more = view.findViewById(R.id.rl_tv_load_more);
            footer_ll = view.findViewById(R.id.footer_ll);
        }
    }

    /*
     * 更新动画状态
     * 0 上拉加载
     * 1正在加载中
     */
    public void changeMoreStatus(int status) {
        // notifyDataSetChanged rebinds every row, not only the footer, so all goods rows are
        // redrawn as well.
        load_more_status = status;
        notifyDataSetChanged();
    }


    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
