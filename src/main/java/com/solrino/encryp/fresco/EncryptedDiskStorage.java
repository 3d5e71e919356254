/*
 * Wraps a Fresco DiskStorage so cache files pass through FrescoStreamCipher. Most calls forward
 * straight to the delegate. Writes started by p return an EncryptedInserter, which wraps the
 * stream in the writer callback. Reads from r and resources reached through entries from s have
 * d4.c_2 resources replaced by EncryptedFileResource, so their streams are decrypted. Other
 * resource types pass through unchanged.
 */
package com.solrino.encryp.fresco;

import com.facebook.cache.common.WriterCallback;
import com.facebook.cache.disk.DiskStorage;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.crypto.CipherOutputStream;

import javax.annotation.Nullable;

public class EncryptedDiskStorage implements DiskStorage {

    private final DiskStorage delegate;

    public EncryptedDiskStorage(DiskStorage delegate) {
        this.delegate = delegate;
    }

    private d4.a_2 wrapCacheResource(d4.a_2 resource) {
        // A null from the delegate fails the instanceof test and is returned as null. This matches
        // the @Nullable on r.
        if (resource instanceof d4.c_2) {
            return new EncryptedFileResource(((d4.c_2) resource).d());
        }
        return resource;
    }

    @Override
    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Override
    public boolean j() {
        return delegate.j();
    }

    @Override
    public void k() throws IOException {
        delegate.k();
    }

    @Override
    public DiskStorage.a_2 l() throws IOException {
        return delegate.l();
    }

    @Override
    public void m() {
        delegate.m();
    }

    @Override
    public boolean n(String key, Object debugInfo) throws IOException {
        return delegate.n(key, debugInfo);
    }

    @Override
    public long o(Entry entry) throws IOException {
        // Removes by the entry's id through the delegate's remove(String), not through the
        // delegate's o.
        return delegate.remove(entry.getId());
    }

    @Override
    public Inserter p(String key, Object debugInfo) throws IOException {
        return new EncryptedInserter(delegate.p(key, debugInfo));
    }

    @Override
    public boolean q(String key, Object debugInfo) throws IOException {
        return delegate.q(key, debugInfo);
    }

    @Nullable
    @Override
    public d4.a_2 r(String key, Object debugInfo) throws IOException {
        return wrapCacheResource(delegate.r(key, debugInfo));
    }

    @Override
    public long remove(String key) throws IOException {
        return delegate.remove(key);
    }

    @Override
    public Collection<Entry> s() throws IOException {
        Collection<Entry> underlying = delegate.s();
        // Builds a new list of the same size. Each entry keeps the original id, size and
        // timestamp, and wraps its resource only when a() is called.
        List<Entry> wrappedEntries = new ArrayList<>(underlying.size());
        for (Entry entry : underlying) {
            wrappedEntries.add(new Entry() {
                @Override
                public String getId() {
                    return entry.getId();
                }

                @Override
                public long getSize() {
                    return entry.getSize();
                }

                @Override
                public long getTimestamp() {
                    return entry.getTimestamp();
                }

                @Override
                public d4.a_2 a() {
                    return wrapResource(EncryptedDiskStorage.this, entry.a());
                }
            });
        }
        return wrappedEntries;
    }

    @Override
    public String t() {
        return delegate.t();
    }

    /**
     * A static bridge that lets the anonymous Entry reach the private wrapCacheResource.
     */
    static d4.a_2 wrapResource(EncryptedDiskStorage storage, d4.a_2 resource) {
        return storage.wrapCacheResource(resource);
    }

    private static class EncryptedInserter implements Inserter {

        final private Inserter delegate;

        public EncryptedInserter(Inserter delegate) {
            this.delegate = delegate;
        }

        @Override
        public boolean a() {
            return delegate.a();
        }

        @Override
        public void b(final WriterCallback callback, final Object debugInfo) throws IOException {
            // The delegate still owns the stream. Only the callback is replaced, so bytes from the
            // caller's callback flow through the wrapped stream.
            delegate.b(new WriterCallback() {
                @Override
                public void a(OutputStream os) throws IOException {
                    // Wrapping comes before the caller writes. Any header that FrescoStreamCipher
                    // adds therefore lands ahead of the content.
                    OutputStream realStream = FrescoStreamCipher.wrapOutputStream(os);
                    callback.a(realStream);
                    realStream.flush();

                    // The stream is closed here only when the wrapper is a CipherOutputStream.
                    // Otherwise it is only flushed and not closed here.
                    if (realStream instanceof CipherOutputStream) {
                        ((CipherOutputStream) realStream).close();
                    }
                }
            }, debugInfo);
        }

        @Override
        public d4.a_2 c(Object debugInfo) throws IOException {
            return delegate.c(debugInfo);
        }

        @Override
        public d4.a_2 d(Object debugInfo, long nowMillis) throws IOException {
            return delegate.d(debugInfo, nowMillis);
        }
    }
}
