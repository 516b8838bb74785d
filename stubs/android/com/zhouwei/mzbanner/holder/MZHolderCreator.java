package com.zhouwei.mzbanner.holder;

/** Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner): one holder per page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
