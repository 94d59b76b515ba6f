/*
 * Shows goods in a grid with a load-more footer as the last row, binding image, name, both prices
 * and sales tip like the single-column goods adapter but without a star rating. getItemCount adds
 * the footer row, getItemViewType marks it, and onAttachedToRecyclerView makes that footer span
 * the whole grid width. The caller switches the footer between its two texts with changeMoreStatus
 * and gets taps through setOnClickListener. The goods list is held by reference, so changes to it
 * need a notify call.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solbetia.jiyu.R;
import com.solbetia.jiyu.bean.shopbean.TopOptionBean;

import java.util.List;

/*
 * 双列
 */
public class SecondGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 1;
    private static final int Type_Item = 0;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    /**
     * Footer state, PULLUP_LOAD_MORE or LOADING_MORE; any other value matches no case and leaves
     * the footer's progress bar and text untouched.
     */
    private int load_more_status = 0;

    Context context;
    List<TopOptionBean.DataBean.ListBean> dataBeanList;
    ClickListener listener;

    public interface ClickListener {
        void passPosition(int position);
    }

    public SecondGoodsAdapter(Context context, List<TopOptionBean.DataBean.ListBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == Type_Item) {
            return new MyHolder(LayoutInflater.from(context).inflate(R.layout.rl_item_shopping_grid, parent, false));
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
            // Prices arrive as whole fen and are turned into yuan text by toYuan.
            mHolder.tv_price.setText(toYuan(dataBeanList.get(position).getMin_group_price()));
            mHolder.tv_origin_price.setText(toYuan(dataBeanList.get(position).getMin_normal_price()));
            mHolder.tv_persons.setText("" + dataBeanList.get(position).getSales_tip());
            // A listener is attached only if one is set at bind time and reports the position
            // captured then; rows bound before setOnClickListener stay untappable until rebound.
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
            // With no goods the footer row still exists, because getItemCount always adds it, but
            // its content is hidden while keeping its space.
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
        // The last position is the footer: with 4 goods getItemCount is 5, so position 4 is
        // TYPE_FOOTER and positions 0 to 3 are Type_Item.
        if (getItemCount() == position + 1) {
            return TYPE_FOOTER;
        } else {
            return Type_Item;
        }
    }

    /**
     * Splits a fen amount into yuan and fen, padding fen below 10 with a zero: 350 gives 3 and 50,
     * printed as 3.50, and 7 prints 0.07.
     */
    public static String toYuan(int in) {
        int fen = in % 100;
        int yuan = in / 100;
        return yuan + "." + (fen >= 0 && fen < 10 ? "0" : "") + fen;
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size() + 1;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView img_cover;
        TextView tv_name, tv_price, tv_origin_price, tv_persons, tv_coupon;

        public MyHolder(View view) {
            super(view);
            img_cover = view.findViewById(R.id.rl_item_shopping_grid_img);
            tv_name = view.findViewById(R.id.rl_item_shopping_grid_tv_name);
            tv_price = view.findViewById(R.id.rl_item_shopping_grid_tv_price);
            tv_origin_price = view.findViewById(R.id.rl_item_shopping_grid_tv_orgin_price);
            tv_persons = view.findViewById(R.id.rl_item_shopping_grid_tv_persons);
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
        load_more_status = status;
        // notifyDataSetChanged rebinds every row, so goods rows are redrawn along with the footer.
        notifyDataSetChanged();
    }

    public void setOnClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The span lookup is set only if a GridLayoutManager is already in place when the adapter
        // attaches; with any other layout manager, rows keep their default sizing.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // With span count 2 and 4 goods, positions 0 to 3 take one span each across two rows,
            // and position 4, the footer, takes both spans.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // footer 占满整行
                    return (getItemCount() == position + 1) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }


}
