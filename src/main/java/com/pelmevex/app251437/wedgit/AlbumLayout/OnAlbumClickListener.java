/*
 * Callback that AlbumLayout calls with the zero-based index of the tapped cell.
 */
package com.pelmevex.app251437.wedgit.AlbumLayout;

public interface OnAlbumClickListener {
    void onClick(int position);
}
