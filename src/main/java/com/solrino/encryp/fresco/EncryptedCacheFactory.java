/*
 * A DiskStorageFactory that builds storage with an o_2 factory and wraps each result in
 * EncryptedDiskStorage, so all disk cache access goes through that wrapper.
 */
package com.solrino.encryp.fresco;

import com.facebook.cache.disk.DiskStorage;
import com.facebook.cache.disk.g_2;
import com.facebook.imagepipeline.core.DiskStorageFactory;
import com.facebook.imagepipeline.core.o_2;

public class EncryptedCacheFactory implements DiskStorageFactory {

    private final DiskStorageFactory factory;

    public EncryptedCacheFactory() {
        factory = new o_2();
    }

    @Override
    public DiskStorage a(g_2 config) {
        return new EncryptedDiskStorage(factory.a(config));
    }
}
