/*
 * Inherits all share-callback handling unchanged from the social SDK's callback activity.
 */
package com.ixrador.laizhegou.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

public class ShareEntryActivity extends ShareCallbackActivity {
}
