/*
 * Measures and places its children in rows that wrap. Each row fills left to right until the next
 * child, counting its margins, would go past the inner width; the next row then starts below the
 * tallest child of the row above. onMeasure and onLayout apply the same wrapping rule, so the rows
 * that are measured are the rows that are laid out. setItem rebuilds the children from a list
 * through getView, and the layout-params overrides give every child the MarginLayoutParams that
 * both passes cast to.
 */
package com.fenrilio.helper.view.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next one does not fit.
 * Children's margins are honoured.
 */
public abstract class NewLineView<T extends LineEntity> extends ViewGroup {

    public NewLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the children with one getView(t) per entry.
     */
    public void setItem(List<T> list) {
        // The old children are removed first, so repeated calls replace the children instead of
        // appending to them. An empty list leaves no children.
        removeAllViews();
        for (T t : list) {
            addView(getView(t));
        }
    }

    protected abstract View getView(T data);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // When the width is UNSPECIFIED there is no limit, so all children stay on a single row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and never cause a wrap, and onLayout skips them in the
            // same way.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The lineWidth > 0 check puts a child wider than the whole row on a row of its own,
            // instead of wrapping before it and leaving an empty row. Example: with maxWidth 300
            // and children 120, 120 and 100 wide, the third would make the row 340, so it starts
            // row two and height gains row one's height.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row is added here, because inside the loop a row's height is only added when a
        // wrap ends that row.
        height += lineHeight;
        // resolveSize keeps the wanted size under an AT_MOST limit and takes the spec size under
        // EXACTLY.
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually given, r - l. The x > getPaddingLeft() check plays
        // the role of lineWidth > 0 in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot, and x then moves past the whole slot, both
            // margins included.
            int left = x + params.leftMargin;
            int top = y + params.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
