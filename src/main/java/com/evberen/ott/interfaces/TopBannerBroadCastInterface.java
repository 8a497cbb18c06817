/*
 * Declares a callback that receives a top partner banner pager view holder.
 */
package com.evberen.ott.interfaces;

import com.evberen.ott.adapters.TopPartnerBannerPagerAdapter;

public interface TopBannerBroadCastInterface {
  void initViewHolder(TopPartnerBannerPagerAdapter.TopPartnerBannerPagerAdapterHolder viewHolder);
}
