// Stand-in for youth Banner 1.4's com.youth.banner.listener.OnBannerListener (library not served).
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The image at position was tapped. */
    void OnBannerClick(int position);
}
