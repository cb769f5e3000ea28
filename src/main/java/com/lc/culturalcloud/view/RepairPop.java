package com.lc.culturalcloud.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lc.culturalcloud.OnTriggerListenInView;
import com.lc.culturalcloud.R;
import com.lc.culturalcloud.base.BasePopup;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.ArrayList;

/**
 * Popup that shows a list of strings, one clickable row per string, in list order. Tapping a row
 * reports getPositon(position, "popwindow", text) to the listener given at construction. The
 * nested RecyclePopAdapter holds that listener, and its PopView rows reach it through their
 * adapter reference.
 */
public class RepairPop extends BasePopup {

    @BoundView(R.id.recycle_pop)
    private RecyclerView recycle_pop;
    private ArrayList<String> list;
    private RecyclePopAdapter recyclePopAdapter;
    private OnTriggerListenInView onTriggerListenInView;

    public RepairPop(Context context, ArrayList<String> list, OnTriggerListenInView onTriggerListenInView) {
        super(context, R.layout.repair_pop_layout);
        this.list = list;
        this.onTriggerListenInView = onTriggerListenInView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // recycle_pop is a @BoundView field used right after super, so it must already be bound
        // when the BasePopup constructor returns.
        recycle_pop.setLayoutManager(layoutManager);
        recyclePopAdapter = new RecyclePopAdapter(context, onTriggerListenInView);
        recycle_pop.setAdapter(recyclePopAdapter);
        // Wraps each string in a PopItem and adds them in order, so row positions match list
        // indexes. An empty list gives an empty popup.
        for (int i = 0; i < list.size(); i++) {
            RecyclePopAdapter.PopItem popItem = new RecyclePopAdapter.PopItem();
            popItem.name = list.get(i);
            recyclePopAdapter.addItem(popItem);
        }
    }

    public static class RecyclePopAdapter extends AppRecyclerAdapter {

        private final Object object;
        private final OnTriggerListenInView onTriggerListenInView;

        public RecyclePopAdapter(Object object, OnTriggerListenInView onTriggerListenInView) {
            super(object);
            this.object = object;
            this.onTriggerListenInView = onTriggerListenInView;

            // Pairs PopItem with PopView, the holder that uses repair_pop_item_layout.
            addItemHolder(PopItem.class, PopView.class);
        }

        public static class PopView extends AppRecyclerAdapter.ViewHolder<PopItem>{

            @BoundView(R.id.repair_pop_tex)
            private TextView repair_pop_tex;

            public PopView(AppRecyclerAdapter adapter, Context context, View itemView) {
                super(adapter, context, itemView);
            }

            @Override
            public int resourceId() {
                return R.layout.repair_pop_item_layout;
            }

            @Override
            public void load(final int position,final PopItem item) {
                // The listener is set again on each bind, so a recycled row reports the position
                // and text of the item it currently shows.
                repair_pop_tex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((RecyclePopAdapter)adapter).onTriggerListenInView.getPositon(position, "popwindow", item.name);
                    }
                });
                repair_pop_tex.setText(item.name);
            }
        }

        public static class PopItem extends AppRecyclerAdapter.Item{
            /**
             * Text shown in the row and sent as the third argument when the row is tapped.
             */
            public String name;
        }
    }

}
