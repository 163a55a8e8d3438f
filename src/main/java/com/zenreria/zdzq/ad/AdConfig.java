package com.zenreria.zdzq.ad;

/**
 * Keys of the analytics and ad services; this build has none.
 */
public class AdConfig {
    public static final String UmengId = "";
}
