// Stand-in for the PLDroid player SDK's AVOptions: player options (b = set an integer option); there is no player to use them.
package com.pili.pldroid.player;

public class AVOptions {
    public void b(String name, int value) {
    }
}
