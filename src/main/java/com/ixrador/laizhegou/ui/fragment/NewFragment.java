package com.ixrador.laizhegou.ui.fragment;

import com.ixrador.laizhegou.ui.anew.NewMyFragment;

/**
 * Page of bottom-tab type "99" (third tab only): the new "my" page, the same screen as tab type
 * "17".
 */
public class NewFragment extends NewMyFragment {
}
