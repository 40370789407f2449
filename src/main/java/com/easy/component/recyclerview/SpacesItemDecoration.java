package com.easy.component.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView Decoration
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
}
