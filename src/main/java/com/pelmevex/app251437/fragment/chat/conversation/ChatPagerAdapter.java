/*
 * Serves two fragments that are created once with the adapter and kept in fields, so getItem
 * returns the same instances every time and the helper methods reach the live pages. Position 0 is
 * contacts; any other position is conversations.
 */
package com.pelmevex.app251437.fragment.chat.conversation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmevex.app251437.base.BaseFragment;
import com.pelmevex.app251437.fragment.chat.ChatAllHistoryFragment;
import com.pelmevex.app251437.fragment.chat.ChatContactsFragment;

/**
 * The two pages of the chat tab: contacts (0) and conversations (1).
 */
public class ChatPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final ChatContactsFragment contactsFragment = new ChatContactsFragment();
    private final ChatAllHistoryFragment historyFragment = new ChatAllHistoryFragment();

    public ChatPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? contactsFragment : historyFragment;
    }

    @Override
    public int getCount() {
        // The page count is titles.length, and every position other than 0 gets the conversations
        // fragment.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void refreshHistory() {
        // Refreshes only once the fragment is attached; before that the call does nothing.
        if (historyFragment.isAdded()) {
            historyFragment.refreshConversations();
        }
    }

    /** Closes the contacts search overlay (what the back key does while it is open). */
    public void refreshContacts() {
        contactsFragment.hideSearch();
    }

    /** True while the contacts search overlay is open. */
    public boolean isContactsReady() {
        return contactsFragment.isAdded() && contactsFragment.isSearchVisible();
    }

    public void refreshPage(int position) {
        // The cast requires both page fragments to extend BaseFragment.
        BaseFragment page = (BaseFragment) getItem(position);
        if (page.isAdded()) {
            page.scrollToTopAndRefresh();
        }
    }
}
