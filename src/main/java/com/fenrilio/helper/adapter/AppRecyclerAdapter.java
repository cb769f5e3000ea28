package com.fenrilio.helper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenrilio.helper.bound.BoundViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are Items. Each item class is registered with the ViewHolder
 * class that shows it; the item's class picks the holder. Every change to the list notifies the
 * RecyclerView.
 */
public class AppRecyclerAdapter extends RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {

    private Context context;

    private List<Item> list = new ArrayList<>();

    private List<Class<? extends Item>> itemClasses = new ArrayList<>();

    private List<Class<? extends ViewHolder>> holderClasses = new ArrayList<>();

    /**
     * @param host an Activity, a support Fragment (attached) or any Context; holders get its Context
     */
    public AppRecyclerAdapter(Object host) {
        if (host instanceof Fragment) {
            context = ((Fragment) host).getActivity();
        } else {
            context = (Context) host;
        }
    }

    /**
     * Rows of itemClass are shown by holderClass.
     */
    protected void addItemHolder(Class<? extends Item> itemClass, Class<? extends ViewHolder> holderClass) {
        itemClasses.add(itemClass);
        holderClasses.add(holderClass);
    }

    public void addItem(Item item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /**
     * Appends the elements; the list itself is not kept.
     */
    public void addList(List<? extends Item> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a copy of the elements; clear() later does not touch the given list.
     */
    public void setList(List<? extends Item> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes this item (by identity) if present.
     */
    public void remove(Item item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                list.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes these items (by identity); the others stay.
     */
    public void remove(List<? extends Item> items) {
        for (Item item : items) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == item) {
                    list.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends Item> itemClass = list.get(position).getClass();
        int index = itemClasses.indexOf(itemClass);
        if (index < 0) {
            throw new IllegalStateException("No ViewHolder registered for " + itemClass.getName());
        }
        return index;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        try {
            holder = holderClasses.get(viewType)
                    .getConstructor(AppRecyclerAdapter.class, Context.class, View.class)
                    .newInstance(this, context, new FrameLayout(context));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        if (!holder.reuse()) {
            holder.setIsRecyclable(false);
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.load(position, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * A row of the adapter. Declares no fields, so Gson models can extend it.
     */
    public static class Item {
    }

    /**
     * Shows one item class. The itemView given to the constructor is a container: the layout of
     * resourceId() is inflated into it and the @BoundView fields are bound before load() runs.
     */
    public static abstract class ViewHolder<T extends Item> extends RecyclerView.ViewHolder {

        protected AppRecyclerAdapter adapter;

        protected Context context;

        public ViewHolder(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.context = context;
            ViewGroup container = (ViewGroup) itemView;
            View view = LayoutInflater.from(context).inflate(resourceId(), container, false);
            // The container takes the size the layout's root asks for.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            container.setLayoutParams(new RecyclerView.LayoutParams(params.width, params.height));
            container.addView(view);
            BoundViewHelper.boundView(this, itemView);
        }

        /**
         * Layout of the row.
         */
        public abstract int resourceId();

        /**
         * Shows item at position; called on every bind.
         */
        public abstract void load(int position, T item);

        /**
         * false keeps the holder from being recycled.
         */
        public boolean reuse() {
            return true;
        }
    }
}
