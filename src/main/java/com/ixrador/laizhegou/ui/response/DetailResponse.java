/*
 * small_images is an object, not a list: its strings field holds the picture values, so callers go
 * through two getters.
 */
package com.ixrador.laizhegou.ui.response;

import java.util.List;

/**
 * Extra goods detail: the small pictures.
 */
public class DetailResponse {

    private Small_images small_images;

    public Small_images getSmall_images() {
        return small_images;
    }

    public static class Small_images {

        private List<String> strings;

        public List<String> getStrings() {
            return strings;
        }
    }
}
