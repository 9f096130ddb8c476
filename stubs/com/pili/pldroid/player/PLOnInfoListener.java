// Stand-in for the PLDroid player SDK's PLOnInfoListener: player events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
