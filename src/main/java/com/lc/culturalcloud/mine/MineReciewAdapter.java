/*
 * Binds each review record to a row of the review list: title, body, time and address text, a
 * picture row, and a click area. The adapter keeps the listener its host passes in. Each bound
 * row's click calls that listener back with the row position, the tag "reciew" and the record's
 * comment_merge_id, so the host decides what to open.
 */
package com.lc.culturalcloud.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.ReciewData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class MineReciewAdapter extends AppRecyclerAdapter {
    /**
     * Every holder reaches this through its adapter reference; it is set once in the constructor
     * and read on each click.
     */
    private OnTriggerListenInView onTriggerListenInView;
    public MineReciewAdapter(Object host, OnTriggerListenInView onTriggerListenInView) {
        super(host);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(ReciewData.class, MineReciewView.class);
    }

    public static class MineReciewView extends AppRecyclerAdapter.ViewHolder<ReciewData> {
        @BoundView(R.id.review_item_address)
        private TextView review_item_address;
        @BoundView(R.id.review_item_content)
        private TextView review_item_content;
        @BoundView(R.id.review_item_title)
        private TextView review_item_title;
        @BoundView(R.id.review_item_time)
        private TextView review_item_time;
        @BoundView(R.id.review_item_pic_layout)
        private LinearLayout review_item_pic_layout;
        @BoundView(R.id.review_item_click)
        private LinearLayout review_item_click;
        public MineReciewView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.review_item_layout;
        }

        @Override
        public void load(final int position, final ReciewData data) {
            review_item_title.setText(data.comment_title);
            review_item_content.setText(data.comment_body);
            review_item_time.setText(data.comment_time);
            review_item_address.setText(data.comment_address);
            // comment_pic must not be null. An empty list hides the whole picture row, so pictures
            // set while binding an earlier record stay out of sight.
            if (data.comment_pic.size() == 0){
                review_item_pic_layout.setVisibility(View.GONE);
            }else {
                review_item_pic_layout.setVisibility(View.VISIBLE);
                // The i-th URL loads into the i-th child of the picture row, so those children
                // must be ImageViews, one per picture; the slots beyond them are hidden.
                for (int i = 0; i < review_item_pic_layout.getChildCount(); i++) {
                    // With 4 children and 2 URLs, children 0 and 1 are shown and children 2 and 3
                    // are hidden.
                    review_item_pic_layout.getChildAt(i).setVisibility(i < data.comment_pic.size() ? View.VISIBLE : View.GONE);
                }
                for (int i = 0; i < data.comment_pic.size(); i++) {
                    GlideLoader.getInstance().get(data.comment_pic.get(i), (ImageView) review_item_pic_layout.getChildAt(i));
                }
            }

            // A new listener replaces the one from this holder's previous record and captures this
            // bind's position and data. The cast reaches the adapter's private listener field,
            // which is allowed because this holder is nested in MineReciewAdapter.
            review_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MineReciewAdapter) adapter).onTriggerListenInView.getPositon(position,"reciew",data.comment_merge_id);
                }
            });
        }
    }
}
