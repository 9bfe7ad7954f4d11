// Stand-in for L4Digital's FastScroll (io.github.l4digital:fastscroll, not served): a plain RecyclerView (no fast-scroll
// handle is drawn).
package com.l4digital.fastscroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollRecyclerView extends RecyclerView {
    public FastScrollRecyclerView(Context context) { super(context); }

    public FastScrollRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
