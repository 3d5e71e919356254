/*
 * A FileProvider subclass that publishes its authority: the app's package name plus
 * ".fileprovider".
 */
package com.belvazo.novels.fileprovider;

import androidx.core.content.FileProvider;

import com.solrino.base.utils.ProcessUtils;

public class LiveFileProvider extends FileProvider {

    public static final String AUTHORITY = ProcessUtils.getPackageName() + ".fileprovider";
}
