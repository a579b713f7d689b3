/*
 * Stand-in for PictureSelector 2.x (not served here): grid item spacing. The app already has the
 * same decoration (utils.GridSpacingItemDecoration, for its two-column grids); this reuses it.
 */
package com.luck.picture.lib.decoration;

public class GridSpacingItemDecoration extends com.ixrador.laizhegou.utils.GridSpacingItemDecoration {

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
