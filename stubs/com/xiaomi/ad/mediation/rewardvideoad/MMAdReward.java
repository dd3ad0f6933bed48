// Part of the ad SDK stand-in: the reward of a rewarded video.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
