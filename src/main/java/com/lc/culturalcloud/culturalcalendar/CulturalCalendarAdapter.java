/*
 * Shows HomeRecommendModle records as rows of home_reference_item_layout, each with an image,
 * title, date, place and a price or free label. The constructor registers ReferenceView as the
 * holder for that model class. Each row's click area reports back through the listener that the
 * adapter keeps in a public field.
 */
package com.lc.culturalcloud.culturalcalendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.modle.HomeRecommendModle;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class CulturalCalendarAdapter  extends AppRecyclerAdapter {
    /**
     * Each ReferenceView reads this through its adapter reference when a row is tapped, so it must
     * be non-null before any row is clicked.
     */
    public OnTriggerListenInView onTriggerListenInView;

    public CulturalCalendarAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
        super(object);
        this.onTriggerListenInView = onTriggerListenInView;
        addItemHolder(HomeRecommendModle.class, ReferenceView.class);
    }


    /**
     * Because the class is static, it reaches the outer adapter only through the adapter reference
     * passed to its constructor, cast back to CulturalCalendarAdapter.
     */
    static public class ReferenceView extends ViewHolder<HomeRecommendModle> {
        @BoundView(R.id.home_reference_item_img)
        private ImageView home_reference_item_img;

        @BoundView(R.id.home_reference_item_title)
        private TextView home_reference_item_title;

        @BoundView(R.id.home_reference_item_time)
        private TextView home_reference_item_time;

        @BoundView(R.id.home_reference_item_address)
        private TextView home_reference_item_address;

        @BoundView(R.id.home_reference_item_content)
        private TextView home_reference_item_content;

        @BoundView(R.id.home_reference_item_price)
        private TextView home_reference_item_price;

        @BoundView(R.id.price_icon)
        private TextView price_icon;

        @BoundView(R.id.home_reference_item_click)
        private LinearLayout home_reference_item_click;

        public ReferenceView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }


        @Override
        public int resourceId() {
            return R.layout.home_reference_item_layout;
        }

        @Override
        public void load(final int position, final HomeRecommendModle item) {
            home_reference_item_address.setText(item.mmend_activityunit);
            home_reference_item_time.setText(item.mmend_date);
            home_reference_item_title.setText(item.mmend_title);

            // Loads mmend_url into the row image through the shared GlideLoader instance.
            GlideLoader.getInstance().get(item.mmend_url, home_reference_item_img);
            // Position and item are captured when the row is bound; a tap passes the row position,
            // the fixed tag "yanchu" and the item's mmend_id to the listener.
            home_reference_item_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CulturalCalendarAdapter) adapter).onTriggerListenInView.getPositon(position,"yanchu",item.mmend_id);

                }
            });
            // A price of "0" or an empty string counts as free, which hides the icon and shows 免费.
            // Any other value, such as "80", shows the icon and the text "80/人".
            if (!item.mmend_price.equals("0") && !item.mmend_price.equals("")){
                price_icon.setVisibility(View.VISIBLE);
                home_reference_item_price.setText(item.mmend_price+"/人");
            }else {
                home_reference_item_price.setText("免费");
                price_icon.setVisibility(View.GONE);
            }
        }

    }

}
