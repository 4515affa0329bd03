/*
 * Holds an upload response; VoiceUploader reads originalLink from it and passes that link to
 * SearchTracker after a voice upload.
 */
package com.sankuai.meituan.search.home.voice;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

@NoProguard
public class VenusUploadResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fileKey;
    public String originalFileName;
    public int originalFileSize;
    public String originalLink;
}
