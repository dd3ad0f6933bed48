// Stand-in for the game platform's signed-in account; the stand-in signs nobody in.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
