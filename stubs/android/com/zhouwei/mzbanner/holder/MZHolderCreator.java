package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner): a holder for each page the banner makes.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
