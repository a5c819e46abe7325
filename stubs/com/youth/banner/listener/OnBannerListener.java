// Stand-in for com.youth.banner (Banner library): OnBannerListener, told which page was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
